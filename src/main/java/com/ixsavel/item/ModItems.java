/*
 * Holds the deferred registers for the mod's items and for one creative tab, both under the
 * "saitama" namespace. It registers eight items and a tab that lists them followed by every block
 * item. The Suppliers resolve only after registration has run, so their get() calls are kept
 * inside the icon and displayItems lambdas, which run later. Both registers have to be attached to
 * the mod event bus for any entry to exist.
 */
package com.ixsavel.item;

import com.ixsavel.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Each id registered here is prefixed with the namespace, giving for example
     * "saitama:creeper_dust".
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "saitama");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "saitama");

    // Items
    public static final Supplier<Item> SAITAMA_CAPE = ITEMS.register("saitama_cape", SaitamaCapeItem::new);
    /**
     * The constructor reference is called when the register fires, not when this field is
     * initialised.
     */
    public static final Supplier<Item> LIMITER_REMOVER = ITEMS.register("limiter_remover", LimiterRemoverItem::new);
    public static final Supplier<Item> ROBOTIC_CORE = ITEMS.register("robotic_core", RoboticCoreItem::new);
    public static final Supplier<Item> GENOS_ITEM = ITEMS.register("genos_item", GenosSpawnItem::new);
    public static final Supplier<Item> SAITAMA_BEEF_BOWL = ITEMS.register("saitama_beef_bowl", SaitamaBeefBowlItem::new);
    public static final Supplier<Item> DREAM_KEY = ITEMS.register("dream_key", DreamKeyItem::new);
    public static final Supplier<Item> CREEPER_DUST = ITEMS.register("creeper_dust", CreeperDustItem::new);
    public static final Supplier<Item> DREAM_DRINK = ITEMS.register("dream_drink", DreamDrinkItem::new);

    // Tab
    public static final Supplier<CreativeModeTab> SAITAMA_TAB = CREATIVE_MODE_TABS.register("saitama_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.saitama"))
            .icon(() -> new ItemStack(SAITAMA_CAPE.get()))
            .displayItems((parameters, output) -> {
                // The order of accept calls sets the order shown in the tab: the eight items
                // first, then the block items.
                output.accept(SAITAMA_CAPE.get());
                output.accept(LIMITER_REMOVER.get());
                output.accept(ROBOTIC_CORE.get());
                output.accept(GENOS_ITEM.get());
                output.accept(SAITAMA_BEEF_BOWL.get());
                output.accept(DREAM_KEY.get());
                output.accept(CREEPER_DUST.get());
                output.accept(DREAM_DRINK.get());

                // Add all blocks to the creative tab
                ModBlocks.BLOCK_ITEMS.getEntries().forEach(entry -> output.accept(entry.get()));
            }).build());
}
