// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the body poses that change an entity's size.
package net.minecraft.world.entity;

public enum Pose {
    STANDING,
    CROUCHING
}
