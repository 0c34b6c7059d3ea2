/*
 * Carves, drains, lifts or builds blocks around a detonation point in a server level. Each public
 * static method stands alone: it takes the level and the blast coordinates, and the four that take
 * a float r truncate it to an int radius. Shapes are anchored in one of three ways: the blast's
 * own cell, the surface cell a MOTION_BLOCKING heightmap reports for a column, or, for ironPrison,
 * each given mob's position. The class holds no fields and no method calls another, so calls can
 * come in any order. Several methods end with particles or a sound played with a null player,
 * which every nearby player hears.
 */
package com.ixsavel.block.explosion;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Explosion effects that reshape terrain or build structures around a detonation point. Every
 * method writes blocks straight into the server level. UPDATE_CLIENTS sends the change to clients
 * without neighbour updates, while setBlockAndUpdate also notifies neighbours.
 */
public class TntExplosionsArchitectural {

    // --- NUCLEAR & DEMOLITION ---

    public static void spiralDrill(ServerLevel world, double x, double y, double z) {
        // Math.floor before the cast makes negative coordinates round to the lower cell: x = -0.5
        // gives -1, where a bare cast would give 0.
        int cx = (int) Math.floor(x);
        int cy = (int) Math.floor(y);
        int cz = (int) Math.floor(z);

        // No scan needed, just drill down relative to the explosion height
        for (int dy = cy; dy >= world.getMinBuildHeight() + 1; dy--) {
            // Each layer, from the blast row down to one above the minimum build height, clears a
            // 3x3 column except bedrock; the minimum build layer itself is never reached.
            for (int dx = -1; dx <= 1; dx++)
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos p = new BlockPos(cx + dx, dy, cz + dz);
                    if (!world.getBlockState(p).is(Blocks.BEDROCK))
                        world.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            // The ladder is written after its layer is cleared, so the clearing can't erase it;
            // its cell at cz + 1 lies inside the cleared 3x3, and this write has no bedrock check.
            world.setBlock(new BlockPos(cx, dy, cz + 1), Blocks.LADDER.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        // 100 particles with a vertical spread of 5 against 1.5 sideways, stretching the smoke
        // along the shaft.
        world.sendParticles(ParticleTypes.LARGE_SMOKE, x, y, z, 100, 1.5, 5.0, 1.5, 0.1);
        world.playSound(null, x, y, z, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 5.0f, 1.5f);
    }

    /**
     * Only the blast's x and z matter, since the heightmap lookup replaces y.
     */
    public static void pyramid(ServerLevel world, double x, double y, double z) {
        // Find ground only for the pyramid base
        BlockPos surfacePos = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                BlockPos.containing(x, y, z));
        int height = 12;

        for (int i = 0; i < height; i++) {
            // Layer i is a square ring of radius 12 - i, so rings run from 12 at the base to 1 at
            // the top; a ring of radius r holds 8r blocks, giving 624 in all, and the shell is
            // hollow with no cap cell.
            int radius = height - i;
            for (int dx = -radius; dx <= radius; dx++)
                for (int dz = -radius; dz <= radius; dz++)
                    if (Math.abs(dx) == radius || Math.abs(dz) == radius) {
                        world.setBlockAndUpdate(surfacePos.above(i).offset(dx, 0, dz), Blocks.SANDSTONE.defaultBlockState());
                    }
        }
        world.playSound(null, x, y, z, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 5.0f, 0.8f);
    }

    // --- LAND SCULPTING ---

    public static void glassDome(ServerLevel world, double x, double y, double z, float r) {
        // The cast truncates toward zero: r = 5.9 gives radius 5.
        int radius = (int) r;
        for (int i = -radius; i <= radius; i++)
            for (int j = 0; j <= radius; j++)
                for (int k = -radius; k <= radius; k++) {
                    double dist = Math.sqrt(i * i + j * j + k * k);
                    // Keeps a shell one block thick, and j >= 0 limits it to the upper half. With
                    // radius 5, (3,4,0) at distance 5 and (0,4,0) at 4 are kept, while (0,3,0) is
                    // not. A radius of 0 leaves a single block at the blast cell.
                    if (dist >= radius - 1 && dist <= radius) {
                        BlockPos p = BlockPos.containing(x + i, y + j, z + k);
                        world.setBlockAndUpdate(p, Blocks.TINTED_GLASS.defaultBlockState());
                    }
                }
        world.playSound(null, x, y, z, SoundEvents.GLASS_PLACE, SoundSource.BLOCKS, 5.0f, 1.2f);
    }

    public static void oceanDrainer(ServerLevel world, double x, double y, double z, float r) {
        int radius = (int) r;
        // Direct Sphere scan
        for (int i = -radius; i <= radius; i++)
            for (int j = -radius; j <= radius; j++)
                for (int k = -radius; k <= radius; k++) {
                    // Integer squared test, no sqrt; unlike the dome this covers the whole solid
                    // sphere, below the blast as well.
                    if (i * i + j * j + k * k <= (radius) * (radius)) {
                        BlockPos p = BlockPos.containing(x + i, y + j, z + k);
                        BlockState bs = world.getBlockState(p);
                        // is() compares block types, so a source or flowing cell of either fluid
                        // matches, while waterlogged blocks are a different block and stay.
                        if (bs.is(Blocks.WATER) || bs.is(Blocks.LAVA))
                            world.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
        // Clouds start 2 above the blast, with horizontal spread half the radius.
        world.sendParticles(ParticleTypes.CLOUD, x, y + 2, z, 300, radius * 0.5, 3.0, radius * 0.5, 0.2);
        world.playSound(null, x, y, z, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 8.0f, 0.7f);
    }

    public static void floatingIsland(ServerLevel world, double x, double y, double z, float r) {
        int radius = (int) r;
        int lift = 35;
        for (int i = -radius; i <= radius; i++)
            for (int k = -radius; k <= radius; k++) {
                if (i * i + k * k <= (radius) * (radius)) {
                    // The heightmap cell is the first free cell above the column's top
                    // motion-blocking block; rows -4 to 2 are taken relative to it.
                    BlockPos ground = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(x + i, y, z + k));
                    for (int h = -4; h <= 2; h++) {
                        BlockPos from = ground.above(h);
                        BlockState bs = world.getBlockState(from);
                        // Air is skipped so nothing clears the cell 35 above, and bedrock stays in
                        // place.
                        if (!bs.isAir() && !bs.is(Blocks.BEDROCK)) {
                            // The source is cleared before the copy is written. The target lies 35
                            // up, outside the 7-row window, so a copy never lands on a cell this
                            // column still has to read. Only the BlockState moves.
                            world.setBlock(from, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                            world.setBlock(from.above(lift), bs, Block.UPDATE_CLIENTS);
                        }
                    }
                }
            }
        world.playSound(null, x, y, z, SoundEvents.PISTON_EXTEND, SoundSource.BLOCKS, 5.0f, 0.5f);
    }

    // --- STRUCTURES ---

    public static void instantHouse(ServerLevel world, double x, double y, double z) {
        // Floor and roof are laid at -1 and +4 relative to the surface cell across all 49 cells,
        // so the floor replaces the surface block.
        BlockPos base = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(x, y, z));
        for (int i = -3; i <= 3; i++)
            for (int k = -3; k <= 3; k++) {
                world.setBlockAndUpdate(base.offset(i, -1, k), Blocks.OAK_PLANKS.defaultBlockState());
                world.setBlockAndUpdate(base.offset(i, 4, k), Blocks.OAK_PLANKS.defaultBlockState());
                // Perimeter cells become 4-high cobblestone walls.
                if (Math.abs(i) == 3 || Math.abs(k) == 3) {
                    for (int j = 0; j < 4; j++) {
                        BlockPos wp = base.offset(i, j, k);
                        // At height 2, the cells beside each wall's middle take panes: two per
                        // wall, eight in all.
                        if (j == 2 && (Math.abs(i) == 1 || Math.abs(k) == 1))
                            world.setBlockAndUpdate(wp, Blocks.GLASS_PANE.defaultBlockState());
                        else
                            world.setBlockAndUpdate(wp, Blocks.COBBLESTONE.defaultBlockState());
                    }
                } else {
                    // The 5x5 interior is emptied to the roof.
                    for (int j = 0; j < 4; j++)
                        world.setBlock(base.offset(i, j, k), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            }
        // The door and lantern are set after the loop, which would otherwise overwrite them. The
        // door is a 2-high gap in the +z wall.
        world.setBlockAndUpdate(base.offset(0, 0, 3), Blocks.AIR.defaultBlockState());
        world.setBlockAndUpdate(base.offset(0, 1, 3), Blocks.AIR.defaultBlockState());
        // The lantern hangs in the top interior row, just under the roof at +4.
        world.setBlockAndUpdate(base.offset(0, 3, 0), Blocks.LANTERN.defaultBlockState());
        world.playSound(null, x, y, z, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 4.0f, 1.0f);
    }

    public static void labyrinth(ServerLevel world, double x, double y, double z) {
        BlockPos base = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(x, y, z));
        int size = 10;
        for (int i = -size; i <= size; i++)
            for (int k = -size; k <= size; k++) {
                // Java's % keeps the sign and -3 % 3 == 0, so wall lines fall symmetrically at -9,
                // -6, -3, 0, 3, 6 and 9.
                if (i % 3 == 0 || k % 3 == 0) {
                    // Wall cells are skipped where i + k is a multiple of 5: (3,2) and (0,0) are
                    // open, so the centre is open, while (3,1) is wall.
                    if ((i + k) % 5 != 0) {
                        // Walls are 3 high; cells between them keep whatever was there.
                        for (int h = 0; h < 3; h++)
                            world.setBlockAndUpdate(base.offset(i, h, k), Blocks.STONE_BRICKS.defaultBlockState());
                    }
                }
            }
    }

    /**
     * Each mob is caged at its own position, and x, y and z are used only for the sound; an empty
     * list places nothing and only plays the sound.
     */
    public static void ironPrison(ServerLevel world, double x, double y, double z, List<LivingEntity> mobs) {
        mobs.forEach(m -> {
            BlockPos bp = m.blockPosition();
            for (int i = -1; i <= 1; i++)
                for (int k = -1; k <= 1; k++) {
                    for (int j = 0; j <= 2; j++) {
                        // Bars go on the 8 cells around the centre for 3 rows; the centre column,
                        // where both offsets are 0, is left for the mob.
                        if (Math.abs(i) == 1 || Math.abs(k) == 1)
                            world.setBlockAndUpdate(bp.offset(i, j, k), Blocks.IRON_BARS.defaultBlockState());
                    }
                    // Obsidian at +3 and -1 covers all 9 cells, so the floor replaces the block
                    // the mob stands on.
                    world.setBlockAndUpdate(bp.offset(i, 3, k), Blocks.OBSIDIAN.defaultBlockState());
                    world.setBlockAndUpdate(bp.offset(i, -1, k), Blocks.OBSIDIAN.defaultBlockState());
                }
        });
        world.playSound(null, x, y, z, SoundEvents.IRON_DOOR_CLOSE, SoundSource.BLOCKS, 5.0f, 0.7f);
    }

    public static void trench(ServerLevel world, double x, double y, double z) {
        // Anchored to the blast cell, not the surface.
        BlockPos base = BlockPos.containing(x, y, z);
        // 31 cells long along z; each slice clears 3 wide and 4 deep, starting at the blast row
        // itself.
        for (int k = -15; k <= 15; k++) {
            for (int i = -1; i <= 1; i++)
                for (int j = 0; j >= -3; j--)
                    world.setBlock(base.offset(i, j, k), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            // Sandstone rails sit one row up, on the cells bordering each side of the cut.
            world.setBlockAndUpdate(base.offset(-2, 1, k), Blocks.SANDSTONE.defaultBlockState());
            world.setBlockAndUpdate(base.offset(2, 1, k), Blocks.SANDSTONE.defaultBlockState());
        }
    }

    public static void bunker(ServerLevel world, double x, double y, double z) {
        // The box is centred 8 below the blast cell, whatever the surface height.
        BlockPos underground = BlockPos.containing(x, y - 8, z);
        for (int i = -4; i <= 4; i++)
            for (int k = -4; k <= 4; k++)
                for (int j = -1; j <= 4; j++) {
                    BlockPos p = underground.offset(i, j, k);
                    // The outer ring, floor row -1 and ceiling row 4 become iron, which makes a
                    // 9x9x6 shell; the 7x7x4 inside is emptied.
                    if (Math.abs(i) == 4 || Math.abs(k) == 4 || j == -1 || j == 4)
                        world.setBlockAndUpdate(p, Blocks.IRON_BLOCK.defaultBlockState());
                    else
                        world.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
        // The light goes in the top interior row, under the ceiling.
        world.setBlockAndUpdate(underground.offset(0, 3, 0), Blocks.SEA_LANTERN.defaultBlockState());
    }

    public static void rainbowBridge(ServerLevel world, double x, double y, double z) {
        BlockPos base = BlockPos.containing(x, y, z);
        BlockState[] colors = {
                Blocks.RED_STAINED_GLASS.defaultBlockState(), Blocks.ORANGE_STAINED_GLASS.defaultBlockState(),
                Blocks.YELLOW_STAINED_GLASS.defaultBlockState(), Blocks.LIME_STAINED_GLASS.defaultBlockState(),
                Blocks.LIGHT_BLUE_STAINED_GLASS.defaultBlockState(), Blocks.PURPLE_STAINED_GLASS.defaultBlockState()
        };
        // The bridge runs 40 cells along +z only and is 6 wide, from x - 2 to x + 3.
        for (int i = 0; i < 40; i++) {
            for (int j = -2; j <= 3; j++)
                world.setBlockAndUpdate(base.offset(j, 0, i), colors[Math.abs(j + 2) % colors.length]);
        }
        world.playSound(null, x, y, z, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 5.0f, 1.2f);
    }

    public static void quarry(ServerLevel world, double x, double y, double z) {
        BlockPos center = BlockPos.containing(x, y, z);
        int halfSize = 7;
        // With half size 7 and depth 18 the pit is 15x15 and 19 layers deep, counting row 0: 4275
        // cells checked.
        int depth = 18;
        for (int i = -halfSize; i <= halfSize; i++) {
            for (int k = -halfSize; k <= halfSize; k++) {
                for (int j = 0; j >= -depth; j--) {
                    BlockPos p = center.offset(i, j, k);
                    if (!world.getBlockState(p).is(Blocks.BEDROCK))
                        world.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    public static void landLeveler(ServerLevel world, double x, double y, double z, float r) {
        int radius = (int) r;
        // Floored, as BlockPos.containing floors, so a blast below y 0 levels to its own cell too.
        int surfaceY = (int) Math.floor(y);
        for (int i = -radius; i <= radius; i++) {
            for (int k = -radius; k <= radius; k++) {
                if (i * i + k * k <= radius * radius) {
                    BlockPos ground = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(x + i, y, z + k));
                    // Clears from the heightmap cell down to one above surfaceY. With y = 64.7,
                    // surfaceY is 64, and a top block at 70 gives a heightmap cell of 71, so rows
                    // 71 to 65 are cleared.
                    for (int j = ground.getY(); j > surfaceY; j--)
                        world.setBlock(BlockPos.containing(x + i, j, z + k),
                                Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                    // Fills air in the five rows from surfaceY down with grass. In a pit whose top
                    // block is at 60, the first loop does nothing and rows 64 to 61 get grass,
                    // while air below row 60 stays.
                    for (int j = surfaceY; j >= surfaceY - 4; j--) {
                        BlockPos p = BlockPos.containing(x + i, j, z + k);
                        if (world.getBlockState(p).isAir())
                            world.setBlockAndUpdate(p, Blocks.GRASS_BLOCK.defaultBlockState());
                    }
                }
            }
        }
    }

    public static void castleMoat(ServerLevel world, double x, double y, double z) {
        BlockPos center = BlockPos.containing(x, y, z);
        int rMin = 14, rMax = 18;
        for (int i = -rMax; i <= rMax; i++) {
            for (int k = -rMax; k <= rMax; k++) {
                double dist = Math.sqrt(i * i + k * k);
                // A ring from distance 14 to 18: (14,0) and (10,10) at 14.14 are in, while (13,5)
                // at 13.93 and (18,1) at 18.03 are out.
                if (dist >= rMin && dist <= rMax) {
                    // The heightmap is read per column, so the moat follows the terrain.
                    BlockPos p = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, center.offset(i, 0, k));
                    // Five water cells run from the free cell above the surface down through four
                    // ground blocks.
                    for (int j = 0; j >= -4; j--)
                        world.setBlockAndUpdate(p.offset(0, j, 0), Blocks.WATER.defaultBlockState());
                }
            }
        }
    }

    public static void bouncyCastle(ServerLevel world, double x, double y, double z) {
        BlockPos base = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                BlockPos.containing(x, y, z));
        for (int i = -4; i <= 4; i++) {
            for (int k = -4; k <= 4; k++) {
                // The slime floor is laid in the surface cell, on top of the ground; the wool
                // walls rise 3 high on the outer ring, and the space inside is not cleared.
                world.setBlockAndUpdate(base.offset(i, 0, k), Blocks.SLIME_BLOCK.defaultBlockState());
                if (Math.abs(i) == 4 || Math.abs(k) == 4)
                    for (int j = 1; j <= 3; j++)
                        world.setBlockAndUpdate(base.offset(i, j, k), Blocks.YELLOW_WOOL.defaultBlockState());
            }
        }
    }

    public static void spiralStaircase(ServerLevel world, double x, double y, double z) {
        BlockPos center = BlockPos.containing(x, y, z);
        int height = 24;
        for (int h = 0; h < height; h++) {
            // 0.5 radians per step makes a full turn about 12.6 steps, so 24 steps give about 1.9
            // turns.
            double angle = h * 0.5; // Math for spiral
            // Offsets on a radius-3 circle, rounded: h = 0 gives (3,0), h = 1 gives (3,1), h = 2
            // gives (2,3).
            int ox = (int) Math.round(Math.cos(angle) * 3);
            int oz = (int) Math.round(Math.sin(angle) * 3);
            // Each step sits one row lower than the last, and the two cells above it are cleared
            // for headroom.
            BlockPos stepPos = center.offset(ox, -h, oz);
            world.setBlockAndUpdate(stepPos, Blocks.SMOOTH_STONE_SLAB.defaultBlockState());
            world.setBlock(stepPos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            world.setBlock(stepPos.above(2), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    public static void wishingWell(ServerLevel world, double x, double y, double z) {
        BlockPos base = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                BlockPos.containing(x, y, z));
        for (int i = -1; i <= 1; i++)
            for (int k = -1; k <= 1; k++) {
                // The centre takes a water source in the surface cell, ringed by mossy cobblestone
                // with a fence on top.
                if (i == 0 && k == 0)
                    world.setBlockAndUpdate(base, Blocks.WATER.defaultBlockState()); // Water source
                else {
                    world.setBlockAndUpdate(base.offset(i, 0, k), Blocks.MOSSY_COBBLESTONE.defaultBlockState());
                    world.setBlockAndUpdate(base.offset(i, 1, k), Blocks.OAK_FENCE.defaultBlockState());
                }
                // The slab roof at +2 covers all 9 cells, over the water too.
                world.setBlockAndUpdate(base.offset(i, 2, k), Blocks.COBBLESTONE_SLAB.defaultBlockState());
            }
    }
}
