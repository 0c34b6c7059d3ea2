/*
 * Registers five entity types under the "saitama" namespace in a deferred register. Each field
 * holds a supplier whose lambda builds the type only when the registry is filled, not when the
 * class loads. Each builder sets the mob category, hitbox width and height in blocks, and how far
 * clients track the entity.
 */
package com.ixsavel.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "saitama");

    /**
     * A 0.98 cube with eye height 0.15. It is immune to fire, tracked within 10 chunks and sent
     * position updates every 10 ticks.
     */
    public static final Supplier<EntityType<CustomPrimedTnt>> CUSTOM_PRIMED_TNT = ENTITY_TYPES.register(
            "custom_primed_tnt",
            () -> EntityType.Builder.<CustomPrimedTnt>of(CustomPrimedTnt::new, MobCategory.MISC)
                    .fireImmune()
                    .sized(0.98f, 0.98f)
                    .eyeHeight(0.15f)
                    .clientTrackingRange(10)
                    .updateInterval(10)
                    .build("custom_primed_tnt")
    );

    public static final Supplier<EntityType<GenosEntity>> GENOS = ENTITY_TYPES.register(
            "genos",
            () -> EntityType.Builder.of(GenosEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .clientTrackingRange(10)
                    .build("genos")
    );

    /**
     * MONSTER category, so it is treated as hostile. The hitbox is 0.8 wide and 2.2 tall, larger
     * than the player-sized 0.6 by 1.8 creature types here.
     */
    public static final Supplier<EntityType<SubterraneanWarriorEntity>> SUBTERRANEAN_WARRIOR = ENTITY_TYPES.register(
            "subterranean_warrior",
            () -> EntityType.Builder.of(SubterraneanWarriorEntity::new, MobCategory.MONSTER)
                    .sized(0.8f, 2.2f)
                    .clientTrackingRange(12)
                    .build("subterranean_warrior")
    );

    /**
     * This is the largest hitbox registered here, at 1.6 by 3.8. The type is fire immune and
     * tracked to 16 chunks, so it stays visible from further away than the other types.
     */
    public static final Supplier<EntityType<SubterraneanKingEntity>> SUBTERRANEAN_KING = ENTITY_TYPES.register(
            "subterranean_king",
            () -> EntityType.Builder.of(SubterraneanKingEntity::new, MobCategory.MONSTER)
                    .sized(1.6f, 3.8f)
                    .fireImmune()
                    .clientTrackingRange(16)
                    .build("subterranean_king")
    );

    public static final Supplier<EntityType<CashierEntity>> MARKET_CASHIER = ENTITY_TYPES.register(
            "market_cashier",
            () -> EntityType.Builder.of(CashierEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.8f)
                    .clientTrackingRange(10)
                    .build("market_cashier")
    );
}
