/*
 * Handles a client request for a forward dash of up to 24 blocks. The server traces along the
 * player's look direction to the first solid block and backs off from it. It then lifts the
 * landing point out of solid blocks and, if the player's box still collides, retries at points
 * stepping back along the path. Sounds play at both ends, and every other living entity near the
 * straight path takes heavy player-attack damage and is pushed away from the landing point. The
 * player is teleported last, and the payload's one placeholder byte is never read.
 */
package com.ixsavel.network.packet;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record MachDashPayload(byte dummy) implements CustomPacketPayload {
  public static final CustomPacketPayload.Type<MachDashPayload> TYPE =
      new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "mach_dash"));

  /**
   * The single byte is written and read only so the payload has a body; its value does not change
   * the dash.
   */
  public static final StreamCodec<ByteBuf, MachDashPayload> STREAM_CODEC =
      StreamCodec.composite(
          ByteBufCodecs.BYTE,
          MachDashPayload::dummy,
          MachDashPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }

  public static void handle(MachDashPayload payload, IPayloadContext ctx) {
    // Work is queued onto the server's main thread because the handler reads and edits the level,
    // which the network thread must not do.
    ctx.enqueueWork(() -> {
      Player p = ctx.player();
      if (p instanceof ServerPlayer sp) {
        ServerLevel level = sp.serverLevel();
        Vec3 start = sp.position();
        Vec3 eyeStart = sp.getEyePosition();
        Vec3 look = sp.getLookAngle().normalize();
        double dashDist = 24.0;
        Vec3 eyeTarget = eyeStart.add(look.scale(dashDist));
        
        // Safe clip destination
        BlockHitResult hit = level.clip(new ClipContext(eyeStart, eyeTarget, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, sp));
        Vec3 dest;
        // Example: eye at (0, 65.6, 0) looking due east with a wall at x = 10 gives a hit at (10,
        // 65.6, 0), and backing off 1.2 blocks gives dest (8.8, 65.6, 0). On a miss, the full 24
        // blocks is measured from the feet, not the eyes.
        if (hit.getType() != HitResult.Type.MISS) {
          Vec3 hitPos = hit.getLocation();
          dest = hitPos.subtract(look.scale(1.2));
        } else {
          dest = start.add(look.scale(dashDist));
        }
        
        // Prevent suffocating
        BlockPos bp = BlockPos.containing(dest.x, dest.y, dest.z);
        // Climbs one block at a time until this block and the one above both have no collision
        // shape, giving two free blocks for the body. The build-height cap ends the loop in a
        // column that is solid to the top. Continuing the example, bp (8, 65, 0) with air at 65
        // and 66 sets dest.y to 65.
        while (bp.getY() < level.getMaxBuildHeight()) {
          if (level.getBlockState(bp).getCollisionShape(level, bp).isEmpty() &&
              level.getBlockState(bp.above()).getCollisionShape(level, bp.above()).isEmpty()) {
            break;
          }
          bp = bp.above();
        }
        dest = new Vec3(dest.x, bp.getY(), dest.z);
        
        AABB playerBox = sp.getDimensions(sp.getPose()).makeBoundingBox(dest.x, dest.y, dest.z);
        if (!level.noCollision(playerBox)) {
          // Up to ten fallbacks step back toward the start by 0.75 blocks each, at most 7.5 blocks
          // in all. Each is raised to its first non-colliding block, and the first whose full box
          // fits is taken; if none fits, dest keeps the unfitted position.
          for (int i = 1; i <= 10; i++) {
            Vec3 fallback = dest.subtract(look.scale(i * 0.75));
            BlockPos fbp = BlockPos.containing(fallback.x, fallback.y, fallback.z);
            while (fbp.getY() < level.getMaxBuildHeight() && !level.getBlockState(fbp).getCollisionShape(level, fbp).isEmpty()) {
              fbp = fbp.above();
            }
            if (level.noCollision(sp.getDimensions(sp.getPose()).makeBoundingBox(fallback.x, fbp.getY(), fallback.z))) {
              dest = new Vec3(fallback.x, fbp.getY(), fallback.z);
              break;
            }
          }
        }
        
        // Thunder and sonic dash effects
        level.playSound(null, start.x, start.y, start.z, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 6.0f, 1.8f);
        level.playSound(null, dest.x, dest.y, dest.z, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 5.0f, 1.6f);
        
        // The box spans both ends and is widened 2.5 blocks on every side, so on a diagonal dash
        // it covers far more than the line itself.
        AABB pathBox = new AABB(start, dest).inflate(2.5);
        List<LivingEntity> enemies = level.getEntitiesOfClass(LivingEntity.class, pathBox, other -> other != sp && other.isAlive());
        for (LivingEntity e : enemies) {
          // One-Punch KO Brutality
          e.hurt(level.damageSources().playerAttack(sp), 20000.0f);
          Vec3 sideAway = e.position().subtract(dest).normalize().scale(2.5).add(0, 0.8, 0);
          e.setDeltaMovement(sideAway);
          e.hasImpulse = true;
        }
        
        sp.teleportTo(dest.x, dest.y, dest.z);
      }
    });
  }
}
