// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): posted on the mod bus once every registry is filled.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
