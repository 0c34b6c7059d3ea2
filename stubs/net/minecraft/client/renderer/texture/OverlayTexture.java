// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the packed overlay coordinates (white flash, hurt red).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** u 0 (no white flash), v 10 (not hurt). */
    public static final int NO_OVERLAY = pack(0, 10);

    /** The white flash's column, 0 to 15, for a strength of 0 to 1. */
    public static int u(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0f);
    }

    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
