/*
 * Handles a client request for a close-range area strike. After a 2.5-second per-player cooldown
 * it messages every player in the level and plays sounds. It then hits every living entity in a
 * box ahead of the sender with heavy damage while pulling each one toward the sender. The single
 * byte carried is never read. The work runs on the server's main thread through enqueueWork, and
 * only when the sender is a ServerPlayer.
 */
package com.ixsavel.network.packet;

import io.netty.buffer.ByteBuf;

import java.util.List;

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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SideHopsPayload(byte dummy) implements CustomPacketPayload {
    public static final Type<SideHopsPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "side_hops"));
    public static final StreamCodec<ByteBuf, SideHopsPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE,
            SideHopsPayload::dummy,
            SideHopsPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SideHopsPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            if (player instanceof ServerPlayer sp) {
                ServerLevel level = sp.serverLevel();

                // Cooldown check (2.5 seconds)
                long now = System.currentTimeMillis();
                // The stamp is wall-clock milliseconds in persistent data: a missing key means no
                // cooldown yet, and each accepted call overwrites it.
                if (sp.getPersistentData().contains("saitama_side_hops_cd")) {
                    long last = sp.getPersistentData().getLong("saitama_side_hops_cd");
                    if (now - last < 2500) return;
                }
                sp.getPersistentData().putLong("saitama_side_hops_cd", now);

                // Broadcast the ability message to every player in the level
                level.players().forEach(p -> {
                    p.displayClientMessage(Component.literal("§e§l⚡ SERIOUS SERIES: SERIOUS SIDE HOPS! ⚡"), false);
                    p.displayClientMessage(Component.literal("§7§l  (SERIOUS SIDE HOPS - AFTERIMAGE WALL)"), false);
                });

                // Strafing sound effects
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 5f, 1.8f);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 4f, 1.5f);

                // Side-to-side slashes/blades ultra combat Afterimage wall!
                // Player box inflated 10 blocks horizontally and 3 vertically, shifted 4 blocks ahead
                Vec3 look = sp.getLookAngle().normalize();
                // The box is grown 10 blocks on x and z and 3 on y, then shifted 4 blocks along
                // the full look vector, so looking down moves the box downward too.
                AABB hopsBox = sp.getBoundingBox().inflate(10.0, 3.0, 10.0).move(look.scale(4.0));
                List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, hopsBox, e -> e != sp && e.isAlive());

                for (LivingEntity target : targets) {
                    // Apply immense 15,000 damage hits and pull the target toward the player
                    target.hurt(level.damageSources().playerAttack(sp), 15000f);
                    // The pull points from the target to the sender and is scaled to 0.8. Only its
                    // horizontal part is used, with a fixed 0.4 upward.
                    Vec3 toPlayer = sp.position().subtract(target.position()).normalize().scale(0.8);
                    target.setDeltaMovement(toPlayer.x, 0.4, toPlayer.z);
                    target.hasImpulse = true;
                }
            }
        });
    }
}
