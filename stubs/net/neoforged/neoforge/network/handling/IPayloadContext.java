// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): what a payload handler knows of where its payload came in.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The receiving side's player: the server player on the server, the local player on the client. */
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}
