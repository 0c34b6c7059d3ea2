/*
 * Carries a boredom value and its maximum from the server to the client, then hands both to
 * BoredomClientManager on the client's main thread.
 */
package com.ixsavel.network.packet;

import com.ixsavel.client.BoredomClientManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncBoredomPayload(int boredom, int maxBoredom) implements CustomPacketPayload {
    public static final Type<SyncBoredomPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "sync_boredom"));
    /**
     * Each side writes and reads boredom first, then maxBoredom, each as a plain int, so both must
     * keep this order.
     */
    public static final StreamCodec<ByteBuf, SyncBoredomPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SyncBoredomPayload::boredom,
            ByteBufCodecs.INT, SyncBoredomPayload::maxBoredom,
            SyncBoredomPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncBoredomPayload payload, final IPayloadContext context) {
        // Enqueue on main thread to avoid concurrency issues
        context.enqueueWork(() -> {
            // Both values are passed through unchanged; no range check is made here.
            BoredomClientManager.update(payload.boredom, payload.maxBoredom);
        });
    }
}
