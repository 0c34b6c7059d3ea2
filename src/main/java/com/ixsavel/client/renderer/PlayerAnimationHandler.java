package com.ixsavel.client.renderer;

import com.ixsavel.client.CinematicManager;

import net.minecraft.client.player.AbstractClientPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/**
 * Registered only on the client, so these render events are never subscribed on a dedicated
 * server.
 */
@EventBusSubscriber(modid = "saitama", value = Dist.CLIENT)
public class PlayerAnimationHandler {

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        // Only client-side player entities are touched. Anything else renders unchanged.
        if (!(event.getEntity() instanceof AbstractClientPlayer)) return;

        // Keep player models adult size
        event.getRenderer().getModel().young = false;

        // If cinematic mode is active, cancel normal rendering and use our custom renderer
        if (CinematicManager.isCinematicActive()) {
            // Cancelling skips the vanilla player draw, so the cinematic renderer is the only draw
            // for this player.
            event.setCanceled(true);
            SaitamaCinematicRenderer.renderCinematicPlayer(event);
            // After the custom render, fix the young state again just in case
            event.getRenderer().getModel().young = false;
        }
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        // Reset after rendering as well, so later users of the shared model in the same frame see
        // adult proportions.
        if (event.getEntity() instanceof AbstractClientPlayer) {
            event.getRenderer().getModel().young = false;
        }
    }
}
