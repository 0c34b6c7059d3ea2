// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a goal that picks the mob's target and keeps it while
// it stays alive, attackable and within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;

    /** Line of sight is not checked here, so mustSee changes nothing. */
    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    protected double getFollowDistance() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    /** Creative and spectating players are left alone, as the host does. */
    protected boolean canAttack(LivingEntity target) {
        if (target == mob || !target.isAlive()) return false;
        return !(target instanceof Player player) || !player.isCreative() && !player.isSpectator();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        double range = getFollowDistance();
        return target != null && canAttack(target) && mob.distanceToSqr(target) <= range * range;
    }

    @Override
    public void stop() {
        mob.setTarget(null);
    }
}
