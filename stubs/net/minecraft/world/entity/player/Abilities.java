// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): what a player may do - fly, build instantly, take no harm.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;
}
