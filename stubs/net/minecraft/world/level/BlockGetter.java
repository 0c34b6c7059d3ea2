// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): anything blocks can be read from, a level above all.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);
}
