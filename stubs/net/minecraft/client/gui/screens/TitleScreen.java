// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the title screen, as a plain screen with its title.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.literal("Title Screen"));
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawCenteredString(font, title, width / 2, 8, 0xFFFFFFFF);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }
}
