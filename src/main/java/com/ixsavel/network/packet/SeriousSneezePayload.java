/*
 * Handles a client request for a cone blast. After a 2.5-second per-player cooldown it announces
 * the move and plays sounds. It then walks 20 points along the look ray, damaging every living
 * entity in a growing cube at each point and clearing leaves, snow and grass around it. The single
 * byte payload is never read, so the packet's arrival is the trigger. All work is queued onto the
 * server's main thread and does nothing unless the sender is a ServerPlayer.
 */
package com.ixsavel.network.packet;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SeriousSneezePayload(byte dummy) implements CustomPacketPayload {
    public static final Type<SeriousSneezePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "serious_sneeze"));
    public static final StreamCodec<ByteBuf, SeriousSneezePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, SeriousSneezePayload::dummy,
            SeriousSneezePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SeriousSneezePayload payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            if (player instanceof ServerPlayer sp) {
                ServerLevel level = sp.serverLevel();

                // Cooldown check (2.5 seconds)
                long now = System.currentTimeMillis();
                // With no stored stamp the first use goes through. Otherwise a call within 2500
                // wall-clock milliseconds of the stamp is dropped, and an accepted call stamps the
                // current time.
                if (sp.getPersistentData().contains("saitama_sneeze_cd")) {
                    long last = sp.getPersistentData().getLong("saitama_sneeze_cd");
                    if (now - last < 2500) return;
                }
                sp.getPersistentData().putLong("saitama_sneeze_cd", now);

                // Atmospheric VFX/SFX alerts
                sp.displayClientMessage(Component.literal("§c§l💥 SERIOUS SERIES: SERIOUS SNEEZE! 💥"), false);
                sp.displayClientMessage(Component.literal("§f§l  (SERIOUS SNEEZE - PLANETARY SHOCKWAVE)"), false);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 15f, 0.5f);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 12f, 0.4f);

                // Calculate Sneeze cone projection (Range 40 blocks)
                Vec3 eyePos = sp.getEyePosition();
                Vec3 look = sp.getLookAngle().normalize();
                int maxDist = 40;

                // Step outwards along look vector
                for (int dist = 2; dist <= maxDist; dist += 2) {
                    Vec3 coneCenter = eyePos.add(look.scale(dist));
                    // The radius grows from 2.06 at 2 blocks to 12.7 at 40 blocks.
                    double coneRadius = 1.5 + (dist * 0.28); // Expansion width

                    // Entities inside the expanding sneeze cone position
                    AABB coneBox = new AABB(
                            coneCenter.x - coneRadius, coneCenter.y - coneRadius, coneCenter.z - coneRadius,
                            coneCenter.x + coneRadius, coneCenter.y + coneRadius, coneCenter.z + coneRadius
                    );
                    List<LivingEntity> enemies = level.getEntitiesOfClass(LivingEntity.class, coneBox, e -> e != sp && e.isAlive());
                    for (LivingEntity e : enemies) {
                        // Instantly shatter enemies (75,000 dmg)
                        e.hurt(level.damageSources().playerAttack(sp), 75000f);
                        // Strong kick-back velocity pushes enemies away
                        Vec3 blastVel = look.scale(4.0).add(0, 1.8, 0);
                        e.setDeltaMovement(blastVel);
                        e.hasImpulse = true;
                    }

                    // Instantly shatter terrain obstacles in the 5x4x5 area around the path (grass, leaves, snow)
                    BlockPos centerPos = BlockPos.containing(coneCenter);
                    for (BlockPos bp : BlockPos.betweenClosed(centerPos.offset(-2, -1, -2), centerPos.offset(2, 2, 2))) {
                        BlockState state = level.getBlockState(bp);
                        // Only the six listed leaf types, snow layers, short grass and tall grass
                        // are broken; every other block is left in place.
                        if (!state.is(Blocks.OAK_LEAVES) && !state.is(Blocks.BIRCH_LEAVES) && 
                            !state.is(Blocks.SPRUCE_LEAVES) && !state.is(Blocks.JUNGLE_LEAVES) && 
                            !state.is(Blocks.ACACIA_LEAVES) && !state.is(Blocks.DARK_OAK_LEAVES) &&
                            !state.is(Blocks.SNOW) && !state.is(Blocks.SHORT_GRASS) && !state.is(Blocks.TALL_GRASS)) {
                            continue;
                        }
                        // destroyBlock with false breaks the block without dropping items.
                        level.destroyBlock(bp, false);
                    }
                }
            }
        });
    }
}
