// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): lit TNT; its fuse counts down each tick and it blows up
// at zero.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fuse and block state are plain fields here, not synced entity data as in the host, and the blast
 * always has power 4, with none of the host's damage-source or portal settings.
 */
public class PrimedTnt extends Entity {
    private int fuse = 80;
    private LivingEntity owner;
    private BlockState blockState = Blocks.TNT.defaultBlockState();

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    /** Hops a little in a random direction, as lit TNT does. */
    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.TNT, level);
        moveTo(x, y, z);
        double angle = random.nextDouble() * (Math.PI * 2);
        setDeltaMovement(-Math.sin(angle) * 0.02, 0.2, -Math.cos(angle) * 0.02);
        this.owner = owner;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    @Override
    public void tick() {
        super.tick();
        int left = getFuse() - 1;
        setFuse(left);
        if (left <= 0) {
            discard();
            if (!level().isClientSide()) {
                explode();
            }
        }
    }

    protected void explode() {
        level().explode(this, getX(), getY() + getBbHeight() * 0.0625, getZ(), 4.0F, Level.ExplosionInteraction.TNT);
    }

    public int getFuse() {
        return fuse;
    }

    public void setFuse(int fuse) {
        this.fuse = fuse;
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState blockState) {
        this.blockState = blockState;
    }
}
