// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a named key binding that counts its presses until
// the game takes them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Takes one queued press, if there is one. */
    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** Host-only: queues one press, as the keyboard does for a bound key; the console also presses unbound ones. */
    public void press() {
        clickCount++;
    }
}
