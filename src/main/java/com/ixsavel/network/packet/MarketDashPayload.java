/*
 * Carries a client's request to start the market rush for the sending player. The server runs it
 * through MarketManager.startMarketRush on its main thread, and the one placeholder byte is never
 * read.
 */
package com.ixsavel.network.packet;

import com.ixsavel.client.MarketManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record MarketDashPayload(byte dummy) implements CustomPacketPayload {
  public static final CustomPacketPayload.Type<MarketDashPayload> TYPE =
      new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "market_dash"));

  public static final StreamCodec<ByteBuf, MarketDashPayload> STREAM_CODEC =
      StreamCodec.composite(
          ByteBufCodecs.BYTE,
          MarketDashPayload::dummy,
          MarketDashPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }

  public static void handle(MarketDashPayload payload, IPayloadContext ctx) {
    ctx.enqueueWork(() -> {
      Player p = ctx.player();
      // Only a server-side player starts the rush, so the call never runs for a client player or a
      // null sender.
      if (p instanceof ServerPlayer sp) {
        MarketManager.startMarketRush(sp);
      }
    });
  }
}
