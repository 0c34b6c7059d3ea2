/*
 * Defines a one-byte network payload whose server-side handler triggers a ground-smashing attack
 * in front of the sending player. The codec carries only that byte and the handler never reads it,
 * so the packet acts as a bare trigger. On the main thread the handler checks a per-player
 * cooldown kept in persistent data, announces the move in chat and plays sounds. It then clears a
 * disc of blocks ahead, throws some of them as falling blocks, damages and flings living entities
 * around that point, and sends particles.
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
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TableFlipPayload(byte dummy) implements CustomPacketPayload {

    /**
     * Identifier returned by type(); both sides must use the same namespace and path for the
     * payload to be matched.
     */
    public static final Type<TableFlipPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "table_flip"));

    /**
     * Writes and reads exactly one byte, the dummy component, and rebuilds the record through its
     * canonical constructor.
     */
    public static final StreamCodec<ByteBuf, TableFlipPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BYTE, TableFlipPayload::dummy,
                    TableFlipPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TableFlipPayload payload, IPayloadContext ctx) {
        // The work is queued to the main thread because it changes blocks and entities, which the
        // network thread must not touch directly.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            // Only a server player has the server level and the cooldown data, so any other player
            // returns at once.
            if (!(player instanceof ServerPlayer sp)) return;

            ServerLevel level = sp.serverLevel();
            long now = System.currentTimeMillis();

            // With last = 1000 and now = 3000, the gap of 2000 ms is under 2500, so it returns
            // without saving now; rejected attempts do not push the cooldown back.
            if (sp.getPersistentData().contains("saitama_table_flip_cd")) {
                long last = sp.getPersistentData().getLong("saitama_table_flip_cd");
                if (now - last < 2500L) return;
            }
            sp.getPersistentData().putLong("saitama_table_flip_cd", now);

            Vec3 lookVec = sp.getLookAngle().normalize();

            // Announce the table flip in chat
            sp.displayClientMessage(Component.literal("§6§l━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"), false);
            sp.displayClientMessage(Component.literal("§e§l  ⚠ SERIOUS SERIES: SERIOUS TABLE FLIP! ⚠"), false);
            sp.displayClientMessage(Component.literal("§f§l  (SERIOUS SERIES: SERIOUS TABLE FLIP)"), false);
            sp.displayClientMessage(Component.literal("§6§l━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"), false);

            // Massive cinematic sound sequence
            level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 10f, 0.4f);
            // A null player in playSound excludes no listener, so everyone nearby hears both
            // sounds at the player.
            level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 8f, 0.5f);

            // Massive destructive radius centered 16 blocks ahead in the player's aiming direction
            int radius = 12;
            int depth = 10;
            // position() is the feet, so looking straight down puts the centre 16 blocks
            // underground.
            Vec3 centerFlip = sp.position().add(lookVec.scale(16.0));
            BlockPos centerPos = BlockPos.containing(centerFlip);

            // Steps of 2 sample every other column: 13 x values by 13 z values, kept only inside
            // the circle, so dx = 12 with dz = 2 gives 148 > 144 and is skipped. Each kept column
            // covers 13 layers, from 2 above the centre to 10 below.
            for (int dx = -radius; dx <= radius; dx += 2) {
                for (int dz = -radius; dz <= radius; dz += 2) {
                    if (dx * dx + dz * dz <= radius * radius) {
                        for (int dy = 2; dy >= -depth; dy--) {
                            BlockPos targetPos = centerPos.offset(dx, dy, dz);
                            BlockState state = level.getBlockState(targetPos);

                            // Air has nothing to clear, and bedrock is left standing.
                            if (!state.isAir() && !state.is(Blocks.BEDROCK)) {
                                // Vaporize setting to air
                                level.setBlock(targetPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);

                                // Spawn flying physical blocks for spectacular destruction. fall() takes
                                // out the block where it starts, so it starts in the cell just cleared.
                                if ((dx + dz + dy) % 3 == 0) {
                                    // Java's remainder keeps the sign, so only sums divisible by 3
                                    // pass: -3 gives 0, but -4 gives -1 and is skipped.
                                    try {
                                        FallingBlockEntity fb = FallingBlockEntity.fall(level, targetPos, state);
                                        // Upward speed is 2.5 to 6.0 per tick. Sideways jitter is
                                        // ±0.6 plus half the look direction, so debris leans away
                                        // from the player.
                                        double upVel = 2.5 + level.random.nextDouble() * 3.5;
                                        double sideVelX = (level.random.nextDouble() - 0.5) * 1.2 + lookVec.x * 0.5;
                                        double sideVelZ = (level.random.nextDouble() - 0.5) * 1.2 + lookVec.z * 0.5;
                                        fb.setDeltaMovement(sideVelX, upVel, sideVelZ);
                                        // Flags the changed motion so it is sent to clients.
                                        fb.hasImpulse = true;
                                    } catch (Exception ignored) {
                                        // Failing to spawn a flying block is not fatal
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Launch all nearby entities upward powerfully
            AABB launchBox = new AABB(centerPos).inflate(radius + 4, depth + 8, radius + 4);
            // AABB(centerPos) is the single block cell. inflate grows each side, giving a box 33
            // wide, 37 tall and 33 deep, and the filter leaves out the sender.
            List<LivingEntity> victims = level.getEntitiesOfClass(LivingEntity.class, launchBox, e -> e != sp && e.isAlive());
            // Each victim takes 50000 damage credited to the sender as a player attack, then is
            // flung upward at 6 to 10 per tick with up to ±1 sideways.
            for (LivingEntity v : victims) {
                // Massive single-hit instant kill
                v.hurt(level.damageSources().playerAttack(sp), 50000f);
                // Catapulting launch upward with random sideways drift
                v.setDeltaMovement((level.random.nextDouble() - 0.5) * 2.0, 6.0 + level.random.nextDouble() * 4.0, (level.random.nextDouble() - 0.5) * 2.0);
                v.hasImpulse = true;
                level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, v.getX(), v.getY() + 1.0, v.getZ(), 2, 0.5, 0.5, 0.5, 0);
            }

            // Particle dust clouds
            level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, centerFlip.x, centerFlip.y + 4.0, centerFlip.z, 200, 10.0, 4.0, 10.0, 0.2);
            // Five sonic boom particles sit 2 above the target, after 200 smoke particles spread
            // 10 by 4 by 10 around a point 4 above it.
            level.sendParticles(ParticleTypes.SONIC_BOOM, centerFlip.x, centerFlip.y + 2.0, centerFlip.z, 5, 2.0, 1.0, 2.0, 0);
        });
    }
}
