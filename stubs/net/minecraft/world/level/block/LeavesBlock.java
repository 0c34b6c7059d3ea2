// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): leaves, which the no-leaves heightmap looks through.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) {
        super(properties);
    }
}
