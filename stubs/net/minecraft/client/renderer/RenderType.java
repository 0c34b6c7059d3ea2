// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a kind of draw - a name and the texture it binds;
// the buffer source counts what goes into each.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    // One instance per name and texture, as the host caches them, so a buffer source can key on it.
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private static final RenderType SOLID = new RenderType("solid", TextureAtlas.LOCATION_BLOCKS);
    private static final RenderType LIGHTNING = new RenderType("lightning", null);

    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return TYPES.computeIfAbsent("entity_cutout_no_cull " + texture, k -> new RenderType("entity_cutout_no_cull", texture));
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return TYPES.computeIfAbsent("entity_translucent " + texture, k -> new RenderType("entity_translucent", texture));
    }

    public static RenderType lightning() {
        return LIGHTNING;
    }

    /** Host-only: the texture this type binds, so the host can report one the resources lack. */
    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + " " + texture;
    }
}
