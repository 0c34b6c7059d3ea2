/*
 * Counts ticks per player in persistent NBT while the player is outside the dream dimension, and
 * warns at 9000 and 10800. When the count reaches 12000, it resets to zero and sends the player to
 * the dream dimension. serverTick must run once per player tick; CommonEvents calls it from its
 * post-tick handler. The count is pushed to the client with SyncBoredomPayload every 20 ticks, and
 * resetBoredom pushes a zero at once.
 */
package com.ixsavel.event;

import com.ixsavel.item.DreamKeyItem;
import com.ixsavel.network.packet.SyncBoredomPayload;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.PacketDistributor;

public class BoredomManager {
    /**
     * At 20 ticks per second, this many ticks reach the transition.
     */
    public static final int MAX_BOREDOM_TICKS = 12000; // 10 Minutes limit

    public static int getBoredom(ServerPlayer sp) {
        // getInt returns 0 for a missing key, so a player with no saved value starts from zero.
        return sp.getPersistentData().getInt("saitama_boredom_ticks");
    }

    public static void setBoredom(ServerPlayer sp, int ticks) {
        sp.getPersistentData().putInt("saitama_boredom_ticks", ticks);
    }

    /**
     * Sends the zero at once instead of waiting for the next 20-tick sync, so the HUD updates as
     * soon as a caller resets.
     */
    public static void resetBoredom(ServerPlayer sp) {
        setBoredom(sp, 0);
        // Sync updated 0 state down to client immediately
        PacketDistributor.sendToPlayer(sp, new SyncBoredomPayload(0, MAX_BOREDOM_TICKS));
    }

    public static void serverTick(ServerPlayer sp) {
        // Skip tracking if player is inside the Dream Dimension
        if (sp.level().dimension().equals(DreamKeyItem.DREAM_DIMENSION)) {
            // While in the dream dimension the counter is pinned at zero every tick, and the
            // client is told so once a second.
            setBoredom(sp, 0);
            if (sp.tickCount % 20 == 0) {
                PacketDistributor.sendToPlayer(sp, new SyncBoredomPayload(0, MAX_BOREDOM_TICKS));
            }
            return;
        }

        // Dead players and spectators keep their count frozen and receive no sync while in that
        // state.
        if (!sp.isAlive() || sp.isSpectator()) return;

        int cur = getBoredom(sp) + 1;
        // Writes the new value before the threshold checks, so the checks and the sync below all
        // see this tick's count.
        setBoredom(sp, cur);

        // Alert at 75% (9000 ticks)
        if (cur == 9000) {
            sp.displayClientMessage(Component.literal("§e💤 [Boredom Alert] §7Your eyelids feel heavy... Dream Meter: §675% §7(Drink Dream Suppressant!)"), true);
            sp.serverLevel().playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0f, 0.8f);
        } 
        // Serious Warning at 90% (10800 ticks)
        else if (cur == 10800) {
            sp.displayClientMessage(Component.literal("§c⚠ [Boredom Alert: 90%] §4Saitama is falling asleep! Drink Dream Potion immediately!"), true);
            sp.serverLevel().playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.BELL_BLOCK, SoundSource.PLAYERS, 1.5f, 1.0f);
        }
        // Trigger Dream Dimension transition at 100% (12000 ticks)
        else if (cur >= MAX_BOREDOM_TICKS) {
            // Resets before trying the teleport, so the next tick counts from 1 even if the
            // dimension is missing.
            setBoredom(sp, 0); // Reset to 0 automatically to avoid looping teleports!
            
            ServerLevel dreamLevel = sp.server.getLevel(DreamKeyItem.DREAM_DIMENSION);
            // When the dream level is not loaded, nothing happens beyond the reset.
            if (dreamLevel != null) {
                // Teleport player above the dream platform
                sp.teleportTo(dreamLevel, 0.5, 65.0, 0.5, sp.getYRot(), sp.getXRot());
                
                sp.displayClientMessage(Component.literal("§4§l━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"), false);
                sp.displayClientMessage(Component.literal("§4§l⚡ SAITAMA HAS FALLEN ASLEEP FROM OVERWHELMING BOREDOM! ⚡"), false);
                sp.displayClientMessage(Component.literal("§cThe unbearable void has dragged you into the Subterranean Dream Dimension!"), false);
                sp.displayClientMessage(Component.literal("§e(Tip: Craft Dream Suppressant with Creeper Dust + Glass Bottle to reset your meter!)"), false);
                sp.displayClientMessage(Component.literal("§4§l━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"), false);
                
                // Play horror impact sound at platform
                dreamLevel.playSound(null, 0.5, 65.0, 0.5, SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 5.0f, 0.5f);
            }
        }

        // Sync to HUD progress bar every second
        if (sp.tickCount % 20 == 0) {
            // Sends cur, the value computed this tick before any reset, and not a value read back
            // from NBT. The timing follows the player's own tickCount, not the boredom count.
            PacketDistributor.sendToPlayer(sp, new SyncBoredomPayload(cur, MAX_BOREDOM_TICKS));
        }
    }
}
