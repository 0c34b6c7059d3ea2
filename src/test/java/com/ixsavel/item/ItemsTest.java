/*
 * Starts the game host, then checks through console commands that each of the eight items shows a
 * formatted tooltip of at least four lines, that eating the beef bowl gives three timed effects
 * and empties the hand, and that the creative tab lists exactly the eight items followed by every
 * block item.
 */
package com.ixsavel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavel.block.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import host.Console;
import host.GameHost;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

/** Job 30: every item's tooltip, the beef bowl, the creative tab. */
class ItemsTest {
    private static final String[] ITEMS = {"saitama_cape", "limiter_remover", "robotic_core", "genos_item",
            "saitama_beef_bowl", "dream_key", "creeper_dust", "dream_drink"};

    @Test
    void tooltipsTheBeefBowlAndTheTab() {
        GameHost.start();
        ServerPlayer player = GameHost.player;
        for (String item : ITEMS) {
            // The name, then the item's own lines.
            String tooltip = Console.run("tooltip saitama:" + item);
            assertTrue(tooltip.lines().count() >= 4 && tooltip.contains("§"), tooltip);
        }

        // Eaten on a full bar.
        Console.run("give saitama:saitama_beef_bowl");
        assertEquals("CONSUME\n", Console.run("use"));
        // Amplifier 2 is effect level III, and 3600 ticks is three minutes at twenty ticks a
        // second; regeneration gets 600 ticks, thirty seconds.
        assertEffect(player.getEffect(MobEffects.MOVEMENT_SPEED), 2, 3600);
        assertEffect(player.getEffect(MobEffects.DAMAGE_BOOST), 2, 3600);
        assertEffect(player.getEffect(MobEffects.REGENERATION), 3, 600);
        assertTrue(player.getMainHandItem().isEmpty());

        List<String> expected = new ArrayList<>();
        for (String item : ITEMS) {
            expected.add("saitama:" + item);
        }
        ModBlocks.BLOCK_ITEMS.getEntries().forEach(entry -> expected.add(BuiltInRegistries.ITEM.getKey((Item) entry.get()).toString()));
        // Eight items plus 153 block items, so adding a block changes this count.
        assertEquals(8 + 153, expected.size());
        // Only lines indented by two spaces are tab entries, and comparing the lists also checks
        // their order.
        List<String> tab = Console.run("tab").lines().filter(line -> line.startsWith("  ")).map(String::strip).toList();
        assertEquals(expected, tab);
    }

    /**
     * If the player lacks the effect, getEffect returns null, so the test fails here with a
     * NullPointerException rather than an assertion message.
     */
    private static void assertEffect(MobEffectInstance effect, int amplifier, int duration) {
        assertEquals(amplifier, effect.getAmplifier());
        assertEquals(duration, effect.getDuration());
    }
}
