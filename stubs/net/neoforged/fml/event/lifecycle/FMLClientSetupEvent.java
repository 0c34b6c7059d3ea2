// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): posted on the mod bus after common setup, on the client side.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
