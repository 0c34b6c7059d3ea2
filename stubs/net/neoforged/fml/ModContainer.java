// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the loaded mod handed to the mod's
// constructor; the mod reads nothing from it.
package net.neoforged.fml;

public class ModContainer {
}
