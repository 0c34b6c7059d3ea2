/*
 * Each test presses one ability key through the console, runs the client and server for a set
 * number of ticks, and checks zombies placed at chosen offsets, block states along the player's
 * line of sight and the chat output. Before each test the host restarts, and static timers,
 * pending flags and queued clicks are cleared, because they outlive the world. Moves with a
 * wind-up are checked one tick before they land and one tick after. The last test round-trips
 * every payload's stream codec.
 */
package com.ixsavel.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavel.client.CinematicManager;
import com.ixsavel.client.MarketManager;
import com.ixsavel.network.packet.AerialSlamPayload;
import com.ixsavel.network.packet.ConsecutivePunchPayload;
import com.ixsavel.network.packet.CoreDrillPayload;
import com.ixsavel.network.packet.DeathPunchPayload;
import com.ixsavel.network.packet.MachDashPayload;
import com.ixsavel.network.packet.MarketDashPayload;
import com.ixsavel.network.packet.MeteorPunchPayload;
import com.ixsavel.network.packet.NormalPunchPayload;
import com.ixsavel.network.packet.SeriousPunchPayload;
import com.ixsavel.network.packet.SeriousSneezePayload;
import com.ixsavel.network.packet.SideHopsPayload;
import com.ixsavel.network.packet.TableFlipPayload;

import host.Console;
import host.GameHost;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 12 to 22 and the press of 23: each key pressed from the console runs through the client tick and its payload
 * to the server's result. The player stands at (0, 64, 0) looking along +z on ground whose top is y 63, bedrock at 56.
 */
class KeyAbilitiesTest {
    @BeforeEach
    void boot() {
        GameHost.start();
        // The moves' timers and the queued presses live on across worlds in the JVM.
        CinematicManager.seriousPunchTicks = CinematicManager.deathPunchTicks = CinematicManager.aerialSlamTicks = 0;
        CinematicManager.consecutivePunchesTicks = CinematicManager.sideHopsTicks = CinematicManager.sneezeTicks = 0;
        CinematicManager.machDashTicks = CinematicManager.coreDrillTicks = 0;
        CinematicManager.seriousPunchPending = CinematicManager.deathPunchPending = false;
        // consumeClick returns true once for each queued press, so looping until it returns false
        // drops any press a previous test left unconsumed.
        for (KeyMapping key : Minecraft.getInstance().options.keyMappings) {
            while (key.consumeClick()) { }
        }
    }

    private static ServerLevel level() {
        return GameHost.player.serverLevel();
    }

    private static Zombie zombie(double x, double z) {
        // At y 64 the zombie stands on the ground, whose top block is at y 63.
        Zombie zombie = EntityType.ZOMBIE.create(level());
        zombie.moveTo(x, 64.0, z, 0.0f, 0.0f);
        level().addFreshEntity(zombie);
        return zombie;
    }

    private static boolean is(int x, int y, int z, Block block) {
        return level().getBlockState(new BlockPos(x, y, z)).is(block);
    }

    // Presses the key, then runs the ticks; returns what the console printed, chat included.
    private static String press(String key, int ticks) {
        // The key command only queues the press, and nothing happens until the ticks run, so a
        // tick count of at least 1 is needed.
        return Console.run("key " + key) + Console.run("tick " + ticks);
    }

    @Test
    void normalPunchKillsTheMobUnderTheCrosshair() {
        // The zombie at x 1.5 is off the look line along x 0, so only the one straight ahead
        // should be struck.
        Zombie aside = zombie(1.5, 3.0);
        Zombie aimed = zombie(0.0, 2.0);
        press("normal_punch", 1);
        assertFalse(aimed.isAlive());
        assertTrue(aimed.getZ() > 2.0, "thrown away");
        assertTrue(aside.isAlive());
    }

    @Test
    void normalPunchFallsBackToTheFirstMobInFront() {
        // The nearer mob is behind the player, so the fallback has to choose by direction, not by
        // distance alone.
        Zombie behind = zombie(0.0, -2.0);
        Zombie ahead = zombie(0.0, 5.0);
        press("normal_punch", 1);
        assertFalse(ahead.isAlive());
        assertTrue(behind.isAlive());
    }

    @Test
    void seriousPunchCutsTheTrenchAfterItsWindUp() {
        Zombie ahead = zombie(0.0, 20.0);
        Zombie behind = zombie(0.0, -40.0);
        // Unbreakable barriers sit in the trench's path: one at y 62 in the ground, one at y 64
        // above the surface.
        level().setBlockAndUpdate(new BlockPos(2, 62, 30), Blocks.BARRIER.defaultBlockState());
        level().setBlockAndUpdate(new BlockPos(2, 64, 33), Blocks.BARRIER.defaultBlockState());
        // The 40 ticks cover the wind-up, so the mob and the ground are still whole; the punch
        // lands on the 41st tick.
        press("serious_punch", 40);
        assertTrue(ahead.isAlive());
        assertTrue(is(0, 63, 20, Blocks.GRASS_BLOCK));
        assertTrue(Console.run("tick").contains("SERIOUS PUNCH!"));
        assertFalse(ahead.isAlive());
        assertTrue(behind.isAlive());
        // The trench runs from the surface down to y 57 and reaches out to x 3 at z 60, but it
        // stops at the bedrock at y 56.
        assertTrue(is(0, 63, 20, Blocks.AIR) && is(0, 57, 20, Blocks.AIR) && is(3, 60, 60, Blocks.AIR));
        assertTrue(is(0, 56, 20, Blocks.BEDROCK) && is(2, 62, 30, Blocks.BARRIER) && is(2, 64, 33, Blocks.BARRIER),
                "unbreakable blocks stay, even over a block thrown up");
        assertTrue(is(0, 63, 1, Blocks.GRASS_BLOCK), "the ground at the player's feet is spared");
    }

    @Test
    void consecutivePunchesClearAheadAndHitMobsInFront() {
        level().setBlockAndUpdate(new BlockPos(0, 65, 8), Blocks.STONE.defaultBlockState());
        Zombie ahead = zombie(0.0, 10.0);
        Zombie behind = zombie(0.0, -10.0);
        press("consecutive_punches", 1);
        assertTrue(is(0, 65, 8, Blocks.AIR));
        assertFalse(ahead.isAlive());
        assertTrue(behind.isAlive());
        // The new zombie stands where the first one died, so if it survives the second press, the
        // cooldown refused that press.
        Zombie next = zombie(0.0, 10.0);
        press("consecutive_punches", 1);
        assertTrue(next.isAlive(), "the second burst came within its cooldown");
    }

    @Test
    void tableFlipTearsUpTheGroundAheadAndLaunchesMobs() {
        Zombie there = zombie(0.0, 16.0);
        assertTrue(press("serious_table_flip", 1).contains("SERIOUS TABLE FLIP!"));
        assertFalse(there.isAlive());
        assertTrue(there.getDeltaMovement().y > 4.0, "launched");
        assertTrue(is(0, 63, 16, Blocks.AIR) && is(4, 57, 20, Blocks.AIR));
        // The block beside the torn column and the bedrock beneath it stay, which bounds the tear
        // in width and in depth.
        assertTrue(is(1, 63, 16, Blocks.GRASS_BLOCK) && is(0, 56, 16, Blocks.BEDROCK));
        assertTrue(level().getEntitiesOfClass(FallingBlockEntity.class,
                GameHost.player.getBoundingBox().inflate(40.0), e -> true).size() > 0, "blocks thrown");
    }

    @Test
    void deathPunchBlastsATunnelAfterItsWindUp() {
        Zombie ahead = zombie(0.0, 30.0);
        Zombie close = zombie(5.0, -5.0);
        Zombie far = zombie(0.0, -40.0);
        // Fifty ticks of wind-up. The blast comes on tick 51 and kills the mob 30 ahead and the
        // one 5 to the side and behind, while the one 40 behind lives.
        press("death_punch", 50);
        assertTrue(ahead.isAlive());
        Console.run("tick");
        assertFalse(ahead.isAlive());
        assertFalse(close.isAlive());
        assertTrue(far.isAlive());
        assertTrue(is(0, 63, 30, Blocks.AIR) && is(0, 56, 84, Blocks.BEDROCK));
    }

    @Test
    void meteorDiveDigsAMagmaCraterAndHurlsMobs() {
        Zombie near = zombie(0.0, 20.0);
        Zombie far = zombie(0.0, -30.0);
        press("meteor_punch", 1);
        assertFalse(near.isAlive());
        assertTrue(far.isAlive());
        // Air at x 15 but grass at x 17 on the surface puts the crater's edge between the two.
        assertTrue(is(0, 60, 0, Blocks.AIR) && is(15, 63, 0, Blocks.AIR) && is(17, 63, 0, Blocks.GRASS_BLOCK));
        int magma = 0;
        // The range is inclusive: 11 by 5 by 11 blocks, from the bedrock up to y 60 around the
        // impact point.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-5, 56, -5), new BlockPos(5, 60, 5))) {
            if (level().getBlockState(pos).is(Blocks.MAGMA_BLOCK)) magma++;
        }
        assertTrue(magma > 0);
    }

    @Test
    void aerialSlamRunsItsStagesToTheImpact() {
        Zombie target = zombie(0.0, 2.0);
        Zombie bystander = zombie(6.0, 2.0);
        assertTrue(press("aerial_slam", 1).contains("AERIAL METEOR SLAM"));
        assertTrue(target.getY() > 64.0, "launched");
        // After the launch tick, fifty more ticks bring the player to about 3.8 blocks above the
        // target, within one block.
        Console.run("tick 50");
        assertEquals(target.getY() + 3.8, GameHost.player.getY(), 1.0);
        Console.run("tick 30");
        assertTrue(GameHost.player.getDeltaMovement().y < -1.0, "slammed down");
        Console.run("tick 20");
        assertFalse(target.isAlive());
        assertFalse(bystander.isAlive());
        assertEquals(64.0, GameHost.player.getY(), 0.5);

        // The next slam comes within the cooldown: stage 0 is refused, and so are the stages after it.
        Console.run("tick 30");
        Console.run("tp 0 64 0 0 0");
        Zombie next = zombie(0.0, 2.0);
        // About 131 ticks have passed since the first slam. With 130 more, no kill and no movement
        // along z show that every stage was refused.
        press("aerial_slam", 130);
        assertTrue(next.isAlive());
        assertEquals(0.0, GameHost.player.getZ(), 0.5);
    }

    @Test
    void aerialSlamFindsATargetAlongTheViewOrSaysNotFound() {
        assertTrue(press("aerial_slam", 1).contains("Target not found!"));
        assertEquals(0, CinematicManager.aerialSlamTicks);
        Zombie far = zombie(0.0, 12.0);
        // The zombie is 12 blocks out, beyond the crosshair pick's reach, so the slam has to
        // search along the view itself.
        assertTrue(press("aerial_slam", 1).contains("HYPERSONIC UPPERCUT"));
        assertTrue(far.getY() > 64.0, "launched");
    }

    @Test
    void sideHopsTellEveryoneAndHitTheBoxAhead() {
        Zombie ahead = zombie(0.0, 10.0);
        Zombie behind = zombie(0.0, -12.0);
        assertTrue(press("side_hops", 1).contains("SERIOUS SIDE HOPS!"));
        assertFalse(ahead.isAlive());
        assertTrue(ahead.getZ() < 10.0, "pulled in");
        assertTrue(behind.isAlive());
    }

    @Test
    void seriousSneezeBlowsAwayMobsAndLeavesAfterItsWindUp() {
        level().setBlockAndUpdate(new BlockPos(0, 65, 20), Blocks.OAK_LEAVES.defaultBlockState());
        level().setBlockAndUpdate(new BlockPos(0, 65, 21), Blocks.STONE.defaultBlockState());
        Zombie ahead = zombie(0.0, 25.0);
        press("serious_sneeze", 20);
        assertTrue(ahead.isAlive());
        assertTrue(Console.run("tick").contains("SERIOUS SNEEZE!"));
        assertFalse(ahead.isAlive());
        assertTrue(is(0, 65, 20, Blocks.AIR) && is(0, 65, 21, Blocks.STONE));
    }

    @Test
    void machDashMovesThePlayerAheadAndHitsMobsOnThePath() {
        Zombie onPath = zombie(0.0, 10.0);
        press("mach_dash", 1);
        // With nothing in the way, the dash covers 24 blocks along +z and hits the zombie it
        // passes at z 10.
        assertEquals(24.0, GameHost.player.getZ(), 0.01);
        assertFalse(onPath.isAlive());
    }

    @Test
    void machDashStopsShortOfAWallAndStepsBackToAFreeSpot() {
        level().setBlockAndUpdate(new BlockPos(0, 65, 20), Blocks.STONE.defaultBlockState());
        press("mach_dash", 1);
        // The stone spanning z 20 to 21 on the look line stops the dash at 18.8, 1.2 blocks short
        // of its near face.
        assertEquals(18.8, GameHost.player.getZ(), 0.01);
        // Nothing on the look line, but the landing spot overlaps a block beside it: the dash backs off.
        Console.run("tp 0 64 0 0 0");
        // This block spans x -1 to 0 and z 24 to 25. A player box reaching 0.3 either side of x 0
        // would overlap it on landing at z 24; at 23.25 the box's front is at 23.55, clear of the
        // block.
        level().setBlockAndUpdate(new BlockPos(-1, 64, 24), Blocks.STONE.defaultBlockState());
        level().setBlockAndUpdate(new BlockPos(0, 65, 20), Blocks.AIR.defaultBlockState());
        press("mach_dash", 1);
        assertEquals(23.25, GameHost.player.getZ(), 0.01);
    }

    @Test
    void coreDrillSinksAShaftAndThrowsUpTheOres() {
        level().setBlockAndUpdate(new BlockPos(0, 58, 0), Blocks.DIAMOND_ORE.defaultBlockState());
        press("core_drill", 1);
        // The ore under the player is gone and the shaft reaches (1, 60, -1), but the bedrock at y
        // 56 stays.
        assertTrue(is(0, 58, 0, Blocks.AIR) && is(1, 60, -1, Blocks.AIR) && is(0, 56, 0, Blocks.BEDROCK));
        assertTrue(is(2, 63, 0, Blocks.CRYING_OBSIDIAN) && is(2, 62, 0, Blocks.DIRT));
        assertTrue(level().getEntitiesOfClass(ItemEntity.class, GameHost.player.getBoundingBox().inflate(8.0),
                e -> e.getItem().is(Items.DIAMOND)).size() == 1);
    }

    @Test
    void marketKeyStartsTheRush() {
        // eventActive is static and boot does not reset it, so the test clears it both before and
        // after.
        MarketManager.eventActive = false;
        press("market_dash", 1);
        assertTrue(MarketManager.eventActive);
        MarketManager.eventActive = false;
    }

    @Test
    void movesOnCooldownOrRunningIgnoreASecondPress() {
        // Two presses are queued before any tick. The zombie is placed only after the first flip
        // has landed, so only the second flip could reach it.
        Console.run("key serious_table_flip");
        press("serious_table_flip", 1);
        Zombie there = zombie(0.0, 20.0);
        Console.run("tick");
        assertTrue(there.isAlive(), "the second flip came within its cooldown");

        // A second press during the wind-up does not restart it: the punch still lands 41 ticks after the first.
        Zombie ahead = zombie(0.0, -20.0);
        // Yaw 180 turns the player to face -z, where the zombie stands 20 blocks away.
        Console.run("tp 0 64 0 180 0");
        press("serious_punch", 20);
        // The test runs 20 ticks, presses again, then runs 21 more. The first punch lands on its
        // 41st tick, as it does alone; had the second press restarted the wind-up, 21 ticks would
        // not be enough.
        press("serious_punch", 21);
        assertFalse(ahead.isAlive());
    }

    private static <T> void roundTrips(StreamCodec<ByteBuf, T> codec, T payload) {
        ByteBuf buffer = Unpooled.buffer();
        codec.encode(buffer, payload);
        // Decoding must give an equal payload and consume every byte written, so a codec that
        // writes more than it reads fails.
        assertEquals(payload, codec.decode(buffer));
        assertEquals(0, buffer.readableBytes());
    }

    @Test
    void payloadCodecsRoundTrip() {
        roundTrips(NormalPunchPayload.STREAM_CODEC, new NormalPunchPayload(-1));
        // 70000 lies beyond the 16-bit range, so a codec that wrote this field as a short could
        // not round-trip it.
        roundTrips(AerialSlamPayload.STREAM_CODEC, new AerialSlamPayload(70000, (byte) 3));
        roundTrips(SeriousPunchPayload.STREAM_CODEC, new SeriousPunchPayload((byte) 0));
        roundTrips(ConsecutivePunchPayload.STREAM_CODEC, new ConsecutivePunchPayload((byte) 0));
        roundTrips(TableFlipPayload.STREAM_CODEC, new TableFlipPayload((byte) 0));
        roundTrips(DeathPunchPayload.STREAM_CODEC, new DeathPunchPayload((byte) 0));
        roundTrips(MeteorPunchPayload.STREAM_CODEC, new MeteorPunchPayload((byte) 0));
        roundTrips(SideHopsPayload.STREAM_CODEC, new SideHopsPayload((byte) 0));
        roundTrips(SeriousSneezePayload.STREAM_CODEC, new SeriousSneezePayload((byte) 0));
        roundTrips(MachDashPayload.STREAM_CODEC, new MachDashPayload((byte) 0));
        roundTrips(CoreDrillPayload.STREAM_CODEC, new CoreDrillPayload((byte) 0));
        roundTrips(MarketDashPayload.STREAM_CODEC, new MarketDashPayload((byte) 0));
    }
}
