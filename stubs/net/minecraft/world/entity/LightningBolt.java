// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a lightning strike; on its first tick it sets the
// entities next to it alight and hurts them, then it is gone two ticks later.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        if (life == 2 && !level().isClientSide()) {
            for (Entity entity : level().getEntities(this, getBoundingBox().inflate(3.0, 6.0, 3.0), Entity::isAlive)) {
                entity.igniteForSeconds(8.0F);
                entity.hurt(damageSources().lightningBolt(), 5.0F);
            }
        }
        if (--life < 0) {
            discard();
        }
    }
}
