// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a boss bar and the players it is shown to.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /**
     * Records the bar on the player rather than sending the host's boss-bar packet.
     */
    public void addPlayer(ServerPlayer player) {
        if (players.add(player)) {
            player.shownBossEvents.add(this);
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) {
            player.shownBossEvents.remove(this);
        }
    }

}
