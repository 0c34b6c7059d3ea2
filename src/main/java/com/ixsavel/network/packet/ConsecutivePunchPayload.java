/*
 * Fires a punch volley on the server, gated by a 2.5-second cooldown kept in the player's
 * persistent data. After the cooldown check it plays a burst of sounds, clears blocks at 16
 * one-block steps along the look direction with particles at each step, and then strikes living
 * entities within 18 blocks in a forward cone. The payload's byte is encoded but never read by the
 * handler. Bedrock is never cleared, and each struck entity is thrown along the look direction.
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ConsecutivePunchPayload(byte dummy) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ConsecutivePunchPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "consecutive_punches"));
    /**
     * One byte on the wire, written and read back into the record.
     */
    public static final StreamCodec<ByteBuf, ConsecutivePunchPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, ConsecutivePunchPayload::dummy,
            ConsecutivePunchPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(final ConsecutivePunchPayload payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer sp) {
                ServerLevel level = sp.serverLevel();
                // Wall-clock milliseconds; a request less than 2500 after the stored start returns
                // before anything else happens, and the start is only rewritten when a request
                // passes.
                long now = System.currentTimeMillis();
                if (sp.getPersistentData().contains("saitama_consecutive_punches_cd")) {
                    long last = sp.getPersistentData().getLong("saitama_consecutive_punches_cd");
                    if (now - last < 2500) return;
                }
                sp.getPersistentData().putLong("saitama_consecutive_punches_cd", now);

                net.minecraft.world.phys.Vec3 eyePos = sp.getEyePosition();
                // Normalised so each step below advances exactly one block from the eye.
                net.minecraft.world.phys.Vec3 lookVec = sp.getLookAngle().normalize();

                // True sends the text to the action bar rather than to chat.
                sp.displayClientMessage(Component.literal("§c§l⚡ CONSECUTIVE NORMAL PUNCHES! ⚡"), true);

                // Rapid series of punch and blast sounds
                for (int i = 0; i < 6; i++) {
                    // The crit pitch rises by 0.15 per round, from 1.2 on the first to 1.95 on the
                    // sixth.
                    level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.PLAYER_ATTACK_CRIT, SoundSource.PLAYERS, 2.5f, 1.2f + (i * 0.15f));
                    level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.8f, 1.6f);
                }

                // Step up to 16 blocks along the look direction
                for (int dist = 1; dist <= 16; dist++) {
                    net.minecraft.world.phys.Vec3 p = eyePos.add(lookVec.scale(dist));
                    // Math.floor keeps negative coordinates on the right block: -0.3 floors to -1,
                    // where a plain cast would give 0.
                    int bx = (int) Math.floor(p.x);
                    int by = (int) Math.floor(p.y);
                    int bz = (int) Math.floor(p.z);

                    // Clear a rounded 5x5x4 zone around each step, sparing bedrock
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dy = -1; dy <= 2; dy++) {
                            for (int dz = -2; dz <= 2; dz++) {
                                // With dy from -1 to 2 this keeps 13 blocks in the layer below, 21
                                // in the step's own layer, 13 above and a 5-block plus shape at
                                // the top, 52 per step in all.
                                if (dx*dx + dy*dy + dz*dz <= 5) {
                                    BlockPos bpos = new BlockPos(bx + dx, by + dy, bz + dz);
                                    if (!level.getBlockState(bpos).is(Blocks.BEDROCK)) {
                                        level.setBlock(bpos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                                    }
                                }
                            }
                        }
                    }

                    // Scatter hit particles around each step
                    for (int k = 0; k < 4; k++) {
                        // Offsets spread the particles up to 1.5 blocks sideways and 1.25 blocks
                        // vertically around the step point.
                        double ox = (level.random.nextDouble() - 0.5) * 3.0;
                        double oy = (level.random.nextDouble() - 0.5) * 2.5;
                        double oz = (level.random.nextDouble() - 0.5) * 3.0;
                        level.sendParticles(ParticleTypes.SWEEP_ATTACK, p.x + ox, p.y + oy, p.z + oz, 1, 0.0, 0.0, 0.0, 0.0);
                        level.sendParticles(ParticleTypes.CRIT, p.x + ox, p.y + oy, p.z + oz, 2, 0.2, 0.2, 0.2, 0.2);
                        level.sendParticles(ParticleTypes.EXPLOSION, p.x + ox, p.y + oy, p.z + oz, 1, 0.0, 0.0, 0.0, 0.0);
                    }
                }

                // Hit enemies within 18 blocks in front of the player
                net.minecraft.world.phys.AABB hitBox = sp.getBoundingBox().inflate(18.0);
                // The inflated box is a cube; the distance test below trims it to an 18-block
                // sphere measured between feet positions.
                List<LivingEntity> enemies = level.getEntitiesOfClass(LivingEntity.class, hitBox, e -> e != sp && e.isAlive());
                net.minecraft.world.damagesource.DamageSource dmgSource = level.damageSources().playerAttack(sp);

                for (LivingEntity enemy : enemies) {
                    net.minecraft.world.phys.Vec3 toEnemy = enemy.position().subtract(sp.position());
                    double dist = toEnemy.length();
                    if (dist <= 18.0) {
                        // Only enemies roughly in the look direction
                        if (toEnemy.normalize().dot(lookVec) > 0.3) {
                            enemy.hurt(dmgSource, 99999.0f);
                            // Knock them away along the look direction
                            enemy.setDeltaMovement(lookVec.scale(4.0).add(0.0, 1.2, 0.0));
                            enemy.hasImpulse = true;
                            level.sendParticles(ParticleTypes.SONIC_BOOM, enemy.getX(), enemy.getY() + 1.0, enemy.getZ(), 1, 0.0, 0.0, 0.0, 0.0);
                        }
                    }
                }
            }
        });
    }
}
