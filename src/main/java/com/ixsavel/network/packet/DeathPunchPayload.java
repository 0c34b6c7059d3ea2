/*
 * Fires a long punch on the server, gated by a 3-second cooldown kept in the player's persistent
 * data. It carves a tunnel of overlapping spheres along the look direction, growing wider with
 * distance, while leaving bedrock and the blocks around the player untouched, and it places
 * particles at each step. It then strikes every living entity within 8 blocks, or within 85 blocks
 * and roughly ahead, with Float.MAX_VALUE player-attack damage and a large forward throw. The
 * payload's byte is encoded but never read.
 */
package com.ixsavel.network.packet;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record DeathPunchPayload(byte dummy) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<DeathPunchPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "death_punch"));
    public static final StreamCodec<ByteBuf, DeathPunchPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, DeathPunchPayload::dummy,
            DeathPunchPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(final DeathPunchPayload payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer sp) {
                ServerLevel level = sp.serverLevel();

                // 3.0 second cooldown
                long now = System.currentTimeMillis();
                if (sp.getPersistentData().contains("saitama_death_punch_cd")) {
                    long last = sp.getPersistentData().getLong("saitama_death_punch_cd");
                    if (now - last < 3000) return;
                }
                sp.getPersistentData().putLong("saitama_death_punch_cd", now);

                Vec3 eyePos = sp.getEyePosition();
                Vec3 lookVec = sp.getLookAngle().normalize();

                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WITHER_DEATH, SoundSource.PLAYERS, 8.0f, 0.5f);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 12.0f, 0.4f);

                int length = 85;
                DamageSource dmgSource = level.damageSources().playerAttack(sp);
                Vec3 playerPos = sp.position();
                BlockPos playerFeet = sp.blockPosition();

                // Carve a tunnel that widens with distance along the look direction
                for (int dist = 6; dist <= length; dist += 2) {
                    // Radius grows from 3.32 at the first step to 20.48 at the last, so spheres
                    // two blocks apart always overlap and the tunnel is continuous.
                    double radius = 2.0 + dist * 0.22;
                    Vec3 p = eyePos.add(lookVec.scale(dist));
                    int bx = (int) Math.floor(p.x);
                    int by = (int) Math.floor(p.y);
                    int bz = (int) Math.floor(p.z);
                    // Rounding up makes the scanned cube always contain the whole sphere: radius
                    // 3.32 scans -4 to 4 on each axis.
                    int rInt = (int) Math.ceil(radius);
                    for (int dx = -rInt; dx <= rInt; dx++) {
                        for (int dy = -rInt; dy <= rInt; dy++) {
                            for (int dz = -rInt; dz <= rInt; dz++) {
                                // Compared squared, so no square root is taken per block.
                                if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                                    BlockPos target = new BlockPos(bx + dx, by + dy, bz + dz);
                                    // Spare bedrock and the blocks right around the player
                                    if (target.distManhattan(playerFeet) > 4
                                            && !(Math.sqrt(target.distToCenterSqr(playerPos)) < 4.5)
                                            && !level.getBlockState(target).is(Blocks.BEDROCK)) {
                                        level.setBlock(target, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                                    }
                                }
                            }
                        }
                    }
                    level.sendParticles(ParticleTypes.FLASH, p.x, p.y, p.z, 1, 0.0, 0.0, 0.0, 0.0);
                    level.sendParticles(ParticleTypes.SONIC_BOOM, p.x, p.y, p.z, 1, 0.0, 0.0, 0.0, 0.0);
                    // The smoke spread scales with the radius, so wider sections fill with wider
                    // puffs.
                    level.sendParticles(ParticleTypes.LARGE_SMOKE, p.x, p.y, p.z, 4, radius * 0.5, radius * 0.5, radius * 0.5, 0.05);
                }

                // Hit everything close by or roughly in front of the player
                AABB deathZone = sp.getBoundingBox().inflate(length);
                // The cube here is trimmed below to an 85-block sphere between feet positions.
                List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, deathZone, e -> e != sp && e.isAlive());

                for (LivingEntity t : targets) {
                    Vec3 toT = t.position().subtract(sp.position());
                    double dist = toT.length();
                    // Anything within 8 blocks is hit from any direction; farther out the dot
                    // above 0.35 keeps entities within about 70 degrees of the look line.
                    if (dist <= length && (dist <= 8.0 || toT.normalize().dot(lookVec) > 0.35)) {
                        t.hurt(dmgSource, Float.MAX_VALUE);
                        // Thrown 12 blocks per tick along the look plus 3 upward.
                        t.setDeltaMovement(lookVec.scale(12.0).add(0.0, 3.0, 0.0));
                        t.hasImpulse = true;
                        // Two emitter particles placed one block above each hit entity's feet.
                        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, t.getX(), t.getY() + 1.0, t.getZ(), 2, 0.5, 0.5, 0.5, 0.0);
                    }
                }
            }
        });
    }
}
