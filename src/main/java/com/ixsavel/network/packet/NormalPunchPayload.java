/*
 * Handles a client's punch at a target named by entity id. The server plays blast effects around
 * the puncher, then checks that the named entity is someone else whose box touches the player's
 * box widened by 6 blocks. Otherwise it picks a living entity ahead of the player within that
 * range. It then forces a kill-level hit, launches the target and rings it with flashes. The
 * client's id only suggests a target, since identity and distance are rechecked on the server.
 */
package com.ixsavel.network.packet;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record NormalPunchPayload(int targetId) implements CustomPacketPayload {
  public static final CustomPacketPayload.Type<NormalPunchPayload> TYPE =
      new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "normal_punch"));

  /**
   * The target id travels as a variable-length int, the only data this payload carries.
   */
  public static final StreamCodec<ByteBuf, NormalPunchPayload> STREAM_CODEC =
      StreamCodec.composite(
          ByteBufCodecs.VAR_INT,
          NormalPunchPayload::targetId,
          NormalPunchPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }

  public static void handle(NormalPunchPayload payload, IPayloadContext ctx) {
    ctx.enqueueWork(() -> {
      Player p = ctx.player();
      if (p instanceof ServerPlayer sp) {
        ServerLevel level = sp.serverLevel();
        // Null when no entity in this level has the id.
        Entity ent = level.getEntity(payload.targetId());
        
        // Sonic-shockwave visual near the player
        level.sendParticles(ParticleTypes.SONIC_BOOM, sp.getX(), sp.getY() + 1.0, sp.getZ(), 3, 0.3, 0.2, 0.3, 0);
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, sp.getX(), sp.getY() + 1.0, sp.getZ(), 2, 0.5, 0.3, 0.5, 0);
        level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 3.0f, 0.7f);
        level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 2.0f, 1.2f);
        
        AABB searchBox = sp.getBoundingBox().inflate(6.0);
        // An id naming the player itself, or an entity whose box misses the search box, is dropped
        // so that the fallback search runs instead.
        if (ent != null && (ent == sp || !ent.getBoundingBox().intersects(searchBox))) {
          ent = null;
        }
        
        if (ent == null) {
          // No entity within 6 blocks for the given ID: fall back to the first living entity within 6 blocks roughly in front
          Vec3 look = sp.getLookAngle();
          List<LivingEntity> nearby = level.getEntitiesOfClass(LivingEntity.class, searchBox, e -> {
            if (e == sp || !e.isAlive()) return false;
            Vec3 dir = e.position().subtract(sp.position()).normalize();
            // A dot product above 0.5 keeps entities within about 60 degrees of the look
            // direction, because both vectors have length one.
            return dir.dot(look) > 0.5;
          });
          if (!nearby.isEmpty()) {
            ent = nearby.get(0);
          }
        }
        
        if (ent instanceof LivingEntity target) {
          DamageSource src = level.damageSources().playerAttack(sp);
          // One-Hit OHKO system enforcement set health to live and hurt with huge damage; a target
          // that takes no damage gets its health back as it was
          float healthBefore = target.getHealth();
          target.setHealth(Float.MAX_VALUE);
          // hurt returns false when no damage is applied, for example on an invulnerable target.
          // Restoring healthBefore then stops the raised health from sticking.
          if (!target.hurt(src, Float.MAX_VALUE)) {
            target.setHealth(healthBefore);
          }
          
          // Add powerful physical knockback up in the air
          Vec3 knockDir = target.position().subtract(sp.position()).normalize().scale(8.0);
          // Vertical speed is fixed at 2.5 whatever the height difference. A target 3 blocks due
          // east at the same height gets knockDir (8, 0, 0) and velocity (8, 2.5, 0).
          target.setDeltaMovement(knockDir.x, 2.5, knockDir.z);
          // Marks the velocity change so it is sent to clients.
          target.hasImpulse = true;
          
          // Produce huge shockwave particles around target
          for (int i = 0; i < 32; i++) {
            double angle = (i / 32.0) * Math.PI * 2;
            level.sendParticles(ParticleTypes.FLASH, target.getX() + Math.cos(angle) * 3.0, target.getY() + 0.5, target.getZ() + Math.sin(angle) * 3.0, 1, 0, 0, 0, 0);
          }
        }
      }
    });
  }
}
