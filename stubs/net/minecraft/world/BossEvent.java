// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a boss bar's name, fill (0 to 1), colour and style.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    protected boolean darkenScreen;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component getName() {
        return name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public BossEvent setDarkenScreen(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
        return this;
    }

    /**
     * Only RED of the host's seven colours.
     */
    public enum BossBarColor {
        RED
    }

    /**
     * Only NOTCHED_10 of the host's overlays.
     */
    public enum BossBarOverlay {
        NOTCHED_10
    }
}
