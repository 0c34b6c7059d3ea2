// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): takes each payload's codec and handler, by the side
// that receives it, for PacketDistributor to hand payloads on.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** Host-only: what the server receives, by payload id. */
    public static final Map<ResourceLocation, Registered<?>> TO_SERVER = new HashMap<>();
    /** Host-only: what the client receives, by payload id. */
    public static final Map<ResourceLocation, Registered<?>> TO_CLIENT = new HashMap<>();

    public record Registered<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    // Client and server share one process here, so their versions always match.
    public PayloadRegistrar versioned(String version) {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type.id(), new Registered<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), new Registered<>(codec, handler));
        return this;
    }
}
