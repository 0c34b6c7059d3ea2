// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a block's shape, here either empty or the full cube.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
    private final boolean empty;

    VoxelShape(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}
