// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a launched firework rocket. It speeds upward and is gone
// after its flight; a plain rocket carries no stars, so its end does nothing more.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Projectile {
    private int life;
    private int lifetime = 10;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
        super(type, level);
    }

    /** A flight of one, as a rocket without a flight value has: 10 to 22 ticks. */
    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.FIREWORK_ROCKET, level);
        moveTo(x, y, z);
        setDeltaMovement((random.nextDouble() - 0.5) * 0.0046, 0.05, (random.nextDouble() - 0.5) * 0.0046);
        lifetime = 10 + random.nextInt(6) + random.nextInt(7);
    }

    /** Negative: it climbs faster each tick. */
    @Override
    protected double getDefaultGravity() {
        return -0.04;
    }

    @Override
    public void tick() {
        super.tick();
        if (++life > lifetime) {
            discard();
        }
    }
}
