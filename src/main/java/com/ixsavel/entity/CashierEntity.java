package com.ixsavel.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The supermarket clerk. MarketManager places, names and protects him; he only stands at the
 * counter and watches the customers.
 */
public class CashierEntity extends PathfinderMob {

    public CashierEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * MOVEMENT_SPEED 0 means he cannot walk at all, so he stays where MarketManager put him.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0);
    }

    @Override
    protected void registerGoals() {
        // Looking goals only: he turns to face customers but never leaves the till.
        this.goalSelector.addGoal(0, new LookAtPlayerGoal(this, Player.class, 10.0f));
        this.goalSelector.addGoal(1, new RandomLookAroundGoal(this));
    }
}
