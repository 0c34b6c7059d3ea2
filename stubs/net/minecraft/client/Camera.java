// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the eye the world is drawn from - at the entity's
// eyes, or four blocks behind them when the view is detached.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;

    public void setup(Entity entity, boolean detached, boolean thirdPersonReverse) {
        Vec3 eye = entity.getEyePosition();
        Vec3 look = entity.getLookAngle();
        position = detached ? eye.subtract(look.scale(thirdPersonReverse ? -4.0 : 4.0)) : eye;
    }

    public Vec3 getPosition() {
        return position;
    }
}
