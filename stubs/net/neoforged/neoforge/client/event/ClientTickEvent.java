// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): posted on the game bus around each client tick.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    /** Posted after the client's tick. */
    public static class Post extends ClientTickEvent {
    }
}
