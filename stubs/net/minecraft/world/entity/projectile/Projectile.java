// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a thrown or shot entity with an owner. It flies by its
// motion and, when its path meets a block, hands the hit to that block's onProjectileHit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner;
    }

    /** Sends it along (x, y, z) at the given speed in blocks per tick; this stand-in aims true. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).normalize().scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) (Math.atan2(motion.x, motion.z) * 180.0 / Math.PI));
        setXRot((float) (Math.atan2(motion.y, motion.horizontalDistance()) * 180.0 / Math.PI));
    }

    @Override
    public void tick() {
        baseTick();
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        BlockHitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) {
            setPos(hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
            onHitBlock(hit);
            return;
        }
        setPos(to.x, to.y, to.z);
        setDeltaMovement(getDeltaMovement().scale(getInertia()).add(0.0, -getDefaultGravity(), 0.0));
    }

    /** The share of its speed kept each tick. */
    protected float getInertia() {
        return 0.99F;
    }

    protected void onHitBlock(BlockHitResult hit) {
        BlockState state = level().getBlockState(hit.getBlockPos());
        state.onProjectileHit(level(), state, hit, this);
    }
}
