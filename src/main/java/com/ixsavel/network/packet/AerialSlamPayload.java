/*
 * Runs a four-stage aerial slam on the server, one packet per stage, each carrying a target entity
 * id and a stage number. Stage 0 checks range and a 6.5-second cooldown, then records the cooldown
 * start and the target id in the player's persistent data and launches the target upward. Stages 1
 * to 3 are honoured only while that recorded id matches: stage 1 lifts the player above the
 * target, stage 2 drives both down, and stage 3 clears the record, kills the target and every
 * living entity around the player, and moves the player to the impact point. Stages 1 to 3
 * therefore need an earlier stage 0, and stage 3 ends the sequence.
 */
package com.ixsavel.network.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * targetEntityId is looked up in the sender's level; a non-zero phase outside 1 to 3 passes the
 * target check but matches no branch, so it does nothing.
 */
public record AerialSlamPayload(int targetEntityId, byte phase) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<AerialSlamPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "aerial_slam"));
    /**
     * Writes the id as a four-byte int and then the stage as one byte, and reads them back in that
     * order into the constructor.
     */
    public static final StreamCodec<ByteBuf, AerialSlamPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, AerialSlamPayload::targetEntityId,
            ByteBufCodecs.BYTE, AerialSlamPayload::phase,
            AerialSlamPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(final AerialSlamPayload payload, final IPayloadContext ctx) {
        // The world changes are queued onto the server thread rather than run where the packet
        // arrives.
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer sp) {
                ServerLevel level = sp.serverLevel();
                // Null when the id names no entity in this level; every stage below handles that
                // case.
                Entity target = level.getEntity(payload.targetEntityId);

                // Stages 1 to 3 act only on the target that an accepted stage 0 named, and only until
                // the impact, so none of them runs without the cooldown that stage 0 keeps.
                if (payload.phase != 0 && (!sp.getPersistentData().contains("saitama_aerial_slam_target")
                        || sp.getPersistentData().getInt("saitama_aerial_slam_target") != payload.targetEntityId)) return;

                if (payload.phase == 0) {
                    // The client aims along a 24-block ray from the eye, so a target farther off was
                    // not aimed at.
                    if (target != null && sp.distanceTo(target) > 32.0f) return;
                    // Reached only after the range check, so a refused far target leaves the
                    // cooldown untouched. In wall-clock milliseconds: after a start at 1000, a
                    // request at 7000 is 6000 later and dropped, while one at 7500 passes.
                    long now = System.currentTimeMillis();
                    if (sp.getPersistentData().contains("saitama_aerial_slam_cd")) {
                        long last = sp.getPersistentData().getLong("saitama_aerial_slam_cd");
                        if (now - last < 6500) return;
                    }
                    sp.getPersistentData().putLong("saitama_aerial_slam_cd", now);
                    // Stored even when the id matched no entity, so later stages still run; stage
                    // 1 then lifts the player 26 blocks, and stage 3 lands at the player.
                    sp.getPersistentData().putInt("saitama_aerial_slam_target", payload.targetEntityId);

                    sp.displayClientMessage(Component.literal("§c§l⚡ AERIAL METEOR SLAM: §e§lHYPERSONIC UPPERCUT! ⚡"), false);
                    level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.PLAYER_ATTACK_CRIT, SoundSource.PLAYERS, 4.0f, 0.6f);
                    level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 6.0f, 1.4f);

                    // A target that is null or not living is not launched.
                    if (target instanceof LivingEntity le) {
                        le.setDeltaMovement(0, 2.8, 0);
                        le.hasImpulse = true;
                    }
                } else if (payload.phase == 1) {
                    if (target instanceof LivingEntity le) {
                        // Puts the player 3.8 blocks above the target's feet and gives both a
                        // slight 0.05 upward speed so they hang together before the dive.
                        sp.teleportTo(le.getX(), le.getY() + 3.8, le.getZ());
                        sp.setDeltaMovement(0, 0.05, 0);
                        le.setDeltaMovement(0, 0.05, 0);
                        sp.hasImpulse = true;
                        le.hasImpulse = true;
                    } else {
                        sp.teleportTo(sp.getX(), sp.getY() + 26.0, sp.getZ());
                        sp.setDeltaMovement(0, 0.05, 0);
                        sp.hasImpulse = true;
                    }
                    level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 6.0f, 1.2f);
                    level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 8.0f, 0.9f);
                } else if (payload.phase == 2) {
                    // Both get the same downward speed of 6.5 blocks per tick so they fall
                    // together.
                    if (target instanceof LivingEntity le) {
                        le.setDeltaMovement(0, -6.5, 0);
                        le.hasImpulse = true;
                    }
                    sp.setDeltaMovement(0, -6.5, 0);
                    sp.hasImpulse = true;
                    level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 12.0f, 0.5f);
                    level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 10.0f, 0.6f);
                } else if (payload.phase == 3) {
                    // Removed first, so a repeated stage 3, or any later non-zero stage, fails the
                    // target check until a new stage 0.
                    sp.getPersistentData().remove("saitama_aerial_slam_target");
                    // Impact at the target if it still exists, otherwise at the player
                    net.minecraft.world.phys.Vec3 impactPos = sp.position();
                    if (target != null) {
                        impactPos = target.position();
                    }

                    level.playSound(null, impactPos.x, impactPos.y, impactPos.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 15.0f, 0.3f);
                    level.playSound(null, impactPos.x, impactPos.y, impactPos.z, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 12.0f, 0.4f);
                    level.playSound(null, impactPos.x, impactPos.y, impactPos.z, SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.PLAYERS, 10.0f, 0.3f);

                    // Hits with Float.MAX_VALUE, then forces health to zero and calls die and
                    // kill, so the target ends at zero health even if the hurt call is refused.
                    if (target instanceof LivingEntity le) {
                        le.setInvulnerable(false);
                        le.hurt(level.damageSources().genericKill(), Float.MAX_VALUE);
                        le.setHealth(0.0f);
                        le.die(level.damageSources().genericKill());
                        le.kill();
                    }

                    // The box is the player's own box grown 16 blocks each way, taken before the
                    // teleport below, so it centres on where the player stood when stage 3
                    // arrived; the target, now at zero health, fails isAlive and is skipped.
                    level.getEntitiesOfClass(LivingEntity.class, sp.getBoundingBox().inflate(16.0), e -> e != sp && e.isAlive()).forEach(e -> {
                        e.setInvulnerable(false);
                        e.hurt(level.damageSources().genericKill(), Float.MAX_VALUE);
                        e.setHealth(0.0f);
                        e.kill();
                    });

                    sp.teleportTo(impactPos.x, impactPos.y, impactPos.z);
                }
            }
        });
    }
}
