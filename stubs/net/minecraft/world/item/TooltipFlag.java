// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): whether a tooltip shows the advanced lines.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean isAdvanced();
}
