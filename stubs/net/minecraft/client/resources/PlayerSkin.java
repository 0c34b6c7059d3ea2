// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a player's skin - its texture and arm model.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture, Model model) {
    public enum Model {
        SLIM,
        WIDE
    }
}
