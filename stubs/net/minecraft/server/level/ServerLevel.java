// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the server's level of one dimension.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    // The ground lists the level's flat layers from the bottom of the world up.
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, List<BlockState> ground) {
        super(dimension, ground);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        tickEntities();
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Player p : super.players()) {
            if (p instanceof ServerPlayer sp) players.add(sp);
        }
        return players;
    }

    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
    }

    // Takes a player leaving for another level out at once, without marking it removed.
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        removeEntityImmediately(player);
    }

    // An entity arriving from another level; the one it left drops it on its next tick.
    public void addDuringTeleport(Entity entity) {
        addFreshEntity(entity);
    }

    // Nothing is sent or drawn: the particles are counted. Returns how many players would have
    // been sent them.
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        countParticles(type, Math.max(count, 1));
        return players().size();
    }
}
