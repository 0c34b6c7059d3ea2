/*
 * Exercises the mod's creatures in a running host. Tests summon or deploy them through console
 * commands, advance the world with tick, and check positions, health, targets, boss bars and the
 * chat or frame text the console returns. deployGenos() uses the item on a block and takes the
 * first Genos near the player. summon() reads the new entity's id from the command reply and looks
 * it up in the player's level, and rises() steps one tick at a time to catch the king's leap.
 */
package com.ixsavel.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavel.item.ModItems;

import java.util.List;

import host.Console;
import host.GameHost;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 26 to 29: Pocket Genos, Genos at work, the Subterranean King, the warrior and the cashier. */
class MobsTest {
    private ServerPlayer player;

    @BeforeEach
    void boot() {
        GameHost.start();
        player = GameHost.player;
    }

    private Entity summon(String type, double x, double z) {
        String out = Console.run("summon " + type + " " + x + " 64 " + z);
        // The reply carries the entity's number after " id "; the regex keeps only those digits,
        // and a reply without them leaves the whole text, so parseInt throws.
        return player.level().getEntity(Integer.parseInt(out.replaceAll("(?s).* id (\\d+)\\s.*", "$1")));
    }

    private List<GenosEntity> genosNear() {
        // Searches 8 blocks beyond the player's box in every direction.
        return player.level().getEntitiesOfClass(GenosEntity.class, player.getBoundingBox().inflate(8.0));
    }

    /** Deploys Genos from the item on top of the ground block at (3, 63, 0), as the player does. */
    private GenosEntity deployGenos() {
        Console.run("give saitama:genos_item");
        Console.run("use 3 63 0");
        // get(0) takes whichever Genos comes first, so callers deploy only one; the test that
        // places two counts them instead.
        return genosNear().get(0);
    }

    @Test
    void pocketGenosStandsOnTheFaceOwnedAndTheItemIsUsedUpUnlessCreative() {
        Console.run("give saitama:genos_item");
        String out = Console.run("use 3 63 0");
        assertTrue(out.contains("READY FOR DUTY, SENSEI!"), out);
        GenosEntity genos = genosNear().get(0);
        // Using the top of block (3, 63, 0) puts him at the centre of the block above: 3.5, 64,
        // 0.5.
        assertEquals(3.5, genos.getX());
        assertEquals(64.0, genos.getY());
        assertEquals(0.5, genos.getZ());
        assertEquals(player.getUUID(), genos.getOwnerUUID());
        // In survival the single item is used up, leaving the hand empty.
        assertTrue(player.getMainHandItem().isEmpty());

        Console.run("gamemode creative");
        Console.run("give saitama:genos_item");
        // In creative the second use still places a Genos but keeps the item in hand.
        Console.run("use 0 63 3 east");
        assertEquals(2, genosNear().size());
        assertTrue(player.getMainHandItem().is(ModItems.GENOS_ITEM.get()));
    }

    @Test
    void genosFollowsBurnsMonstersAndPraisesTheOwnersHits() {
        GenosEntity genos = deployGenos();
        Console.run("tp 12 64 0");
        // Forty ticks after the player moves to x 12, Genos has left 3.5 and passed x 6.
        Console.run("tick 40");
        assertTrue(genos.getX() > 6.0, "followed to x " + genos.getX());

        // Four blocks ahead of Genos and off the player's line; after two ticks it must be hurt or
        // burning, and either counts as an attack.
        Entity zombie = summon("minecraft:zombie", genos.getX() + 4.0, 3.0);
        Console.run("tick 2");
        assertTrue(((Zombie) zombie).getHealth() < 20.0f || zombie.isOnFire());

        Entity pig = summon("minecraft:pig", 12.0, 2.0);
        // The owner's hit on any mob, here a pig, gets a Genos line in chat.
        String out = Console.run("attack " + pig.getId());
        assertTrue(out.contains("[chat] §e[Genos] §b§l"), out);
    }

    @Test
    void onlyTheOwnersGenosPraises() {
        // A summoned Genos has no owner, so the player's hit draws no praise.
        summon("saitama:genos", 3.0, 0.0);
        Entity pig = summon("minecraft:pig", 0.0, 2.0);
        String out = Console.run("attack " + pig.getId());
        assertFalse(out.contains("[Genos]"), out);
    }

    @Test
    void aKillingBlowKnocksGenosDownUntilThreeIngotsRepairHim() {
        GenosEntity genos = deployGenos();
        String out = Console.run("kill " + genos.getId());
        assertTrue(out.contains("SYSTEMS CRITICAL"), out);
        Console.run("tick 30");
        // Thirty ticks after the fatal blow he is still alive, broken and held at 1 health.
        assertTrue(genos.isAlive() && genos.isBroken());
        assertEquals(1.0f, genos.getHealth());

        // Down, he neither fires nor follows.
        Zombie zombie = (Zombie) summon("minecraft:zombie", 6.0, 3.0);
        Console.run("tp 20 64 0");
        Console.run("tick 10");
        // The zombie three blocks away keeps its full 20 health, and Genos stays at x 3.5 though
        // the player has moved off.
        assertEquals(20.0f, zombie.getHealth());
        assertEquals(3.5, genos.getX());

        Console.run("give minecraft:iron_ingot 2");
        // Two ingots are not enough, so he stays broken.
        Console.run("interact " + genos.getId());
        assertTrue(genos.isBroken());
        Console.run("give minecraft:iron_ingot 3");
        out = Console.run("interact " + genos.getId());
        assertTrue(out.contains("REPAIRS COMPLETE!"), out);
        assertFalse(genos.isBroken());
        // Repair restores full health, and the hand is empty afterwards.
        assertEquals(genos.getMaxHealth(), genos.getHealth());
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void sneakingTakesGenosBackAsTheItemAndOnlyThen() {
        GenosEntity genos = deployGenos();
        // Without sneaking, interacting does not take him back.
        Console.run("interact " + genos.getId());
        assertTrue(genos.isAlive());
        Console.run("sneak on");
        String out = Console.run("interact " + genos.getId());
        assertTrue(out.contains("Entering standby mode."), out);
        assertTrue(genos.isRemoved());
        // The item is back somewhere in the main inventory.
        assertTrue(player.getInventory().items.stream().anyMatch(s -> s.is(ModItems.GENOS_ITEM.get())));
    }

    @Test
    void theKingsBarFollowsHisHealthAndGoesWithHimAndHeBurnsOnTheClient() {
        Entity king = summon("saitama:subterranean_king", 8.0, 0.0);
        Console.run("tick 1");
        // After one tick the king's bar is shown to the player, starting full.
        assertEquals(1, player.shownBossEvents.size());
        assertEquals(1.0f, player.shownBossEvents.get(0).getProgress());

        SubterraneanKingEntity living = (SubterraneanKingEntity) king;
        living.setHealth(living.getMaxHealth() * 0.25f);
        Console.run("tick 1");
        // Progress follows health over maximum, so a quarter of the health gives 0.25.
        assertEquals(0.25f, player.shownBossEvents.get(0).getProgress(), 1.0e-4f);

        Console.run("tick 20");
        // After 20 more ticks the rendered frame shows both flame and lava particles.
        String frame = Console.run("render");
        assertTrue(frame.contains("minecraft:flame") && frame.contains("minecraft:lava"), frame);

        Console.run("attack " + king.getId());
        // The player's hit drops the bar to 0 at once, and after 25 more ticks it is no longer
        // shown.
        Console.run("tick 1");
        assertEquals(0.0f, player.shownBossEvents.get(0).getProgress());
        Console.run("tick 25");
        assertTrue(player.shownBossEvents.isEmpty());
    }

    @Test
    void theKingLeapsEveryEightyTicksOnlyWithATarget() {
        Console.run("gamemode creative");
        Entity king = summon("saitama:subterranean_king", 8.0, 0.0);
        // A creative player is no target, so 100 ticks pass without a leap.
        assertFalse(rises(king, 100));
        Console.run("gamemode survival");
        // Once the player is in survival, a leap comes within five ticks.
        assertTrue(rises(king, 5));
        // Back on the ground, the timer starts again from 0.
        Console.run("tick 30");
        // From the leap, 30 + 40 = 70 ticks pass without a second one, and one comes by 115, which
        // fits an 80-tick timer restarted on landing.
        assertFalse(rises(king, 40));
        assertTrue(rises(king, 45));
    }

    private boolean rises(Entity king, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Console.run("tick");
            // 0.5 is above an ordinary jump's upward speed, so only a leap counts.
            if (king.getDeltaMovement().y > 0.5) return true;
        }
        return false;
    }

    @Test
    void theWarriorHuntsAndHitsAndTheCashierStandsLookingAtThePlayer() {
        Mob warrior = (Mob) summon("saitama:subterranean_warrior", 8.0, 0.0);
        Entity cashier = summon("saitama:market_cashier", 0.0, 4.0);
        Console.run("tick 40");
        // Within 40 ticks the warrior has chosen the player, closed to under 2 blocks and hit him.
        assertSame(player, warrior.getTarget());
        assertTrue(warrior.distanceTo(player) < 2.0);
        assertSame(warrior, player.getLastHurtByMob());

        // He turns to watch now and then, as mobs do; the player, due north of him, is at yaw 180.
        for (int i = 0; i < 600 && Math.abs(Math.abs(cashier.getYRot()) - 180.0f) > 1.0f; i++) {
            Console.run("tick");
        }
        // The loop ends once the yaw is within 1 degree of 180 of either sign, or after 600 ticks,
        // in which case this check fails.
        assertEquals(180.0f, Math.abs(cashier.getYRot()), 1.0f);
        assertEquals(0.0, cashier.getX());
        assertEquals(4.0, cashier.getZ());
        // The cashier stays on his spot and never takes a target.
        assertNull(((Mob) cashier).getTarget());
    }
}
