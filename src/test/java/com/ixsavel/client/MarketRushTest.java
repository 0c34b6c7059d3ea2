/*
 * Drives the market rush through the console: the M-key payload, the shop built on the server, and
 * the per-tick countdown. The rush state lives in static fields on MarketManager, so each test
 * resets them after boot. rush presses the key and runs one tick so the server handles the
 * payload. enterShop teleports into the shop and ticks once, so the arrival check runs.
 */
package com.ixsavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavel.entity.CashierEntity;
import com.ixsavel.item.ModItems;

import host.Console;
import host.GameHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 23: the market rush, from the M key through the payload to the per-tick check on the server. */
class MarketRushTest {
    private ServerPlayer player;

    @BeforeEach
    void boot() {
        GameHost.start();
        player = GameHost.player;
        // The rush is one static state shared by every world in this JVM.
        MarketManager.eventActive = false;
        MarketManager.marketPos = null;
        MarketManager.remainingTicks = 0;
        MarketManager.reached = false;
    }

    private String rush() {
        // The key press only sends the payload. The following tick is what lets the server act on
        // it, and its console output carries the chat lines.
        Console.run("key market_dash");
        return Console.run("tick");
    }

    private int bowls() {
        // Bowls are summed over every inventory slot, so split stacks count together.
        return player.getInventory().items.stream().filter(s -> s.is(ModItems.SAITAMA_BEEF_BOWL.get())).mapToInt(ItemStack::getCount).sum();
    }

    private String enterShop() {
        BlockPos base = MarketManager.marketPos;
        // The offsets put the player one block above the floor, in line with the door gap at x +
        // 4, and three and a half blocks inside.
        Console.run("tp " + (base.getX() + 4.5) + " " + (base.getY() + 1) + " " + (base.getZ() + 3.5));
        return Console.run("tick");
    }

    @Test
    void rushBuildsTheShopAheadAndReachingItPaysEightBowls() {
        // Yaw 0 faces +z and pitch −60 looks upward. The next assertions show that the pitch does
        // not lift the shop off the ground.
        Console.run("tp 0 64 0 0 -60");
        assertTrue(rush().contains("§c§l⚡ ATTENTION: Z-CITY SUPERMARKET SALE HAS BEGUN! ⚡"));
        // Facing +z from the origin, even looking up, the shop stands on the ground 100 blocks ahead.
        BlockPos base = MarketManager.marketPos;
        // The shop is 100 blocks straight ahead on +z, with its base at ground level.
        assertEquals(new BlockPos(0, 64, 100), base);
        var level = player.serverLevel();
        assertSame(Blocks.POLISHED_ANDESITE, level.getBlockState(base).getBlock());
        assertSame(Blocks.GLASS, level.getBlockState(base.offset(3, 1, 0)).getBlock());
        assertTrue(level.getBlockState(base.offset(4, 1, 0)).isAir(), "door gap");
        assertSame(Blocks.SMOOTH_QUARTZ, level.getBlockState(base.offset(0, 1, 3)).getBlock());
        assertSame(Blocks.QUARTZ_BLOCK, level.getBlockState(base.offset(0, 5, 0)).getBlock());
        assertSame(Blocks.RED_WOOL, level.getBlockState(base.offset(0, 4, -1)).getBlock());
        assertSame(Blocks.SEA_LANTERN, level.getBlockState(base.offset(4, 4, 3)).getBlock());
        assertSame(Blocks.BEACON, level.getBlockState(base.offset(4, 6, 3)).getBlock());
        // The 3 × 3 gold blocks one layer under the beacon form the beacon's base.
        for (BlockPos under : BlockPos.betweenClosed(base.offset(3, 5, 2), base.offset(5, 5, 4))) {
            assertSame(Blocks.GOLD_BLOCK, level.getBlockState(under).getBlock(), "the beacon's base");
        }
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(base.offset(4, 1, 5));
        // Slots 12 to 14 are the middle three of the chest's second row, so the goods sit centred
        // in a 27-slot chest.
        assertEquals("5 minecraft:golden_apple", chest.getItem(12).toString());
        assertEquals("16 saitama:saitama_beef_bowl", chest.getItem(13).toString());
        assertEquals("32 minecraft:emerald", chest.getItem(14).toString());

        List<CashierEntity> cashiers = level.getEntitiesOfClass(CashierEntity.class, new AABB(base).inflate(10.0));
        assertEquals(1, cashiers.size());
        CashierEntity cashier = cashiers.get(0);
        assertEquals("§e§lZ-City Cashier (Bargain Clerk)", cashier.getName().getString());
        Console.run("attack " + cashier.getId());
        // The cashier's health is still 20 after the player's hit.
        assertEquals(20.0f, cashier.getHealth());

        assertTrue(enterShop().contains("§a§l🎉 YOU MADE IT IN TIME!"));
        assertEquals(8, bowls());
        // A successful arrival ends the event, so the same trip cannot pay twice.
        assertFalse(MarketManager.eventActive);
    }

    @Test
    void secondRushIsRefusedWhileOneRuns() {
        rush();
        BlockPos first = MarketManager.marketPos;
        Console.run("tp 0 64 0 90 0");
        assertTrue(rush().contains("§cA supermarket bargain rush is already active! Follow the beacon!"));
        assertEquals(first, MarketManager.marketPos);
        // The timer starts at 1200 and drops one per server tick. Two rushes mean two ticks, which
        // leaves 1198, and the refused second press did not reset it.
        assertEquals(1198, MarketManager.remainingTicks);
    }

    @Test
    void reachingTheShopOnTheLastTickStillWins() {
        rush();
        // After 1199 ticks in total, one tick remains.
        Console.run("tick 1198");
        assertEquals(1, MarketManager.remainingTicks);
        String out = enterShop();
        // Arriving on the tick that uses up the count still pays, and no sale-ended message is
        // printed.
        assertTrue(out.contains("YOU MADE IT IN TIME!"), out);
        assertFalse(out.contains("SALE ENDED"));
        assertEquals(8, bowls());
    }

    @Test
    void timeoutEndsTheSaleButLeavesTheShop() {
        rush();
        // The 1200th tick ends the sale.
        assertTrue(Console.run("tick 1199").contains("§c§l⏱️ SALE ENDED!"));
        assertFalse(MarketManager.eventActive);
        assertEquals(new BlockPos(0, 64, 100), MarketManager.marketPos);
        // The timeout clears the active flag but keeps marketPos and the built shop, down to the
        // beacon.
        assertSame(Blocks.BEACON, player.serverLevel().getBlockState(MarketManager.marketPos.offset(4, 6, 3)).getBlock());
        // Too late: arriving now gives nothing.
        assertFalse(enterShop().contains("YOU MADE IT"));
        assertEquals(0, bowls());
    }
}
