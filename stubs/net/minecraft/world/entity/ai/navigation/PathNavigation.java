// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): walks a mob to a point or an entity. There is no path
// finding: the mob heads straight there, steering only on the ground, and hops when a block is in its way.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 targetPos;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.targetPos = new Vec3(x, y, z);
        this.targetEntity = null;
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        this.targetPos = null;
        this.targetEntity = entity;
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean isDone() {
        return targetPos == null && targetEntity == null;
    }

    public void stop() {
        targetPos = null;
        targetEntity = null;
    }

    public void tick() {
        Vec3 goal = targetEntity != null ? targetEntity.position() : targetPos;
        if (goal == null) return;
        double dx = goal.x - mob.getX();
        double dz = goal.z - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.5 || targetEntity != null && targetEntity.isRemoved()) {
            stop();
            return;
        }
        mob.setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        // In the air a mob keeps the motion it has, so a knock-back is not steered away.
        if (!mob.onGround()) return;
        double speed = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        double climb = mob.horizontalCollision ? 0.42 : mob.getDeltaMovement().y;
        mob.setDeltaMovement(dx / distance * speed, climb, dz / distance * speed);
    }
}
