// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the single-player game loop. One process
// plays the server and the client; each tick runs the client tick, then the server tick, then
// respawns a dead player and keeps the client player in step with the server one.
package host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class GameHost {
    public static final String PLAYER_NAME = "Saitama";
    public static MinecraftServer server;
    public static ServerPlayer player;

    // Loads the mod (once per process), makes a new world and logs the player in at (0, 64, 0).
    public static void start() {
        ModLoader.load();
        server = new MinecraftServer();
        ServerPlayer sp = new ServerPlayer(server, server.overworld(), PLAYER_NAME);
        sp.moveTo(0.0, 64.0, 0.0, 0.0f, 0.0f);
        server.overworld().addNewPlayer(sp);
        join(sp);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(sp));
    }

    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            ClientHost.clientTick();
            // Motion the client gave its player (the cinematic freezes and drops) reaches the server.
            LocalPlayer local = Minecraft.getInstance().player;
            if (local.hasImpulse) {
                player.setDeltaMovement(local.getDeltaMovement());
                local.hasImpulse = false;
            }
            server.tickServer(() -> true);
            if (player.isDeadOrDying()) respawn();
            mirror();
        }
    }

    // A dead player comes back as a new player object at the world spawn, with the old one's
    // attribute base values and full health as the host's restoreFrom gives; Clone tells the mods.
    private static void respawn() {
        ServerPlayer old = player;
        ServerLevel overworld = server.overworld();
        old.discard();
        ServerPlayer fresh = new ServerPlayer(server, overworld, PLAYER_NAME);
        fresh.assignBaseValues(old);
        fresh.setHealth(fresh.getMaxHealth());
        fresh.moveTo(0.0, 64.0, 0.0, 0.0f, 0.0f);
        overworld.addNewPlayer(fresh);
        join(fresh);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
    }

    private static void join(ServerPlayer sp) {
        player = sp;
        PacketDistributor.serverPlayer = sp;
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(sp.serverLevel());
        mc.player = new LocalPlayer(mc.level, PLAYER_NAME);
        mirror();
    }

    // The client player follows the server player's level, position and rotation.
    public static void mirror() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level.dimension() != player.level().dimension()) {
            mc.level = new ClientLevel(player.serverLevel());
            Player old = mc.player;
            mc.player = new LocalPlayer(mc.level, PLAYER_NAME);
            mc.player.shownMessages.addAll(old.shownMessages);
        }
        mc.player.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
        mc.player.setDeltaMovement(player.getDeltaMovement());
        mc.player.tickCount = player.tickCount;
    }
}
