// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the spawn category an entity type belongs to.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
