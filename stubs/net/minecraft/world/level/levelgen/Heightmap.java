// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): which blocks count as a column's top.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        // Whatever stops motion, fluids included.
        MOTION_BLOCKING(s -> s.blocksMotion() || s.liquid()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.blocksMotion() || s.liquid()) && !(s.getBlock() instanceof LeavesBlock));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }
}
