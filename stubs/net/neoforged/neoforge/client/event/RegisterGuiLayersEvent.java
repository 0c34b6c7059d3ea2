// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): posted on the mod bus for GUI layers to take their
// place among the game's own, which are drawn in this order.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    private final Map<ResourceLocation, LayeredDraw.Layer> layers;

    /** The map is ordered and starts with the game's layers; registration inserts into it. */
    public RegisterGuiLayersEvent(Map<ResourceLocation, LayeredDraw.Layer> layers) {
        this.layers = layers;
    }

    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        if (!layers.containsKey(other)) {
            throw new IllegalArgumentException("No GUI layer " + other + " to register " + id + " above");
        }
        if (layers.containsKey(id)) {
            throw new IllegalArgumentException("GUI layer " + id + " is already registered");
        }
        Map<ResourceLocation, LayeredDraw.Layer> before = new java.util.LinkedHashMap<>(layers);
        layers.clear();
        before.forEach((key, value) -> {
            layers.put(key, value);
            if (key.equals(other)) {
                layers.put(id, layer);
            }
        });
    }
}
