// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a ray to trace through the blocks.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;

    // The entity is the one tracing; the stand-in's shapes do not depend on it.
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    // Whether the ray stops at this block.
    boolean stopsAt(BlockState state) {
        if (state.liquid()) {
            return fluid == Fluid.ANY;
        }
        return block == Block.COLLIDER ? state.blocksMotion() : !state.isAir();
    }

    public enum Block {
        // Stops at what has a collision box.
        COLLIDER,
        // Stops at any block that is drawn, fire and plants included.
        OUTLINE
    }

    public enum Fluid {
        NONE,
        ANY
    }
}
