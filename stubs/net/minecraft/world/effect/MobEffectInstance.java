// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): one effect on one entity, with its time left in ticks
// and its amplifier (0 is level I).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick(LivingEntity entity, Runnable onExpiration) {
        if (duration > 0) {
            duration--;
        }
        if (duration <= 0) {
            onExpiration.run();
            return false;
        }
        return true;
    }
}
