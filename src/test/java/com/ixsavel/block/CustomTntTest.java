/*
 * Exercises the mod's TNT blocks end to end through the host console. Each test starts a fresh
 * world, places a TNT at y 64 on the ground, lights it one of several ways, and advances ticks. It
 * then inspects the primed entities and the blocks left behind. Three helpers read the live world:
 * primed lists the primed TNT inside a large box, block reads a single cell, and tnt looks a block
 * up by its saitama id.
 */
package com.ixsavel.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.ixsavel.entity.CustomPrimedTnt;

import host.Console;
import host.GameHost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 24 and 25: every way to light the mod's TNT, its fuses, and the effects each type sets off. */
class CustomTntTest {
    @BeforeEach
    void freshWorld() {
        // Each test starts from a fresh world, so craters and primed entities from the previous
        // test never leak in.
        GameHost.start();
    }

    private static List<CustomPrimedTnt> primed() {
        // The box spans ±300 on x and z and −100 to 400 on y, which covers every position these
        // tests light. A TNT thrown further would not be counted.
        return GameHost.player.serverLevel().getEntitiesOfClass(CustomPrimedTnt.class, new AABB(-300, -100, -300, 300, 400, 300));
    }

    private static Block block(int x, int y, int z) {
        return GameHost.player.level().getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    private static Block tnt(String name) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("saitama", name));
    }

    // Lit, the block goes and a primed TNT carrying it takes its place until the fuse blows a crater.
    private static void assertPrimedFrom(String name, int x, int z) {
        // The lit block must be gone from its cell, and exactly one primed entity must carry that
        // same block type.
        assertEquals(Blocks.AIR, block(x, 64, z));
        assertEquals(1, primed().size());
        assertEquals(tnt(name), primed().get(0).getBlockState().getBlock());
    }

    @Test
    void flintAndSteelLightsItAndTheFuseBlowsACrater() {
        Console.run("give minecraft:flint_and_steel");
        Console.run("setblock 0 64 30 saitama:tnt_plus");
        Console.run("use 0 64 30");
        assertPrimedFrom("tnt_plus", 0, 30);
        // The fuse is 80 ticks. At 79 the ground under the block is still grass, and the 80th tick
        // blows it.
        Console.run("tick 79");
        assertEquals(Blocks.GRASS_BLOCK, block(0, 63, 30));
        Console.run("tick 1");
        assertTrue(primed().isEmpty());
        assertEquals(Blocks.AIR, block(0, 63, 30));
        // The crater reaches at least four blocks down and five to the side of the lit cell.
        assertEquals(Blocks.AIR, block(0, 60, 35));
    }

    @Test
    void redstoneBesideLightsIt() {
        Console.run("setblock 0 64 30 saitama:tnt_plus");
        Console.run("setblock 1 64 30 minecraft:redstone_block");
        assertPrimedFrom("tnt_plus", 0, 30);
    }

    @Test
    void fireBesideLightsIt() {
        Console.run("setblock 0 64 30 saitama:tnt_plus");
        Console.run("setblock 0 64 31 minecraft:fire");
        assertPrimedFrom("tnt_plus", 0, 30);
    }

    @Test
    void aBurningArrowLightsIt() {
        Console.run("setblock 0 64 20 saitama:tnt_plus");
        // The shot is aimed just above the block's top face, and the 10 ticks give the arrow time
        // to reach and light it.
        Console.run("shoot 0 65.8 20");
        Console.run("tick 10");
        assertPrimedFrom("tnt_plus", 0, 20);
    }

    // A blast that reaches another TNT block sets it off in turn, and that one keeps its own effect.
    @Test
    void aBlastSetsOffTheTntInItAndThatKeepsItsEffect() {
        Console.run("setblock 0 64 30 saitama:tnt_plus");
        Console.run("setblock 0 64 35 saitama:tnt_ice");
        Console.run("setblock 1 64 30 minecraft:redstone_block");
        // The first blast at tick 80 reaches the ice TNT five blocks away and primes it. That one
        // then needs its own 80 ticks before its effect shows.
        Console.run("tick 80");
        assertEquals(Blocks.AIR, block(0, 64, 35));
        assertEquals(1, primed().size());
        assertEquals(tnt("tnt_ice"), primed().get(0).getBlockState().getBlock());
        Console.run("tick 80");
        // The blocks command dumps the cells within 10 of the ice TNT's spot, and packed ice must
        // appear among them.
        String ice = Console.run("blocks 0 64 35 10");
        assertTrue(ice.contains("minecraft:packed_ice"), ice);
    }

    @Test
    void instantBlowsAtOnceAndDelayedWaitsLonger() {
        Console.run("setblock 0 64 30 saitama:tnt_instant");
        Console.run("setblock 1 64 30 minecraft:redstone_block");
        // The instant type leaves no primed entity at all. The crater is already there on the same
        // step that lit it.
        assertTrue(primed().isEmpty());
        assertEquals(Blocks.AIR, block(0, 63, 30));

        Console.run("setblock 0 64 -30 saitama:tnt_delayed");
        Console.run("setblock 1 64 -30 minecraft:redstone_block");
        Console.run("tick 80");
        // The delayed type is still primed after the normal 80 ticks and gone by 160, so its fuse
        // falls between 81 and 160.
        assertPrimedFrom("tnt_delayed", 0, -30);
        Console.run("tick 80");
        assertTrue(primed().isEmpty());
        assertEquals(Blocks.AIR, block(0, 63, -30));
    }

    // Each TNT block the mod registers, lit on a fresh world beside a zombie, blows and runs its effect through.
    @Test
    void everyTntBlowsAndRunsItsEffect() {
        int count = 0;
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
            if (!(BuiltInRegistries.BLOCK.get(id) instanceof CustomTntBlock)) continue;
            // A new world for each block means one TNT's crater or effect cannot change the next
            // one's test.
            GameHost.start();
            Console.run("gamemode creative");
            Console.run("give minecraft:flint_and_steel");
            Console.run("summon minecraft:zombie 3 64 8");
            Console.run("setblock 0 64 8 " + id);
            Console.run("use 0 64 8");
            // The 400-tick cap ends the loop even if a TNT never blows, and the assertion below
            // then names the failing id.
            for (int ticks = 0; ticks < 400 && !primed().isEmpty(); ticks++) {
                GameHost.tick(1);
            }
            assertTrue(primed().isEmpty(), id.toString());
            assertFalse(block(0, 64, 8) instanceof CustomTntBlock, id.toString());
            count++;
        }
        // The count fixes how many CustomTntBlock entries the registry holds. Adding or removing a
        // TNT type requires changing 150.
        assertEquals(150, count);
    }

    @Test
    void survivalWearsTheIgnitersAndCreativeKeepsThem() {
        Console.run("gamemode survival");
        Console.run("give minecraft:flint_and_steel");
        Console.run("setblock 0 64 30 saitama:tnt_plus");
        Console.run("use 0 64 30");
        // In survival, one flint-and-steel use costs one point of durability, and one fire charge
        // is taken from the stack of three.
        assertEquals(1, GameHost.player.getMainHandItem().getDamageValue());
        Console.run("give minecraft:fire_charge 3");
        Console.run("setblock 0 64 -30 saitama:tnt_plus");
        Console.run("use 0 64 -30");
        assertEquals(2, GameHost.player.getMainHandItem().getCount());

        Console.run("gamemode creative");
        Console.run("setblock 30 64 0 saitama:tnt_plus");
        Console.run("use 30 64 0");
        // In creative, neither the fire charge count nor the flint's durability changes.
        assertEquals(2, GameHost.player.getMainHandItem().getCount());
        Console.run("give minecraft:flint_and_steel");
        Console.run("setblock -30 64 0 saitama:tnt_plus");
        Console.run("use -30 64 0");
        ItemStack flint = GameHost.player.getMainHandItem();
        assertEquals(0, flint.getDamageValue());
        // All four placed TNTs are primed and still waiting, since no fuse has reached 80 ticks.
        assertEquals(4, primed().size());
    }

    // The wither TNT's blast is small; its mob list reaches the player who lit it and a zombie alike.
    @Test
    void theIgniterIsLeftOutOfTheMobList() {
        Console.run("give minecraft:flint_and_steel");
        Console.run("setblock 0 64 9 saitama:tnt_wither");
        Console.run("use 0 64 9");
        Console.run("tick 79");
        // The zombie is summoned 10 blocks south one tick before the blast. Its id is cut from the
        // end of the summon output, which ends with "id" and the number.
        int id = Integer.parseInt(Console.run("summon minecraft:zombie 0.5 64 19").trim().replaceAll(".* id ", ""));
        Console.run("tick 1");
        assertTrue(primed().isEmpty());
        assertTrue(((LivingEntity) GameHost.player.level().getEntity(id)).hasEffect(MobEffects.WITHER));
        assertFalse(GameHost.player.hasEffect(MobEffects.WITHER));
    }

    // West of the origin the leveler still clears the columns round its own cell.
    @Test
    void theLevelerLevelsItsOwnColumnsAtNegativeX() {
        Console.run("setblock -40 64 40 saitama:tnt_flatten");
        Console.run("setblock -41 66 40 minecraft:stone");
        // The redstone block lights the TNT, and the stone two blocks up in the western neighbour
        // column is the target the leveler must clear.
        Console.run("setblock -40 64 41 minecraft:redstone_block");
        Console.run("tick 80");
        assertEquals(Blocks.AIR, block(-41, 66, 40));
        // After the blast, the neighbour column is empty above and has grass at y 64.
        assertEquals(Blocks.GRASS_BLOCK, block(-41, 64, 40));
    }

    @Test
    void theLightningStormStrikesTheGround() {
        Console.run("setblock 0 64 30 saitama:tnt_lightning");
        Console.run("setblock 1 64 30 minecraft:redstone_block");
        Console.run("tick 80");
        List<LightningBolt> bolts = GameHost.player.serverLevel().getEntitiesOfClass(LightningBolt.class, new AABB(-300, -100, -300, 300, 400, 300));
        assertFalse(bolts.isEmpty());
        // Every bolt must land at or below y 64, the top of the ground the TNT sat on.
        bolts.forEach(bolt -> assertTrue(bolt.getY() <= 64.0, "struck at y " + bolt.getY()));
    }

    @Test
    void anUnknownTypeGetsThePlainBlast() {
        // The block is built directly, not taken from the registry, and exploded with no igniter.
        new CustomTntBlock(4f, 20f, 150).explode(GameHost.player.serverLevel(), 0.5, 64.5, 30.5, null);
        assertEquals(Blocks.AIR, block(0, 63, 30));
        // The plain blast digs under its centre but leaves grass six blocks away.
        assertEquals(Blocks.GRASS_BLOCK, block(0, 63, 36));
    }
}
