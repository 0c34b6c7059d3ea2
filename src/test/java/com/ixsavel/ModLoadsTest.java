/*
 * Boots the game host once and checks that the mod's registrations all landed. It checks the
 * server registries for items, blocks, the creative tab, default attributes for four mob types,
 * and the payload counts in both directions. It then checks the text dump that
 * ClientHost.registered() produces for key mappings, the HUD layer, model layers, entity renderers
 * and the player render layers.
 */
package com.ixsavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavel.entity.ModEntities;

import host.ClientHost;
import host.GameHost;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

/** Job 1: booted as the launcher does, the mod has registered everything it declares. */
class ModLoadsTest {
    @Test
    void bootRegistersEverything() {
        GameHost.start();
        // Only ids in the saitama namespace are counted, so vanilla and other mods' entries never
        // affect the totals.
        long items = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("saitama")).count();
        long blocks = BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals("saitama")).count();
        // This passes only while the mod's items outnumber its blocks by exactly eight. Adding an
        // item with no block, or a block with no item, requires changing the 8.
        assertEquals(blocks + 8, items);
        assertNotNull(BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("saitama", "tnt_saitama_death")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("saitama", "saitama_tab")));
        // A missing supplier here means the attribute registration for that entity type did not
        // run.
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.GENOS.get()));
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.SUBTERRANEAN_WARRIOR.get()));
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.SUBTERRANEAN_KING.get()));
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.MARKET_CASHIER.get()));
        // Twelve client-to-server payloads against one server-to-client. Adding or removing a
        // packet changes these counts.
        assertEquals(12, PayloadRegistrar.TO_SERVER.size());
        assertEquals(1, PayloadRegistrar.TO_CLIENT.size());

        String client = ClientHost.registered();
        // The first line starting with "key mappings" is split on commas to count the bindings.
        // orElseThrow fails the test outright if no such line exists.
        assertEquals(12, client.lines().filter(l -> l.startsWith("key mappings")).findFirst().orElseThrow().split(",").length);
        assertTrue(client.contains("saitama:saitama_hud"), client);
        for (String layer : new String[] {"saitama_red_cape", "genos", "subterranean_warrior", "subterranean_king", "cashier"}) {
            assertTrue(client.contains("saitama:" + layer), layer);
        }
        for (String type : new String[] {"custom_primed_tnt", "genos", "subterranean_warrior", "subterranean_king", "market_cashier"}) {
            // The trailing space pins the id's end, so a longer id that merely starts with the
            // same text cannot satisfy the check.
            assertTrue(client.contains("saitama:" + type + " "), type);
        }
        // This checks the order as well as the presence: the suit layer must come before the cape
        // layer in the player renderer's list.
        assertTrue(client.contains("[SaitamaSuitLayer, RealisticCapeLayer]"), client);
    }
}
