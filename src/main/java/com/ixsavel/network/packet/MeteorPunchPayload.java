/*
 * Handles a client request for a ground slam that fires at most once every 2.5 seconds per player.
 * It carves a bowl-shaped crater under the player and scatters magma over the inner floor. Every
 * other living entity in a wide cube then takes huge player-attack damage and is flung outward,
 * followed by sound and particle rings. The cooldown timestamp lives in the player's persistent
 * data, so the check must run before any world change. The payload's one byte is a placeholder.
 */
package com.ixsavel.network.packet;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record MeteorPunchPayload(byte dummy) implements CustomPacketPayload {
  public static final CustomPacketPayload.Type<MeteorPunchPayload> TYPE =
      new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "meteor_punch"));

  public static final StreamCodec<ByteBuf, MeteorPunchPayload> STREAM_CODEC =
      StreamCodec.composite(
          ByteBufCodecs.BYTE,
          MeteorPunchPayload::dummy,
          MeteorPunchPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }

  public static void handle(MeteorPunchPayload payload, IPayloadContext ctx) {
    ctx.enqueueWork(() -> {
      Player p = ctx.player();
      if (p instanceof ServerPlayer sp) {
        ServerLevel level = sp.serverLevel();
        long now = System.currentTimeMillis();
        // The cooldown compares wall-clock milliseconds. A first use has no key and passes. A
        // second request 1,000 ms later sees 1000 < 2500 and returns before the timestamp is
        // overwritten, so repeated requests do not extend the wait.
        if (sp.getPersistentData().contains("saitama_meteor_punch_cd")) {
          long last = sp.getPersistentData().getLong("saitama_meteor_punch_cd");
          if (now - last < 2500) {
            return;
          }
        }
        sp.getPersistentData().putLong("saitama_meteor_punch_cd", now);
        
        Vec3 pos = sp.position();
        sp.displayClientMessage(Component.literal("§c§l☄ METEOR DIVE IMPACT! ☄"), true);
        
        // Crater carving
        BlockPos impactCenter = sp.blockPosition();
        int craterRadius = 16;
        int craterDepth = 8;
        
        // Sound effects
        level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 12.0f, 0.5f);
        level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 10.0f, 0.8f);
        
        // Carve crater using horizontal circular distance
        for (int x = -craterRadius; x <= craterRadius; x++) {
          for (int z = -craterRadius; z <= craterRadius; z++) {
            double distSq = x * x + z * z;
            if (distSq <= craterRadius * craterRadius) {
              double normDist = Math.sqrt(distSq) / craterRadius; // 0.0 (center) to 1.0 (edge)
              // Depth falls linearly from 8 at the centre to 0 at the rim. A column 8 blocks out
              // gives normDist 0.5 and depth 4, and a rim column still clears y = 2 down to 0.
              int currentDepth = (int) Math.round((1.0 - normDist) * craterDepth);
              
              // Step downwards and carve out blocks
              for (int y = 2; y >= -currentDepth; y--) {
                BlockPos target = impactCenter.offset(x, y, z);
                if (!level.getBlockState(target).is(Blocks.BEDROCK)) {
                  level.setBlock(target, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
              }
              
              // Scatter magma across the inner part of the crater floor
              if (distSq < (craterRadius * 0.6) * (craterRadius * 0.6) && level.random.nextInt(3) == 0) {
                BlockPos floorPos = impactCenter.offset(x, -currentDepth, z);
                level.setBlock(floorPos, Blocks.MAGMA_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
              }
            }
          }
        }
        
        // Global AoE impact damage - KO everyone in extreme range
        AABB impactBox = new AABB(impactCenter).inflate(craterRadius + 8);
        List<LivingEntity> enemies = level.getEntitiesOfClass(LivingEntity.class, impactBox, other -> other != sp && other.isAlive());
        for (LivingEntity e : enemies) {
          // Instant KO
          e.hurt(level.damageSources().playerAttack(sp), 75000.0f);
          // Hurl them high into the sky and away
          Vec3 away = e.position().subtract(pos).normalize().scale(6.0).add(0, 3.0, 0);
          e.setDeltaMovement(away);
          e.hasImpulse = true;
        }
        
        // Impact Shockwave particles spreading from crater center
        for (int r = 4; r <= craterRadius + 8; r += 4) {
          for (int i = 0; i < 36; i++) {
            double angle = (i / 36.0) * Math.PI * 2;
            double px = pos.x + Math.cos(angle) * r;
            double pz = pos.z + Math.sin(angle) * r;
            level.sendParticles(ParticleTypes.LAVA, px, pos.y + 0.5, pz, 1, 0, 0.1, 0, 0.05);
            level.sendParticles(ParticleTypes.EXPLOSION, px, pos.y + 0.5, pz, 1, 0, 0, 0, 0);
          }
        }
        
        // Layered shockwaves
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, pos.x, pos.y + 1.0, pos.z, 10, 3.0, 2.0, 3.0, 0);
      }
    });
  }
}
