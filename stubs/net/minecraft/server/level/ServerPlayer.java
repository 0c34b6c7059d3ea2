// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the server's player - its game mode, the boss bars it is
// shown, and teleports that can cross levels. A dead one (isDeadOrDying) waits for the game loop to respawn it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;
    /** The boss bars this player is shown, in the order they appeared, for the console's status. */
    public final List<ServerBossEvent> shownBossEvents = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /** Sets the abilities that go with the mode, as the host does; false if the mode was already set. */
    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        Abilities abilities = getAbilities();
        abilities.instabuild = mode == GameType.CREATIVE;
        abilities.mayfly = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        abilities.invulnerable = abilities.mayfly;
        abilities.flying = mode == GameType.SPECTATOR || abilities.flying && abilities.mayfly;
        onUpdateAbilities();
        return true;
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Into another level: out of the old level's store and into the new one's at once. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != level()) {
            serverLevel().removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
            unsetRemoved();
            setLevel(level);
            moveTo(x, y, z, yRot, xRot);
            level.addDuringTeleport(this);
        } else {
            moveTo(x, y, z, yRot, xRot);
        }
    }
}
