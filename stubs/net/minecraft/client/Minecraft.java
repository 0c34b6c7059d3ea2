// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the client - its player and level (set by the game
// loop), settings, font, window, buffers, the thing under the crosshair, and the open screen.
package net.minecraft.client;

import java.io.File;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /**
     * The game's folder (its saves/ among it); the host.gameDir property points it elsewhere. Not final here, so a
     * test can point it at a folder of its own after the first getInstance().
     */
    public File gameDirectory = new File(System.getProperty("host.gameDir", "run"));
    public final Options options = new Options();
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;
    public Screen screen;
    // The default 854x480 window at GUI scale 2.
    private final Window window = new Window(854, 480, 2);
    private final RenderBuffers renderBuffers = new RenderBuffers();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Opens a screen, laid out at the window's GUI size; none outside a world means the title screen. */
    public void setScreen(Screen screen) {
        if (screen == null && level == null) {
            screen = new TitleScreen();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public Window getWindow() {
        return window;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }
}
