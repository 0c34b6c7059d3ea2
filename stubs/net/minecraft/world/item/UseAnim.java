// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the pose of a player using an item.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    DRINK
}
