// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the GUI font, measured as six pixels a character.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    /** Formatting codes take no room on screen, so each § and the code after it are left out. */
    public int width(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }
}
