// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a value of the host's saved-data tree.
package net.minecraft.nbt;

public interface Tag {
}
