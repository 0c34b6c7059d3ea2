/*
 * A hostile boss mob with fixed high stats, melee AI that targets attackers and then players, and
 * a red boss bar. Players join the bar when the server starts sending them the entity and leave
 * when it stops. Every aiStep sets the bar from the health ratio. On the client it spawns flame
 * and lava particles; on the server it counts ticks and, once a target exists and 80 have passed,
 * launches the mob toward that target with a loud sound.
 */
package com.ixsavel.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SubterraneanKingEntity extends Monster {
    /**
     * The cast is needed because setDarkenScreen returns the base BossEvent type. NOTCHED_10 draws
     * the bar split into ten segments.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            Component.literal("§4§l⚔ SUBTERRANEAN KING §6§l[DREAM BOSS] ⚔"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.NOTCHED_10
    ).setDarkenScreen(true);

    /**
     * Counts server ticks since the last leap. It lives only in memory in this class, so it
     * restarts at zero on each new instance.
     */
    private int attackTimer = 0;

    public SubterraneanKingEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the vanilla monster defaults and overrides six values. A knockback resistance of
     * 1.0 cancels knockback entirely.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 2500.0)
                .add(Attributes.MOVEMENT_SPEED, 0.42)
                .add(Attributes.ATTACK_DAMAGE, 75.0)
                .add(Attributes.ARMOR, 28.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 50.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win, so floating in water is checked before attacking, and attacking takes
        // priority over wandering or looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Approaches at 1.4 times base speed. The true flag keeps it chasing a target even when it
        // loses sight of it.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.4, true));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Retaliating against whatever hurt it outranks picking the nearest player.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true flag requires the player to be visible before it is chosen as a target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Called once the server starts tracking this entity for that player, so the bar appears
        // only for players near enough to be sent the mob.
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Progress must lie between 0 and 1. For example, 1250 health out of 2500 shows a
        // half-full bar.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        if (this.level().isClientSide()) {
            // Spawns particles on roughly half of client ticks. Each pass adds one rising flame
            // around head height and one lava particle at 1.5 blocks up.
            if (this.random.nextFloat() < 0.5f) {
                this.level().addParticle(ParticleTypes.FLAME,
                        this.getX() + (this.random.nextDouble() - 0.5) * 1.5,
                        this.getY() + 2.0 + (this.random.nextDouble() - 0.5) * 1.0,
                        this.getZ() + (this.random.nextDouble() - 0.5) * 1.5,
                        0, 0.05, 0);
                this.level().addParticle(ParticleTypes.LAVA,
                        this.getX() + (this.random.nextDouble() - 0.5) * 1.0,
                        this.getY() + 1.5,
                        this.getZ() + (this.random.nextDouble() - 0.5) * 1.0,
                        0, 0, 0);
            }
        } else {
            // Every 80 ticks, leap towards the current target
            this.attackTimer++;
            // The counter keeps climbing past 80 while there is no target. The leap therefore
            // fires on the first tick a target appears, then waits another 80 ticks.
            if (this.attackTimer >= 80 && this.getTarget() != null) {
                this.attackTimer = 0;
                // For a target 10 blocks due east, the direction normalizes to (1,0,0) and the
                // jump becomes (1.2,0.8,0). If the target stands on the same spot, normalize
                // yields zero and only the 0.8 upward push remains.
                Vec3 jumpDir = this.getTarget().position().subtract(this.position()).normalize().scale(1.2).add(0.0, 0.8, 0.0);
                this.setDeltaMovement(jumpDir);
                // Marks the velocity change so it is sent to clients instead of being smoothed
                // away.
                this.hasImpulse = true;
                // A null player means every nearby client hears the sound, including the target.
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                        SoundEvents.WARDEN_SONIC_BOOM, SoundSource.HOSTILE, 4.0f, 0.6f);
            }
        }
    }
}
