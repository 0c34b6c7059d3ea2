// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the level's maker of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public class DamageSources {
    private final DamageSource generic = new DamageSource("generic", null, null);
    private final DamageSource genericKill = new DamageSource("genericKill", null, null);
    private final DamageSource magic = new DamageSource("magic", null, null);
    private final DamageSource onFire = new DamageSource("onFire", null, null);
    private final DamageSource lightningBolt = new DamageSource("lightningBolt", null, null);

    /** The sources need nothing from the level here; the level makes one of these for itself. */
    public DamageSources(Level level) {
    }

    public DamageSource generic() {
        return generic;
    }

    public DamageSource genericKill() {
        return genericKill;
    }

    public DamageSource magic() {
        return magic;
    }

    public DamageSource onFire() {
        return onFire;
    }

    public DamageSource lightningBolt() {
        return lightningBolt;
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }

    public DamageSource explosion(Explosion explosion) {
        // The host passes the explosion's indirect source as attacker, but this passes null, so
        // this always gives plain explosion.
        return explosion(explosion.getDirectSourceEntity(), null);
    }

    /** Landing falling blocks (setHurtsEntities) hit with this. */
    public DamageSource fallingBlock(Entity block) {
        // getEntity gives null here, while the host sets the falling block as the causing entity
        // too.
        return new DamageSource("fallingBlock", block, null);
    }

    public DamageSource explosion(Entity source, Entity attacker) {
        return new DamageSource(attacker != null ? "explosion.player" : "explosion", source, attacker);
    }
}
