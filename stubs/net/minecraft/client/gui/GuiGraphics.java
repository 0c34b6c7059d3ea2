// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the GUI drawing surface. Nothing becomes pixels: each
// string, fill and texture drawn is recorded as a line, in order, for the console to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** Host-only: one line per thing drawn. */
    public final List<String> drawn = new ArrayList<>();
    /** Host-only: the textures drawn, so the host can report one the resources lack. */
    public final Set<ResourceLocation> textures = new LinkedHashSet<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill (%d, %d)-(%d, %d) #%08X", x1, y1, x2, y2, color));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        drawn.add(String.format("outline (%d, %d) %dx%d #%08X", x, y, width, height, color));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(String.format("text \"%s\" (%d, %d) #%08X%s", text, x, y, color, dropShadow ? " shadow" : ""));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    /** Draws the region (u, v, width, height) of a texture of the given size at (x, y), tinted by the shader colour. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        textures.add(texture);
        float[] c = RenderSystem.getShaderColor();
        drawn.add(String.format("blit %s (%d, %d) %dx%d from (%.0f, %.0f) of %dx%d colour %.2f %.2f %.2f %.2f",
                texture, x, y, width, height, u, v, texWidth, texHeight, c[0], c[1], c[2], c[3]));
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        drawn.add(String.format("scissor (%d, %d)-(%d, %d)", x1, y1, x2, y2));
    }

    public void disableScissor() {
        drawn.add("scissor off");
    }
}
