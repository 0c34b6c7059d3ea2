// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): an orb of experience points; a player who touches it
// takes the points.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        moveTo(x, y, z);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved() || level().isClientSide()) return;
        for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1.0), Player::isAlive)) {
            player.giveExperiencePoints(value);
            discard();
            return;
        }
        // Left alone, an orb goes after five minutes, as the host's do.
        if (tickCount >= 6000) {
            discard();
        }
    }
}
