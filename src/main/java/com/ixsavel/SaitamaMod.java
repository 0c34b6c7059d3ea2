/*
 * Bootstraps the mod: the constructor, given the mod event bus by the loader, subscribes three
 * lifecycle handlers and attaches the item, creative tab, block, block item and entity deferred
 * registers to that bus. Once the entity types exist, the attribute event gives each of four
 * custom entities its attribute set.
 */
package com.ixsavel;

import com.mojang.logging.LogUtils;
import com.ixsavel.block.ModBlocks;
import com.ixsavel.client.KeyBindings;
import com.ixsavel.entity.CashierEntity;
import com.ixsavel.entity.GenosEntity;
import com.ixsavel.entity.ModEntities;
import com.ixsavel.entity.SubterraneanKingEntity;
import com.ixsavel.entity.SubterraneanWarriorEntity;
import com.ixsavel.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.slf4j.Logger;

@Mod(SaitamaMod.MODID)
public class SaitamaMod {

    public static final String MODID = "saitama";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registers must be attached here, before the bus fires its registration events.
     */
    public SaitamaMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerEntityAttributes);

        // Register deferred registers
        ModItems.ITEMS.register(modEventBus);
        ModItems.CREATIVE_MODE_TABS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.BLOCK_ITEMS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("OnePunchCraft - Saitama Mod Initialized!");
    }

    /**
     * Fires only on the physical client, so key bindings are never set up on a dedicated server.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        KeyBindings.register();
    }

    /**
     * Calling get() works because entity types are already registered when this event fires.
     */
    private void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.GENOS.get(), GenosEntity.createAttributes().build());
        event.put(ModEntities.SUBTERRANEAN_WARRIOR.get(), SubterraneanWarriorEntity.createAttributes().build());
        event.put(ModEntities.SUBTERRANEAN_KING.get(), SubterraneanKingEntity.createAttributes().build());
        event.put(ModEntities.MARKET_CASHIER.get(), CashierEntity.createAttributes().build());
    }
}
