/*
 * Handles a client request for a long forward trench attack on the server. After a per-player
 * cooldown it announces the move and plays sounds. It then carves a trench of air that widens
 * along the look direction, and finally kills living entities ahead of or near the player. The
 * record carries one byte that the handler never reads, so the packet's arrival is the whole
 * message. All world changes run inside enqueueWork, and the player's position and look are read
 * once at the start and used for the whole carve.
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SeriousPunchPayload(byte dummy) implements CustomPacketPayload {
    public static final Type<SeriousPunchPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "serious_punch"));
    /**
     * Encodes and decodes only the single byte field; handle never reads its value.
     */
    public static final StreamCodec<ByteBuf, SeriousPunchPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, SeriousPunchPayload::dummy,
            SeriousPunchPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SeriousPunchPayload payload, final IPayloadContext ctx) {
        // The body is deferred to the server's main thread and only acts when the sender is a
        // ServerPlayer, so any other player type does nothing.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            if (player instanceof ServerPlayer sp) {
                ServerLevel level = sp.serverLevel();

                // The cooldown is a wall-clock millisecond stamp kept in the player's persistent
                // data. A first use with no stored key skips the check, a call within 2500 ms of
                // the stamp returns before anything else happens, and an accepted call overwrites
                // the stamp.
                long now = System.currentTimeMillis();
                if (sp.getPersistentData().contains("saitama_serious_punch_cd")) {
                    long last = sp.getPersistentData().getLong("saitama_serious_punch_cd");
                    if (now - last < 2500) {
                        return; // Still on cooldown
                    }
                }
                sp.getPersistentData().putLong("saitama_serious_punch_cd", now);

                Vec3 eyePos = sp.getEyePosition();
                Vec3 lookVec = sp.getLookAngle().normalize();
                Vec3 rightVec = lookVec.cross(new Vec3(0, 1, 0)).normalize();
                // When the player looks straight up or down, the cross product with the up axis is
                // near zero, so a fixed x axis is used instead.
                if (rightVec.lengthSqr() < 0.01) rightVec = new Vec3(1, 0, 0);

                // Intense announcement
                sp.displayClientMessage(Component.literal("§4§l━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"), false);
                sp.displayClientMessage(Component.literal("§c§l  ⚡ SERIOUS SERIES: SERIOUS PUNCH! ⚡"), false);
                sp.displayClientMessage(Component.literal("§e§l  Atmosphere and Earth are splitting apart!"), false);
                sp.displayClientMessage(Component.literal("§4§l━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"), false);

                // SFX & VFX
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 15f, 0.4f);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 15f, 0.6f);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 10f, 0.5f);

                // Tremendously wide and expanding trench properties
                int length = 130;
                int maxDepth = 28;
                DamageSource trenchSource = level.damageSources().playerAttack(sp);
                // Read once so every cell in the loop is tested against the same point.
                Vec3 cachedPlayerPos = sp.position();
                BlockPos cachedPlayerFeet = sp.blockPosition();

                // Centres are taken every 2 blocks from 6 to 130 along the eye ray, 63 steps in
                // all, so the trench begins ahead of the player.
                for (int step = 6; step <= length; step += 2) {
                    // Expanding trench width along the path
                    double progress = (double) step / length;
                    // The half-width grows linearly. At step 6 it is 2.5 + 6/130 × 7.5 ≈ 2.85, so
                    // halfW becomes 3; at step 130 it is exactly 10.
                    double currentHalfWidth = 2.5 + progress * 7.5; // Half-width grows up to 10 blocks
                    
                    Vec3 current = eyePos.add(lookVec.scale(step));
                    int cx = (int) Math.floor(current.x);
                    int cy = (int) Math.floor(current.y);
                    int cz = (int) Math.floor(current.z);

                    // The square loop bounds are rounded up so the circular test below can trim
                    // the corners; with half-width 2.85, cell (3,0) has distance 3 and is skipped.
                    int halfW = (int) Math.ceil(currentHalfWidth);
                    for (int i = -halfW; i <= halfW; i++) {
                        for (int k = -halfW; k <= halfW; k++) {
                            // Use radial distance from center to create a rounder shape for energetic trench
                            double distFromCenter = Math.sqrt(i * i + k * k);
                            if (distFromCenter > currentHalfWidth) continue;

                            int targetX = cx + i;
                            int targetZ = cz + k;

                            BlockPos checkPos = new BlockPos(targetX, cy, targetZ);
                            // The whole column is skipped if its cell at the centre's height is
                            // within 4 blocks Manhattan of the player's feet, or within 4.5 blocks
                            // of the player's position. The same test repeats per cell below, for
                            // cells that fall into range at other heights.
                            if (checkPos.distManhattan(cachedPlayerFeet) <= 4 || Math.sqrt(checkPos.distToCenterSqr(cachedPlayerPos)) < 4.5) {
                                continue;
                            }

                            // Clear out a deep cylinder/cavity down to maxDepth
                            int topY = Math.min(cy + 6, level.getMaxBuildHeight() - 1);
                            int bottomY = Math.max(cy - maxDepth, level.getMinBuildHeight() + 1);

                            for (int y = topY; y >= bottomY; y--) {
                                BlockPos targetPos = new BlockPos(targetX, y, targetZ);
                                if (targetPos.distManhattan(cachedPlayerFeet) <= 4 || Math.sqrt(targetPos.distToCenterSqr(cachedPlayerPos)) < 4.5) {
                                    continue;
                                }
                                BlockState blockState = level.getBlockState(targetPos);
                                // Unbreakable blocks (bedrock, barriers, command blocks) and blocks the
                                // player may not change there stay.
                                if (!blockState.isAir() && blockState.getDestroySpeed(level, targetPos) >= 0
                                        && level.mayInteract(sp, targetPos)) {
                                    // Only the first 50 blocks of the path throw debris, and only
                                    // near the top of the cavity. The modulo test picks roughly
                                    // one cell in 17, and Java's signed remainder is still 0 for
                                    // negative multiples such as -17.
                                    if (step <= 50 && (i + k + y) % 17 == 0 && y > cy - 5) {
                                        try {
                                            // Fling blocks outwards along the path. fall() takes out the
                                            // block where it starts, so it starts in this cell, not the one above.
                                            FallingBlockEntity fb = FallingBlockEntity.fall(level, targetPos, blockState);
                                            // Upward speed ranges over 1.2 to 2.7; horizontal
                                            // speed is a random spread of ±0.4 plus a small push
                                            // along the look.
                                            double throwSpeed = 1.2 + level.random.nextDouble() * 1.5;
                                            fb.setDeltaMovement((level.random.nextDouble() - 0.5) * 0.8 + lookVec.x * 0.4, throwSpeed, (level.random.nextDouble() - 0.5) * 0.8 + lookVec.z * 0.4);
                                        } catch (Exception e) {
                                            // ignore if block cannot be converted to falling entity
                                        }
                                    }
                                    // The cell is set to air whether or not a falling block was
                                    // spawned; UPDATE_CLIENTS sends the change to clients without
                                    // the neighbour-notify flag.
                                    level.setBlock(targetPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                                }
                            }

                            // Line the deep abyss with glowing Magma Block layer at the very bottom
                            if (distFromCenter < 2.0 && level.random.nextInt(3) == 0) {
                                BlockPos bottom = new BlockPos(targetX, bottomY, targetZ);
                                // Only a cell the trench cleared takes magma, so the blocks kept above
                                // stay there too.
                                if (level.getBlockState(bottom).isAir()) {
                                    level.setBlock(bottom, Blocks.MAGMA_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
                                }
                            }
                        }
                    }

                    // Spawn multi-layered trail VFX along the path
                    level.sendParticles(ParticleTypes.SONIC_BOOM, current.x, current.y, current.z, 2, 0.5, 0.5, 0.5, 0);
                    level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, current.x, current.y, current.z, 2, 1.0, 1.0, 1.0, 0);
                    level.sendParticles(ParticleTypes.LAVA, current.x, current.y - 4, current.z, 8, 2.0, 1.0, 2.0, 0.1);
                    level.sendParticles(ParticleTypes.FLASH, current.x, current.y + 2, current.z, 1, 0, 0, 0, 0);
                }

                // Kill all entities within the massive 130-block radius trench path
                AABB area = sp.getBoundingBox().inflate(length);
                List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, area, e -> e != sp && e.isAlive());
                
                for (LivingEntity target : entities) {
                    // Distance and direction are measured from the player's feet position, not
                    // from the eye position the trench used.
                    Vec3 entityRelPos = target.position().subtract(sp.position());
                    double dist = entityRelPos.length();
                    if (dist > length) continue;

                    // Check dot product to match the direction (we are generous with the width)
                    Vec3 dirToEnt = entityRelPos.normalize();
                    double dot = dirToEnt.dot(lookVec);
                    // A target dies if its direction is within about 66 degrees of the look
                    // (cosine above 0.4), or if it is closer than 12 blocks in any direction.
                    if (dot > 0.4 || dist < 12.0) {
                        // Instantly and critically vanish
                        target.setHealth(0.0f);
                        target.die(trenchSource);
                        target.kill();
                        
                        // ragdoll fly in forward trajectory
                        target.setDeltaMovement(lookVec.x * 8.0 + (level.random.nextDouble() - 0.5) * 2.0, 5.0, lookVec.z * 8.0 + (level.random.nextDouble() - 0.5) * 2.0);
                        // Flags the velocity change set just above.
                        target.hasImpulse = true;

                        // spawn explosion on impact
                        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, target.getX(), target.getY() + 1, target.getZ(), 3, 0.5, 0.5, 0.5, 0);
                        level.sendParticles(ParticleTypes.SONIC_BOOM, target.getX(), target.getY() + 1, target.getZ(), 1, 0, 0, 0, 0);
                    }
                }
            }
        });
    }
}
