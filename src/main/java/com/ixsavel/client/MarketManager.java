package com.ixsavel.client;

import com.ixsavel.entity.CashierEntity;
import com.ixsavel.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Super Bargain Rush Event!
 * Spawns a supermarket field shop 100 blocks away with Saitama Beef Bowls.
 */
public class MarketManager {
    /**
     * One event state shared across every player: a second rush can't start while eventActive is
     * true, and serverTick does nothing until it is set.
     */
    public static boolean eventActive = false;
    public static BlockPos marketPos = null;
    public static int remainingTicks = 0;
    public static boolean reached = false;

    public static void startMarketRush(ServerPlayer player) {
        if (eventActive) {
            player.displayClientMessage(Component.literal("§cA supermarket bargain rush is already active! Follow the beacon!"), true);
            return;
        }

        net.minecraft.server.level.ServerLevel level = player.serverLevel();
        // The facing from the yaw alone, so looking up or down still puts the shop 100 blocks away
        net.minecraft.world.phys.Vec3 look = net.minecraft.world.phys.Vec3.directionFromRotation(0.0f, player.getYRot());
        
        // Target a location 100 blocks along the look direction
        double targetX = player.getX() + look.x * 100.0;
        double targetZ = player.getZ() + look.z * 100.0;
        
        // Find ground height at this position
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.containing(targetX, player.getY(), targetZ));
        // The heightmap lookup replaces the Y coordinate with the first free block above solid
        // ground, ignoring leaves. The market therefore sits on the terrain rather than on a tree
        // canopy, and the player's Y does not matter.
        marketPos = surface;
        // At 20 ticks per second this is 60 seconds; the chat text below also says 60, so change
        // both together.
        remainingTicks = 1200; // 60 seconds (1200 ticks)
        eventActive = true;
        reached = false;
        
        // Build the custom Z-City Supermarket!
        buildSupermarket(level, marketPos);

        // Play loud fun celebratory sounds!
        level.playSound(null, player.getX(), player.getY(), player.getZ(), net.minecraft.sounds.SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, net.minecraft.sounds.SoundSource.PLAYERS, 5.0f, 1.0f);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), net.minecraft.sounds.SoundEvents.BELL_BLOCK, net.minecraft.sounds.SoundSource.PLAYERS, 4.0f, 0.8f);
        
        player.displayClientMessage(Component.literal("\u00a7e\u00a7l\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"), false);
        player.displayClientMessage(Component.literal("§c§l⚡ ATTENTION: Z-CITY SUPERMARKET SALE HAS BEGUN! ⚡"), false);
        player.displayClientMessage(Component.literal("§e90% OFF on all Saitama Beef Bowls! Time left: 60 SECONDS!"), false);
        player.displayClientMessage(Component.literal("§a✦ Follow the golden sky beacon and on-screen compass!"), false);
        player.displayClientMessage(Component.literal("\u00a7e\u00a7l\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"), false);
    }

    /**
     * Footprint relative to base: the floor runs x -1..9 and z -1..7 over three layers (y -2..0),
     * the walls run x 0..8, z 0..6, y 1..4, the roof is y 5 and the beacon sits on it at y 6.
     * Every block is overwritten, so existing terrain inside is replaced.
     */
    public static void buildSupermarket(net.minecraft.server.level.ServerLevel level, BlockPos base) {
        // Draw a premium flat supermarket structure (9 wide, 5 tall, 7 deep)
        int width = 9;
        int depth = 7;
        int height = 5;

        // 1. Foundation (Smooth Polished Andesite floor)
        for (int x = -1; x <= width; x++) {
            for (int z = -1; z <= depth; z++) {
                for (int y = -2; y <= 0; y++) {
                    level.setBlockAndUpdate(base.offset(x, y, z), net.minecraft.world.level.block.Blocks.POLISHED_ANDESITE.defaultBlockState());
                }
            }
        }

        // 2. Quartz walls with a glass storefront
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                for (int y = 1; y < height; y++) {
                    BlockPos p = base.offset(x, y, z);
                    boolean isWall = (x == 0 || x == width - 1 || z == 0 || z == depth - 1);
                    if (isWall) {
                        // Glass storefront windows round a door gap
                        if (z == 0 && x == 4 && y == 1) {
                            level.setBlockAndUpdate(p, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
                        } else if (z == 0 && x >= 2 && x <= 6 && (y == 1 || y == 2)) {
                            level.setBlockAndUpdate(p, net.minecraft.world.level.block.Blocks.GLASS.defaultBlockState());
                        } else {
                            level.setBlockAndUpdate(p, net.minecraft.world.level.block.Blocks.SMOOTH_QUARTZ.defaultBlockState());
                        }
                    } else {
                        // Interior cells are forced to air so terrain or trees inside the shell
                        // are cleared.
                        level.setBlockAndUpdate(p, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }

        // 3. Elegant Roof & Overhang Awnings
        for (int x = -1; x <= width; x++) {
            for (int z = -1; z <= depth; z++) {
                BlockPos roof = base.offset(x, height, z);
                level.setBlockAndUpdate(roof, net.minecraft.world.level.block.Blocks.QUARTZ_BLOCK.defaultBlockState());
            }
            // Store front awning overhangs
            BlockPos awning = base.offset(x, height - 1, -1);
            // Math.abs keeps the stripe pattern steady at x = -1: odd gives white, even gives red.
            // The awning sits one row under the roof on the z = -1 overhang.
            level.setBlockAndUpdate(awning, (Math.abs(x) % 2 == 0) ? net.minecraft.world.level.block.Blocks.RED_WOOL.defaultBlockState() : net.minecraft.world.level.block.Blocks.WHITE_WOOL.defaultBlockState());
        }

        // 4. Grocery Shelves & Barrels inside the supermarket
        level.setBlockAndUpdate(base.offset(1, 1, 3), net.minecraft.world.level.block.Blocks.BARREL.defaultBlockState());
        level.setBlockAndUpdate(base.offset(1, 2, 3), net.minecraft.world.level.block.Blocks.BARREL.defaultBlockState());
        level.setBlockAndUpdate(base.offset(1, 1, 4), net.minecraft.world.level.block.Blocks.BOOKSHELF.defaultBlockState());
        level.setBlockAndUpdate(base.offset(1, 2, 4), net.minecraft.world.level.block.Blocks.BOOKSHELF.defaultBlockState());
        
        level.setBlockAndUpdate(base.offset(7, 1, 3), net.minecraft.world.level.block.Blocks.BARREL.defaultBlockState());
        level.setBlockAndUpdate(base.offset(7, 2, 3), net.minecraft.world.level.block.Blocks.BARREL.defaultBlockState());
        
        // 5. Checkout Counter with a Chest filled with 16 Saitama Beef Bowls, golden apples and emeralds
        BlockPos chestPos = base.offset(4, 1, 5);
        level.setBlockAndUpdate(chestPos, net.minecraft.world.level.block.Blocks.CHEST.defaultBlockState());
        // The chest block entity exists only after the block is set, and the pattern check also
        // covers a null result. Slots 12 to 14 are the centre of the middle row of a 27-slot
        // chest.
        net.minecraft.world.level.block.entity.BlockEntity be = level.getBlockEntity(chestPos);
        if (be instanceof net.minecraft.world.level.block.entity.ChestBlockEntity cbe) {
            cbe.setItem(13, new ItemStack(com.ixsavel.item.ModItems.SAITAMA_BEEF_BOWL.get(), 16));
            cbe.setItem(12, new ItemStack(net.minecraft.world.item.Items.GOLDEN_APPLE, 5));
            cbe.setItem(14, new ItemStack(net.minecraft.world.item.Items.EMERALD, 32));
        }

        // Light the interior with a sea lantern
        level.setBlockAndUpdate(base.offset(4, height - 1, 3), net.minecraft.world.level.block.Blocks.SEA_LANTERN.defaultBlockState());

        // 6. SPAWN CASHIER NPC (Supermarket Clerk!)
        CashierEntity cashier = ModEntities.MARKET_CASHIER.get().create(level);
        if (cashier != null) {
            // The +4.5 offsets center the clerk on the block. A yaw of 180 faces negative Z,
            // toward the storefront at z = 0.
            cashier.moveTo(base.getX() + 4.5, base.getY() + 1, base.getZ() + 4.5, 180.0f, 0.0f);
            cashier.setCustomName(Component.literal("§e§lZ-City Cashier (Bargain Clerk)"));
            cashier.setCustomNameVisible(true);
            cashier.setInvulnerable(true); // Prevent accidental death
            level.addFreshEntity(cashier);
        }

        // 7. Set a beacon on the roof to mark the supermarket, over the 3x3 of gold blocks that a
        // beacon needs under it to cast its beam
        for (int x = 3; x <= 5; x++) {
            for (int z = 2; z <= 4; z++) {
                level.setBlockAndUpdate(base.offset(x, height, z), net.minecraft.world.level.block.Blocks.GOLD_BLOCK.defaultBlockState());
            }
        }
        level.setBlockAndUpdate(base.offset(4, height + 1, 3), net.minecraft.world.level.block.Blocks.BEACON.defaultBlockState());
    }

    public static void serverTick(ServerPlayer player) {
        if (!eventActive || marketPos == null) return;

        remainingTicks--;

        // The target is the interior centre one block above the floor. A squared distance below 36
        // means within 6 blocks.
        double distSq = player.distanceToSqr(marketPos.getX() + 4.5, marketPos.getY() + 1, marketPos.getZ() + 3.5);
        // The reach test runs before the timeout test, so arriving on the final tick still counts
        // as a win.
        if (distSq < 36.0 && !reached) {
            reached = true;
            eventActive = false; // They won, end the event

            // Success message & massive reward!
            player.displayClientMessage(Component.literal("§a§l🎉 YOU MADE IT IN TIME! §eGrabbed 90% OFF Saitama Beef Bowls!"), false);
            player.getInventory().add(new ItemStack(com.ixsavel.item.ModItems.SAITAMA_BEEF_BOWL.get(), 8));
            player.serverLevel().playSound(null, player.getX(), player.getY(), player.getZ(), net.minecraft.sounds.SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, net.minecraft.sounds.SoundSource.PLAYERS, 4.0f, 1.2f);
            return;
        }

        // Only the flag is cleared; the structure and marketPos stay in place.
        if (remainingTicks <= 0) {
            eventActive = false;
            player.displayClientMessage(Component.literal("§c§l⏱️ SALE ENDED! §7The market closed... Saitama falls to his knees in despair!"), false);
            player.serverLevel().playSound(null, player.getX(), player.getY(), player.getZ(), net.minecraft.sounds.SoundEvents.VILLAGER_NO, net.minecraft.sounds.SoundSource.PLAYERS, 3.0f, 0.8f);
        }
    }
}
