/*
 * Large block, entity and effect actions at a centre point on a ServerLevel, most of them sized by
 * a float radius. Each method either explodes, clears, replaces or builds blocks, spawns mobs, or
 * acts on a mob list passed in, and then sends particles and sounds. The methods share no state
 * and draw randomness only from level.random. saitamaOnePunch and cataclysm call effects from
 * sibling classes, in a fixed order. Methods that shape blocks truncate the radius to an int.
 */
package com.ixsavel.block.explosion;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

// DIVINE / LEGENDARY
public class TntExplosionsDivine {

    /**
     * One explosion of full power r, then twelve of power r/2 at the same height. Each secondary
     * one is shifted horizontally by (nextDouble() - 0.5) * 1.2r, so with r = 10 the shifts fall
     * in [-6, 6) on each axis. The boolean true makes the explosions start fires.
     */
    public static void worldEnder(ServerLevel level, double cx, double cy, double cz, float r) {
        level.explode(null, cx, cy, cz, r, true, Level.ExplosionInteraction.TNT);
        for (int i = 0; i < 12; i++) {
            double ox = (level.random.nextDouble() - 0.5) * r * 1.2;
            double oz = (level.random.nextDouble() - 0.5) * r * 1.2;
            level.explode(null, cx + ox, cy, cz + oz, r * 0.5f, true, Level.ExplosionInteraction.TNT);
        }
        // The spread is r/2 across both horizontal axes and 10 vertically, with zero speed. A
        // volume of 20 makes the sound carry much farther than the default range.
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, cx, cy, cz, 60, r * 0.5, 10, r * 0.5, 0);
        level.playSound(null, cx, cy, cz, SoundEvents.WITHER_SPAWN, SoundSource.BLOCKS, 20f, 0.2f);
    }

    /**
     * The sphere is hollowed at 0.7r before the 0.8r explosion runs, so the blast starts inside an
     * already empty space.
     */
    public static void saitamaOnePunch(ServerLevel level, double cx, double cy, double cz, float r,
            List<LivingEntity> mobs) {
        TntExplosionsCosmic.voidSphere(level, cx, cy, cz, r * 0.7f);
        level.explode(null, cx, cy, cz, r * 0.8f, true, Level.ExplosionInteraction.TNT);
        mobs.forEach(m -> {
            // The list is used as given, with no distance check here. Health is set to zero and
            // kill() is called on each entry.
            m.setHealth(0);
            m.kill();
        });
        level.sendParticles(ParticleTypes.FLASH, cx, cy, cz, 80, 5, 5, 5, 0);
        level.sendParticles(ParticleTypes.SONIC_BOOM, cx, cy, cz, 30, r * 0.3, 4, r * 0.3, 0);
        level.playSound(null, cx, cy, cz, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.BLOCKS, 25f, 0.1f);
    }

    /**
     * The radius is fixed at 8 and does not depend on blast power.
     */
    public static void bedrockBreaker(ServerLevel level, double cx, double cy, double cz) {
        // Clear every block in an 8-block sphere, bedrock included
        int r = 8;
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++) {
                    // The test is inclusive, so points exactly 8 blocks out on an axis are
                    // cleared, giving a sphere 17 blocks across.
                    if (x * x + y * y + z * z <= r * r) {
                        // containing() floors the double coordinates, so the fractional part of
                        // the centre decides which block each offset lands in.
                        BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                        // UPDATE_CLIENTS sends the change to clients but skips the neighbour update
                        // pass that setBlockAndUpdate (UPDATE_ALL) performs.
                        level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
        level.sendParticles(ParticleTypes.SONIC_BOOM, cx, cy, cz, 10, 2, 2, 2, 0);
        level.playSound(null, cx, cy, cz, SoundEvents.WITHER_DEATH, SoundSource.BLOCKS, 10f, 0.4f);
    }

    public static void volcano(ServerLevel level, double cx, double cy, double cz) {
        // The cone stands on the first free position above the surface column at the centre,
        // whatever cy was.
        BlockPos base = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(cx, cy, cz));
        int height = 15;
        for (int y = 0; y < height; y++) {
            // Each layer's radius shrinks by one per level, from 17 at y = 0 to 3 at the top layer
            // y = 14.
            int radius = height - y + 2;
            for (int dx = -radius; dx <= radius; dx++)
                for (int dz = -radius; dz <= radius; dz++) {
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    if (dist <= radius) {
                        BlockPos p = base.above(y).offset(dx, 0, dz);
                        // The ring with dist above radius - 2 becomes a basalt shell. The top
                        // three layers (y 12 to 14) are filled with lava inside that shell, and
                        // the lower layers with magma. At y = 14 (radius 3), only columns with
                        // dist ≤ 1 get lava, which is five blocks.
                        if (dist > radius - 2)
                            level.setBlockAndUpdate(p, Blocks.BASALT.defaultBlockState());
                        else if (y >= height - 3)
                            level.setBlockAndUpdate(p, Blocks.LAVA.defaultBlockState());
                        else
                            level.setBlockAndUpdate(p, Blocks.MAGMA_BLOCK.defaultBlockState());
                    }
                }
        }
        // Magma cubes near crater
        for (int i = 0; i < 4; i++) {
            // create can return null, and a null cube is skipped.
            MagmaCube mc = EntityType.MAGMA_CUBE.create(level);
            if (mc != null) {
                // All four cubes spawn at the same spot, at base + 17, two blocks above the top
                // layer at base + 14.
                mc.moveTo(cx, base.getY() + height + 2, cz);
                level.addFreshEntity(mc);
            }
        }
        level.playSound(null, cx, cy, cz, SoundEvents.LAVA_POP, SoundSource.BLOCKS, 10f, 0.5f);
    }

    public static void meteorCrater(ServerLevel level, double cx, double cy, double cz, float r) {
        // The cast truncates, so r = 7.9 gives a radius of 7.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int y = -radius / 2; y <= radius / 2; y++)
                for (int z = -radius; z <= radius; z++) {
                    // The shape is an ellipsoid whose vertical semi-axis is the integer radius/2.
                    // With radius 10 (half-height 5), the point (6, 3, 0) gives 0.36 + 0.36 = 0.72
                    // and is cleared.
                    double d = (double) (x * x) / (radius * radius) + (double) (y * y) / (radius / 2 * (radius / 2))
                            + (double) (z * z) / (radius * radius);
                    if (d <= 1.0) {
                        BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                        level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                }
        // Core: crying obsidian deposit
        BlockPos core = BlockPos.containing(cx, cy - radius / 3, cz);
        // The core sits radius/3 below the centre, above the crater floor at radius/2. With radius
        // 10 that is cy - 3, still inside the hollow. A 5×5 crying obsidian pad is laid there with
        // fire one block above it.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++) {
                level.setBlockAndUpdate(core.offset(dx, 0, dz), Blocks.CRYING_OBSIDIAN.defaultBlockState());
                level.setBlockAndUpdate(core.offset(dx, 1, dz), Blocks.FIRE.defaultBlockState());
            }
        // GENERIC_EXPLODE is a holder, so value() gives the actual sound event.
        level.playSound(null, cx, cy, cz, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 15f, 0.3f);
    }

    public static void netherIncursion(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    // The heightmap replaces cy with the first free y above each column's surface.
                    // The disc therefore follows the terrain, and below() points at the top
                    // surface block.
                    BlockPos p = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    // Each surface block becomes netherrack or soul soil with even odds. About one
                    // in four columns also gets warped roots in the free space above.
                    level.setBlockAndUpdate(p.below(),
                            level.random.nextBoolean() ? Blocks.NETHERRACK.defaultBlockState()
                                    : Blocks.SOUL_SOIL.defaultBlockState());
                    if (level.random.nextInt(4) == 0)
                        level.setBlockAndUpdate(p, Blocks.WARPED_ROOTS.defaultBlockState());
                }
            }
        // The flame particles spread radius/2 across the disc and 3 vertically.
        level.sendParticles(ParticleTypes.FLAME, cx, cy + 2, cz, 400, radius * 0.5, 3, radius * 0.5, 0.2);
    }

    public static void endFracture(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                // This uses the same terrain-following disc as netherIncursion. Here the surface
                // turns to end stone, and roughly one column in six gets a purpur pillar on top.
                if (x * x + z * z <= radius * radius) {
                    BlockPos p = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    level.setBlockAndUpdate(p.below(), Blocks.END_STONE.defaultBlockState());
                    if (level.random.nextInt(6) == 0)
                        level.setBlockAndUpdate(p, Blocks.PURPUR_PILLAR.defaultBlockState());
                }
            }
        level.sendParticles(ParticleTypes.PORTAL, cx, cy + 2, cz, 500, radius * 0.5, 3, radius * 0.5, 0.5);
    }

    public static void sculkInfestation(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    BlockPos p = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    level.setBlockAndUpdate(p.below(), Blocks.SCULK.defaultBlockState());
                    // The exact centre column always gets the shrieker. Other columns get a
                    // catalyst with chance 1/8.
                    if (x == 0 && z == 0)
                        level.setBlockAndUpdate(p, Blocks.SCULK_SHRIEKER.defaultBlockState());
                    else if (level.random.nextInt(8) == 0)
                        level.setBlockAndUpdate(p, Blocks.SCULK_CATALYST.defaultBlockState());
                }
            }
        level.playSound(null, cx, cy, cz, SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 10f, 0.6f);
    }

    public static void hauntedGraveyard(ServerLevel level, double cx, double cy, double cz) {
        BlockPos center = BlockPos.containing(cx, cy, cz);
        for (int i = 0; i < 6; i++) {
            // nextInt(16) - 8 yields -8 to 7, so the graves lean one block toward negative x and
            // z. Two graves can pick the same column; the wall placed first then raises the
            // heightmap, and the second grave stacks on top of it.
            BlockPos g = center.offset(level.random.nextInt(16) - 8, 0, level.random.nextInt(16) - 8);
            BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, g);
            level.setBlockAndUpdate(top.below(), Blocks.SOUL_SAND.defaultBlockState());
            level.setBlockAndUpdate(top, Blocks.COBBLESTONE_WALL.defaultBlockState());
            Skeleton skel = EntityType.SKELETON.create(level);
            if (skel != null) {
                // The skeleton is placed at the integer block corner one above the wall, not
                // centred on it.
                skel.moveTo(top.getX(), top.getY() + 1, top.getZ());
                level.addFreshEntity(skel);
            }
        }
    }

    public static void midasTouch(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int y = -radius; y <= radius; y++)
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                        BlockState bs = level.getBlockState(p);
                        // Every non-air block becomes gold except bedrock, fluids included. Air is
                        // skipped, so the gold follows the existing terrain rather than filling a
                        // full ball.
                        if (!bs.isAir() && !bs.is(Blocks.BEDROCK))
                            level.setBlockAndUpdate(p, Blocks.GOLD_BLOCK.defaultBlockState());
                    }
                }
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, cy + 2, cz, 400, radius * 0.5, 3, radius * 0.5, 0.3);
        level.playSound(null, cx, cy, cz, SoundEvents.ARMOR_EQUIP_GOLD.value(), SoundSource.BLOCKS, 5f, 1.2f);
    }

    public static void diamondCrystallizer(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int y = -radius; y <= radius; y++)
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                        BlockState bs = level.getBlockState(p);
                        // Only plain stone and deepslate are converted. Ores, dirt and other
                        // blocks in the sphere are left alone.
                        if (bs.is(Blocks.STONE) || bs.is(Blocks.DEEPSLATE))
                            level.setBlockAndUpdate(p, Blocks.DIAMOND_ORE.defaultBlockState());
                    }
                }
        level.sendParticles(ParticleTypes.ENCHANTED_HIT, cx, cy + 2, cz, 400, radius * 0.5, 3, radius * 0.5, 0.4);
    }

    public static void ancientDebrisSurge(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                // Because of the && the random roll happens only for columns inside the circle,
                // and about a quarter of those columns get debris at the surface.
                if (x * x + z * z <= radius * radius && level.random.nextInt(4) == 0) {
                    BlockPos p = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    level.setBlockAndUpdate(p.below(), Blocks.ANCIENT_DEBRIS.defaultBlockState());
                }
            }
    }

    public static void emeraldMonolith(ServerLevel level, double cx, double cy, double cz) {
        BlockPos base = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(cx, cy, cz));
        // A 3×3 emerald column is built 22 blocks high, from the surface position at y = 0 to y =
        // 21.
        for (int y = 0; y < 22; y++)
            for (int dx = -1; dx <= 1; dx++)
                for (int dz = -1; dz <= 1; dz++)
                    level.setBlockAndUpdate(base.above(y).offset(dx, 0, dz), Blocks.EMERALD_BLOCK.defaultBlockState());
        // The beacon sits directly on the top 3×3 emerald layer, which gives it a one-tier base.
        level.setBlockAndUpdate(base.above(22), Blocks.BEACON.defaultBlockState());
        level.playSound(null, cx, cy, cz, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 5f, 1.5f);
    }

    public static void ironVanguard(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 4; i++) {
            IronGolem golem = EntityType.IRON_GOLEM.create(level);
            if (golem != null) {
                // The i % 2 and i > 1 tests map i = 0..3 to the offsets (+3, -3), (-3, -3), (+3,
                // +3) and (-3, +3), which are the four corners of a 6×6 square, one block above
                // cy.
                golem.moveTo(cx + (i % 2 == 0 ? 3 : -3), cy + 1, cz + (i > 1 ? 3 : -3));
                // 20 * 120 ticks is 120 seconds. Amplifier 3 is Strength IV.
                golem.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 20 * 120, 3));
                level.addFreshEntity(golem);
            }
        }
        level.playSound(null, cx, cy, cz, SoundEvents.IRON_GOLEM_REPAIR, SoundSource.BLOCKS, 5f, 1f);
    }

    public static void divineBlessing(ServerLevel level, double cx, double cy, double cz, List<LivingEntity> mobs) {
        mobs.forEach(m -> {
            // Healing to full happens before the effects are added. The 1200-tick (60 s)
            // Absorption and Regeneration use amplifier 4, which is level V.
            m.setHealth(m.getMaxHealth());
            m.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 20 * 60, 4));
            m.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20 * 60, 4));
            m.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 20 * 60, 0));
        });
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, cy + 2, cz, 600, 4, 3, 4, 0.4);
        level.playSound(null, cx, cy, cz, SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 5f, 1f);
    }

    public static void cataclysm(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        // The three effects run one after another, in this order, with the same centre and radius.
        TntExplosionsChaos.earthquake(level, cx, cy, cz, r);
        TntExplosionsChaos.meteorRain(level, cx, cy, cz, r);
        TntExplosionsElemental.lightning(level, cx, cy, cz, r);
    }

    public static void saitamaUltimateDeath(ServerLevel level, double cx, double cy, double cz, float r,
                                             List<LivingEntity> mobs, net.minecraft.world.entity.player.Player igniter) {
        // Carve a widening trench along the igniter's look direction
        net.minecraft.world.phys.Vec3 look = igniter != null ? igniter.getLookAngle().normalize()
            : new net.minecraft.world.phys.Vec3(1, 0, 0);
        // With no igniter the trench runs along +x. The look vector keeps its vertical part, so
        // the trench tilts with the player's pitch. Steps run 2, 5, …, 140, which is 47 slices.
        int length = 140;
        for (int step = 2; step <= length; step += 3) {
            net.minecraft.world.phys.Vec3 pos = new net.minecraft.world.phys.Vec3(cx, cy, cz).add(look.scale(step));
            // The half-width grows with distance: step 2 gives 5 (11 wide) and step 140 gives 5 +
            // 11 = 16 (33 wide). Slices 3 blocks apart therefore overlap.
            int w = 5 + (int)(step * 0.08);
            for (int dx = -w; dx <= w; dx++)
                for (int dz = -w; dz <= w; dz++)
                    for (int dy = -25; dy <= 10; dy++) {
                        BlockPos bp = BlockPos.containing(pos.x + dx, pos.y + dy, pos.z + dz);
                        // Bedrock is the only block spared. Clearing uses UPDATE_CLIENTS, as in
                        // bedrockBreaker, with no neighbour update pass.
                        if (!level.getBlockState(bp).is(Blocks.BEDROCK))
                            level.setBlock(bp, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
            level.sendParticles(ParticleTypes.SONIC_BOOM, pos.x, pos.y, pos.z, 2, 1.0, 1.0, 1.0, 0);
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, pos.x, pos.y, pos.z, 2, 2.0, 2.0, 2.0, 0);
        }
        // Kill all given mobs instantly
        mobs.forEach(m -> { m.setHealth(0); m.kill(); });
        // Both sounds play at the blast centre, not along the trench.
        level.playSound(null, cx, cy, cz, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 30f, 0.2f);
        level.playSound(null, cx, cy, cz, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 25f, 0.3f);
    }
}
