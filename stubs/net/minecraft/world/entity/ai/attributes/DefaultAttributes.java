// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): each living entity type's starting attributes - the
// vanilla ones here, the mod's put by EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;

/**
 * Only fourteen vanilla types get starting attributes here, while the host covers every living
 * vanilla type, so asking for any other type that nothing has put throws.
 */
public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.PLAYER, Player.createAttributes().build());
        put(EntityType.ZOMBIE, Zombie.createAttributes().build());
        put(EntityType.SKELETON, Skeleton.createAttributes().build());
        put(EntityType.SPIDER, Spider.createAttributes().build());
        put(EntityType.CREEPER, Creeper.createAttributes().build());
        put(EntityType.WARDEN, Warden.createAttributes().build());
        put(EntityType.WITHER, WitherBoss.createAttributes().build());
        put(EntityType.ELDER_GUARDIAN, ElderGuardian.createAttributes().build());
        put(EntityType.RAVAGER, Ravager.createAttributes().build());
        put(EntityType.MAGMA_CUBE, MagmaCube.createAttributes().build());
        put(EntityType.IRON_GOLEM, IronGolem.createAttributes().build());
        put(EntityType.PIG, Pig.createAttributes().build());
        put(EntityType.WITCH, Witch.createAttributes().build());
        put(EntityType.PHANTOM, Phantom.createAttributes().build());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No default attributes for " + type);
        }
        return supplier;
    }

    /** Host-only: what EntityAttributeCreationEvent.put hands on. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
