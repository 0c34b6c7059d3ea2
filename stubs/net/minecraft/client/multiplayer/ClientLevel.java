// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the client's view of the level the player is in.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

// Client and server share one process, so the view reads the server level's blocks and entities
// directly; it keeps only its own particle and sound counts.
public class ClientLevel extends Level {
    private final ServerLevel view;

    public ClientLevel(ServerLevel view) {
        super(view);
        this.view = view;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public long getGameTime() {
        return view.getGameTime();
    }

    // The view holds the server twin of the client's own player; it shares the player's UUID and is
    // left out with it.
    @Override
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return super.getEntities(except, box, e -> (except == null || !e.getUUID().equals(except.getUUID())) && filter.test(e));
    }

    // The server level ticks the entities this view reads. Client and server share each one, so the
    // client tick runs the client side of each living one's aiStep here, with this view as its level.
    @Override
    public void tickEntities() {
        for (LivingEntity e : getEntitiesOfClass(LivingEntity.class, AABB.INFINITE, e -> !(e instanceof Player))) {
            e.clientAiStep(this);
        }
    }
}
