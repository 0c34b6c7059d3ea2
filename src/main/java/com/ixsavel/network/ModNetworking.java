/*
 * Registers every custom network payload when NeoForge fires RegisterPayloadHandlersEvent on the
 * mod bus. Twelve action payloads can travel only from client to server, and one boredom-sync
 * payload only from server to client. Each registration pairs a payload TYPE with its
 * STREAM_CODEC, which encodes and decodes it, and a lambda that forwards the decoded payload and
 * context to that class's static handle method. A payload missing from here cannot be sent or
 * received.
 */
package com.ixsavel.network;

import com.ixsavel.network.packet.AerialSlamPayload;
import com.ixsavel.network.packet.ConsecutivePunchPayload;
import com.ixsavel.network.packet.CoreDrillPayload;
import com.ixsavel.network.packet.DeathPunchPayload;
import com.ixsavel.network.packet.MachDashPayload;
import com.ixsavel.network.packet.MarketDashPayload;
import com.ixsavel.network.packet.MeteorPunchPayload;
import com.ixsavel.network.packet.NormalPunchPayload;
import com.ixsavel.network.packet.SeriousPunchPayload;
import com.ixsavel.network.packet.SeriousSneezePayload;
import com.ixsavel.network.packet.SideHopsPayload;
import com.ixsavel.network.packet.SyncBoredomPayload;
import com.ixsavel.network.packet.TableFlipPayload;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * RegisterPayloadHandlersEvent is posted on the mod bus, so bus = MOD is required, and the
 * subscriber method must be static to be found.
 */
@EventBusSubscriber(modid = "saitama", bus = EventBusSubscriber.Bus.MOD)
public class ModNetworking {
    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar tags these payloads with the "saitama" namespace and version "1.0.0", and
        // both sides must report the same version string for the payloads to be negotiated.
        PayloadRegistrar registrar = event.registrar("saitama").versioned("1.0.0");
        // playToServer accepts this payload only when it comes from a client, and the handler runs
        // on the server with the sender available through the context.
        registrar.playToServer(NormalPunchPayload.TYPE, NormalPunchPayload.STREAM_CODEC, (payload, context) -> NormalPunchPayload.handle(payload, context));
        registrar.playToServer(SeriousPunchPayload.TYPE, SeriousPunchPayload.STREAM_CODEC, (payload, context) -> SeriousPunchPayload.handle(payload, context));
        registrar.playToServer(ConsecutivePunchPayload.TYPE, ConsecutivePunchPayload.STREAM_CODEC, (payload, context) -> ConsecutivePunchPayload.handle(payload, context));
        registrar.playToServer(TableFlipPayload.TYPE, TableFlipPayload.STREAM_CODEC, (payload, context) -> TableFlipPayload.handle(payload, context));
        registrar.playToServer(DeathPunchPayload.TYPE, DeathPunchPayload.STREAM_CODEC, (payload, context) -> DeathPunchPayload.handle(payload, context));
        registrar.playToServer(MeteorPunchPayload.TYPE, MeteorPunchPayload.STREAM_CODEC, (payload, context) -> MeteorPunchPayload.handle(payload, context));
        registrar.playToServer(AerialSlamPayload.TYPE, AerialSlamPayload.STREAM_CODEC, (payload, context) -> AerialSlamPayload.handle(payload, context));
        registrar.playToServer(SideHopsPayload.TYPE, SideHopsPayload.STREAM_CODEC, (payload, context) -> SideHopsPayload.handle(payload, context));
        registrar.playToServer(SeriousSneezePayload.TYPE, SeriousSneezePayload.STREAM_CODEC, (payload, context) -> SeriousSneezePayload.handle(payload, context));
        registrar.playToServer(MachDashPayload.TYPE, MachDashPayload.STREAM_CODEC, (payload, context) -> MachDashPayload.handle(payload, context));
        registrar.playToServer(CoreDrillPayload.TYPE, CoreDrillPayload.STREAM_CODEC, (payload, context) -> CoreDrillPayload.handle(payload, context));
        registrar.playToServer(MarketDashPayload.TYPE, MarketDashPayload.STREAM_CODEC, (payload, context) -> MarketDashPayload.handle(payload, context));
        
        // playToClient limits this payload to the server-to-client direction, the reverse of every
        // registration above it.
        registrar.playToClient(SyncBoredomPayload.TYPE, SyncBoredomPayload.STREAM_CODEC, (payload, context) -> SyncBoredomPayload.handle(payload, context));
    }
}
