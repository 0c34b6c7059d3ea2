// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): holder of the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game bus: logins, ticks, damage, drops, attacks and the client's events. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
