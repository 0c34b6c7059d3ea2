// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): sends payloads between the two sides of the one
// process; each goes through its codec over a buffer, then to the handler the receiving side registered.
package net.neoforged.neoforge.network;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /**
     * Host-only: the player the server holds for the client's connection. The game loop sets it at
     * login and again when the player respawns; payloads sent to the server are handled as from it.
     */
    public static ServerPlayer serverPlayer;

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(PayloadRegistrar.TO_SERVER, serverPlayer, payload, payloads);
    }

    // Single player: the only client is the local one.
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(PayloadRegistrar.TO_CLIENT, Minecraft.getInstance().player, payload, payloads);
    }

    private static void deliver(Map<ResourceLocation, PayloadRegistrar.Registered<?>> handlers, Player receiver,
                                CustomPacketPayload payload, CustomPacketPayload... payloads) {
        IPayloadContext context = new Context(receiver);
        pass(handlers.get(payload.type().id()), context, payload);
        for (CustomPacketPayload more : payloads) {
            pass(handlers.get(more.type().id()), context, more);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void pass(PayloadRegistrar.Registered<T> registered, IPayloadContext context,
                                                             CustomPacketPayload payload) {
        ByteBuf buffer = Unpooled.buffer();
        registered.codec().encode(buffer, (T) payload);
        T received = registered.codec().decode(buffer);
        buffer.release();
        registered.handler().handle(received, context);
    }

    // Each side runs its work at once, since both sides run on the one thread.
    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
