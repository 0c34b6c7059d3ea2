/*
 * Checks the rules the mod applies to the player through events the host posts. These cover login
 * stats and gifts, per-tick restoration, nearby monsters pushed away with a fear line in chat,
 * immunity to harm, thrown melee targets, creeper dust and what a respawned player keeps. Tests
 * act through console commands or by posting events and calling entity methods directly. They then
 * read health, attributes, inventory, velocities and console output. The fear cooldown is a static
 * wall-clock timestamp, so boot() resets it by reflection before each test.
 */
package com.ixsavel.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavel.entity.GenosEntity;
import com.ixsavel.entity.ModEntities;
import com.ixsavel.item.ModItems;

import host.Console;
import host.GameHost;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 2 to 8: Saitama's player rules, run by the events the host posts at its own moments. */
class PlayerRulesTest {
    private ServerPlayer player;

    @BeforeEach
    void boot() throws ReflectiveOperationException {
        GameHost.start();
        player = GameHost.player;
        // The fear timer is wall-clock time shared by every world in this JVM.
        var lastFear = CommonEvents.class.getDeclaredField("lastFearChatTime");
        lastFear.setAccessible(true);
        // 0 puts the last message far in the past, so no test's first fear line is held back by
        // the 15-second cooldown.
        lastFear.setLong(null, 0L);
    }

    private Entity summon(String type, double x, double z) {
        String line = Console.run("summon " + type + " " + x + " 64 " + z).lines().findFirst().orElseThrow();
        // The id is the last word of the reply's first line; any other reply shape makes parseInt
        // throw.
        return player.level().getEntity(Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1)));
    }

    private int count(ServerPlayer p, Item item) {
        // Sums counts across all main inventory stacks, so a gift given twice shows as 2 even in
        // separate slots.
        return p.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void loginGivesPowerGiftsAndWelcomeOnlyOnce() {
        // Login leaves him at a full 40 health with the raised attack, armor and knockback values
        // below.
        assertEquals(40.0f, player.getHealth());
        assertEquals(40.0f, player.getMaxHealth());
        // The host caps the value it reads at 2048; the base holds what the mod set.
        assertEquals(10000.0, player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        assertEquals(30.0, player.getAttributeValue(Attributes.ARMOR));
        assertEquals(1.0, player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
        assertTrue(player.shownMessages.contains("§6§l      [ONE PUNCH MAN: SAITAMA MOD]"));
        // A second login finds both gifts and gives none again.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(1, count(player, ModItems.SAITAMA_CAPE.get()));
        assertEquals(1, count(player, ModItems.LIMITER_REMOVER.get()));
    }

    @Test
    void eachTickKeepsTheBodyWhole() {
        player.getAbilities().mayfly = false;
        // Flight, food, fire and effects are all spoiled before one tick, so the tick has to
        // restore each one.
        player.getFoodData().setFoodLevel(3);
        player.getFoodData().setSaturation(0.0f);
        player.setRemainingFireTicks(100);
        for (var effect : List.of(MobEffects.POISON, MobEffects.WITHER, MobEffects.BLINDNESS, MobEffects.MOVEMENT_SPEED)) {
            player.addEffect(new MobEffectInstance(effect, 200, 0));
        }
        Console.run("tick");
        assertTrue(player.getAbilities().mayfly);
        // One tick refills food and saturation to 20 and puts out the fire.
        assertEquals(20, player.getFoodData().getFoodLevel());
        assertEquals(20.0f, player.getFoodData().getSaturationLevel());
        assertFalse(player.isOnFire());
        // Only the harmful three go.
        assertEquals(1, player.getActiveEffects().size());
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void aNearbyMonsterIsNudgedAndSpeaksItsFear() {
        Entity creeper = summon("minecraft:creeper", 3, 0);
        // A creeper 3 blocks away speaks within 20 ticks.
        assertTrue(Console.run("tick 20").contains("§7[Creeper] §fSssss..."));
        // It is pushed along +x, away from the player, beyond 3.05.
        assertTrue(creeper.getX() > 3.05, "" + creeper.getX());
    }

    @Test
    void fearSkipsFarMobsPicksTheStrongFirstAndSpeaksOncePer15Seconds() {
        Entity far = summon("minecraft:creeper", 20, 0);
        // At 20 blocks the creeper is out of range, so there is no line and no push.
        assertFalse(Console.run("tick 20").contains("[Creeper]"));
        assertEquals(20.0, far.getX());

        Entity warden = summon("minecraft:warden", 5, 0);
        // The zombie is as close as the warden, yet only the warden, the stronger mob, speaks.
        summon("minecraft:zombie", 5, 1);
        String out = Console.run("tick 20");
        assertTrue(out.contains("§4[Warden]"), out);
        assertFalse(out.contains("[Zombie]"), out);
        double pushed = warden.getX();
        assertTrue(pushed > 5.05, "" + pushed);
        // Still pushed a second later, but silent.
        assertFalse(Console.run("tick 20").contains("[Warden]"));
        assertTrue(warden.getX() > pushed);
    }

    @Test
    void nothingHurtsThePlayerButOthersStillTakeHarm() {
        LivingEntity zombie = (LivingEntity) summon("minecraft:zombie", 1, 0);
        ResourceLocation anvil = ResourceLocation.withDefaultNamespace("block.anvil.place");
        Console.run("tick 40");
        // The anvil sound is the sign that the zombie's attack reached the player.
        assertTrue(player.level().soundCounts.getOrDefault(anvil, 0) > 0, "the zombie never hit");
        assertEquals(40.0f, player.getHealth());

        // The kill command does not kill him: the same player object remains, at full health after
        // a tick.
        Console.run("kill");
        Console.run("tick");
        assertSame(player, GameHost.player);
        assertEquals(40.0f, player.getHealth());

        Console.run("kill " + zombie.getId());
        // Other creatures still die as usual.
        assertFalse(zombie.isAlive());
    }

    @Test
    void aMeleeHitThrowsTheTargetAndTheOwnersGenosPraises() {
        // Genos is built and owned directly, without the item, three blocks on the other side of
        // the player from the zombie.
        GenosEntity genos = ModEntities.GENOS.get().create(player.level());
        genos.moveTo(-3.0, 64.0, 0.0, 0.0f, 0.0f);
        genos.setOwnerUUID(player.getUUID());
        player.level().addFreshEntity(genos);
        Entity zombie = summon("minecraft:zombie", 2, 0);

        assertTrue(Console.run("attack " + zombie.getId()).contains("§e[Genos]"));
        // The hit sets the zombie's velocity to exactly 5 along +x and 1.5 up.
        assertEquals(5.0, zombie.getDeltaMovement().x, 1e-9);
        assertEquals(1.5, zombie.getDeltaMovement().y, 1e-9);
    }

    @Test
    void onlyADeadCreeperDropsDust() {
        Entity creeper = summon("minecraft:creeper", 3, 0);
        Entity zombie = summon("minecraft:zombie", -3, 0);
        Console.run("kill " + creeper.getId());
        Console.run("kill " + zombie.getId());
        // Searches a 20 × 10 × 20 box around both bodies: the zombie adds no drop, and the creeper
        // drops only dust.
        List<ItemEntity> drops = player.level().getEntitiesOfClass(ItemEntity.class, new AABB(-10, 60, -10, 10, 70, 10), e -> true);
        assertEquals(1, drops.size());
        ItemStack dust = drops.get(0).getItem();
        assertTrue(dust.is(ModItems.CREEPER_DUST.get()));
        // A creeper drops one or two dust.
        assertTrue(dust.getCount() == 1 || dust.getCount() == 2, "" + dust);
    }

    @Test
    void aDeathKeepsItemsAndExperienceButOtherClonesDoNot() {
        Console.run("give minecraft:diamond 5");
        // Set directly; the death must carry this level and the 5 diamonds over to the new player.
        player.experienceLevel = 7;
        // A black hole with no igniter takes everything in reach, Saitama too.
        Console.run("setblock 2 64 0 saitama:tnt_black_hole");
        Console.run("setblock 3 64 0 minecraft:redstone_block");
        // Within 90 ticks the black hole, powered by the redstone block beside it, has killed the
        // player, and GameHost.player is then the respawned one.
        String out = Console.run("tick 90");
        ServerPlayer fresh = GameHost.player;
        assertNotSame(player, fresh);
        assertEquals(5, count(fresh, Items.DIAMOND));
        assertEquals(7, fresh.experienceLevel);
        assertTrue(out.contains("§e✦ All your items and energy were preserved"), out);

        // Coming back from the End is no death: nothing carried, no message.
        ServerPlayer back = new ServerPlayer(GameHost.server, GameHost.server.overworld(), "Saitama");
        // false marks a clone that does not follow a death.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(back, fresh, false));
        assertEquals(0, count(back, Items.DIAMOND));
        assertEquals(0, back.experienceLevel);
        assertTrue(back.shownMessages.isEmpty());
    }
}
