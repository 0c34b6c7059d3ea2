// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a small fireball. It burns as it flies straight on,
// and where it hits a block it sets fire to the free side; it hits no entities here.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Projectile {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    /** Only the direction of movement is used; the fireball keeps its own speed of one block a tick. */
    public SmallFireball(Level level, double x, double y, double z, Vec3 movement) {
        this(EntityType.SMALL_FIREBALL, level);
        moveTo(x, y, z);
        setDeltaMovement(movement.normalize());
    }

    @Override
    protected float getInertia() {
        return 1.0F;
    }

    @Override
    public void tick() {
        igniteForSeconds(1.0F);
        super.tick();
        // Nothing stops one that misses, so it goes out as the host unloads it far away.
        if (tickCount > 200) {
            discard();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        BlockPos firePos = hit.getBlockPos().relative(hit.getDirection());
        if (level().getBlockState(firePos).isAir()) {
            level().setBlockAndUpdate(firePos, Blocks.FIRE.defaultBlockState());
        }
        discard();
    }
}
