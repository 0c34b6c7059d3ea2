// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): now and then walks the mob to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    /** About once in six seconds, as the host's stroll interval of 120 ticks. */
    @Override
    public boolean canUse() {
        return mob.getRandom().nextInt(120) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        double x = mob.getX() + (mob.getRandom().nextDouble() - 0.5) * 20.0;
        double z = mob.getZ() + (mob.getRandom().nextDouble() - 0.5) * 20.0;
        mob.getNavigation().moveTo(x, mob.getY(), z, speedModifier);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
