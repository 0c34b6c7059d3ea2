// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): marks a class whose static @SubscribeEvent methods the loader
// registers on the mod bus or the game bus.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };

    String modid() default "";

    Bus bus() default Bus.GAME;

    enum Bus {
        /** NeoForge.EVENT_BUS, where the game's events are posted. */
        GAME,
        /** The mod's own bus, where loading and registration events are posted. */
        MOD
    }
}
