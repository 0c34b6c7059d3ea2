/*
 * Checks the boredom meter end to end. Server ticks raise each player's count, and alerts appear
 * at fixed fractions of BoredomManager.MAX_BOREDOM_TICKS. Reaching the maximum sends the player to
 * the dream level, and every 20 ticks the count is sent to the static client meter in
 * BoredomClientManager, which the tests read back. Items are given and used through the console,
 * and one test builds its own server with no dream level. The worked numbers use a maximum of
 * 12000 ticks, which the alert and percent checks imply.
 */
package com.ixsavel.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavel.block.ModBlocks;
import com.ixsavel.client.BoredomClientManager;
import com.ixsavel.item.DreamKeyItem;
import com.ixsavel.item.ModItems;

import host.Console;
import host.GameHost;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 9 to 11: the boredom meter, the dream drink and the dream key, through the host's ticks and the console. */
class BoredomTest {
    private ServerPlayer player;

    @BeforeEach
    void boot() {
        GameHost.start();
        player = GameHost.player;
        // The client's meter is static and outlives the worlds of earlier tests.
        BoredomClientManager.update(0, BoredomManager.MAX_BOREDOM_TICKS);
    }

    private void assertInDream(ServerPlayer p) {
        // Arrival in the dream is at 0.5, 65, 0.5 whether it comes from the meter or the key.
        assertEquals(DreamKeyItem.DREAM_DIMENSION, p.level().dimension());
        assertEquals(0.5, p.getX());
        assertEquals(65.0, p.getY());
        assertEquals(0.5, p.getZ());
    }

    @Test
    void meterAlertsAtExactlyThreeQuartersAndNineTenthsThenSendsToTheDream() {
        // 8999 ticks are one short of 9000, three quarters of 12000, so the first alert comes on
        // the next tick.
        assertFalse(Console.run("tick 8999").contains("Boredom Alert"));
        assertTrue(Console.run("tick").contains("[action bar] §e💤 [Boredom Alert] §7Your eyelids feel heavy... Dream Meter: §675%"));
        // 9000 + 1799 = 10799, so the next tick reaches 10800, nine tenths.
        assertFalse(Console.run("tick 1799").contains("Boredom Alert"));
        assertTrue(Console.run("tick").contains("[action bar] §c⚠ [Boredom Alert: 90%]"));
        // That makes 11999 ticks in all, still in the overworld; the 12000th sends the player to
        // sleep.
        assertFalse(Console.run("tick 1199").contains("FALLEN ASLEEP"));
        assertEquals(Level.OVERWORLD, player.level().dimension());

        assertTrue(Console.run("tick").contains("§4§l⚡ SAITAMA HAS FALLEN ASLEEP FROM OVERWHELMING BOREDOM! ⚡"));
        assertInDream(player);
        // The count restarts at 0 on arrival.
        assertEquals(0, BoredomManager.getBoredom(player));
        // The player stands on the dream's floor, whose top is y 64, and the count stays at 0 there.
        Console.run("tick 40");
        assertEquals(65.0, player.getY());
        assertSame(ModBlocks.PULSING_FLESH_STONE.get(), player.level().getBlockState(player.blockPosition().below()).getBlock());
        assertEquals(0, BoredomManager.getBoredom(player));
        assertEquals(0, BoredomClientManager.getBoredom());
    }

    @Test
    void hudIsToldEveryTwentyTicks() {
        Console.run("tick 39");
        // The client last heard at tick 20, so after 39 ticks it still shows 20; the send at tick
        // 40 updates it.
        assertEquals(20, BoredomClientManager.getBoredom());
        Console.run("tick");
        assertEquals(40, BoredomClientManager.getBoredom());
    }

    @Test
    void deadAndSpectatingPlayersKeepTheirCountAndGetNoSync() {
        BoredomManager.setBoredom(player, 100);
        Console.run("gamemode spectator");
        Console.run("tick 40");
        // Spectating holds the count at 100, and the client, set to 0 in boot(), is never told.
        assertEquals(100, BoredomManager.getBoredom(player));
        assertEquals(0, BoredomClientManager.getBoredom());

        Console.run("gamemode survival");
        player.setHealth(0.0f);
        Console.run("tick");
        // A player at 0 health also keeps 100 through a tick.
        assertEquals(100, BoredomManager.getBoredom(player));
    }

    @Test
    void countResetsWithoutTeleportWhenTheDreamLevelIsMissing() {
        MinecraftServer dreamless = new MinecraftServer() {
            @Override
            public ServerLevel getLevel(ResourceKey<Level> dimension) {
                // Every other dimension comes from the real server; only the dream level is
                // missing.
                return dimension.equals(DreamKeyItem.DREAM_DIMENSION) ? null : super.getLevel(dimension);
            }
        };
        ServerPlayer sleeper = new ServerPlayer(dreamless, dreamless.overworld(), "Sleeper");
        dreamless.overworld().addNewPlayer(sleeper);
        // One tick short of the maximum, so the single server tick below reaches it.
        BoredomManager.setBoredom(sleeper, BoredomManager.MAX_BOREDOM_TICKS - 1);
        dreamless.tickServer(() -> true);
        assertEquals(0, BoredomManager.getBoredom(sleeper));
        assertEquals(Level.OVERWORLD, sleeper.level().dimension());
        // The count still resets, but the player stays in the overworld and is not told of falling
        // asleep.
        assertFalse(sleeper.shownMessages.stream().anyMatch(line -> line.contains("FALLEN ASLEEP")));
    }

    @Test
    void clientPercentIsClampedAndFallsBackToTheDefaultMaximum() {
        BoredomClientManager.update(13000, 12000);
        // 13000 of 12000 would be 108%, clamped to 100; a negative count gives 0.
        assertEquals(100, BoredomClientManager.getBoredomPercent());
        BoredomClientManager.update(-20, 12000);
        assertEquals(0, BoredomClientManager.getBoredomPercent());
        BoredomClientManager.update(3000, 0);
        // A maximum of 0 falls back to the default of 12000, so 3000 reads as 25%.
        assertEquals(25, BoredomClientManager.getBoredomPercent());
    }

    @Test
    void dreamDrinkEmptiesTheMeterAtOnceAndLeavesABottle() {
        Console.run("tick 500");
        // 500 ticks end on a send, since 500 is a multiple of 20.
        assertEquals(500, BoredomClientManager.getBoredom());
        Console.run("give saitama:dream_drink");
        assertTrue(Console.run("use").contains("Dream Meter reset to §a0%"));
        assertEquals(0, BoredomManager.getBoredom(player));
        assertEquals(0, BoredomClientManager.getBoredom());
        // A single drink leaves the empty bottle in the hand.
        assertTrue(player.getMainHandItem().is(Items.GLASS_BOTTLE));

        // From a stack, one is drunk and the bottle goes to the inventory; in creative the drink stays.
        Console.run("give saitama:dream_drink 3");
        Console.run("use");
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals(1, player.getInventory().items.stream().filter(s -> s.is(Items.GLASS_BOTTLE)).count());
        Console.run("gamemode creative");
        Console.run("use");
        // In creative the stack of 2 is not reduced.
        assertEquals(2, player.getMainHandItem().getCount());
        assertTrue(player.getMainHandItem().is(ModItems.DREAM_DRINK.get()));
    }

    @Test
    void dreamKeyGoesInAndWakesUpOnTheSurface() {
        Console.run("give saitama:dream_key");
        assertTrue(Console.run("use").contains("You enter the Subterranean Dream Dimension!"));
        assertInDream(player);
        // Moves within the dream to a spot whose x is checked again after waking.
        Console.run("tp 20.5 65 -7.5");
        assertTrue(Console.run("use").contains("You wake up."));
        assertEquals(Level.OVERWORLD, player.level().dimension());
        assertEquals(64.0, player.getY());
        assertEquals(20.5, player.getX());
        // Waking puts the player on the overworld surface, at y 64 here, keeping x, and the key is
        // not used up.
        assertTrue(player.getMainHandItem().is(ModItems.DREAM_KEY.get()));
    }
}
