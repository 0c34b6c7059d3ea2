// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the player this client controls. The game loop keeps
// it in step with the server's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
