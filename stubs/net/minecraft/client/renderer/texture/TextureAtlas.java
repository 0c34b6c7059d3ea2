// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the stitched texture sheets; only the blocks' one is named.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
}
