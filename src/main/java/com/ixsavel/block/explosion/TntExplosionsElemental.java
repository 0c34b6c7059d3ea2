/*
 * Applies elemental effects around a center point in a server world. Each static method takes a
 * center and usually a float radius, rewrites blocks in a disc, sphere or square around that
 * point, and often ends with server-side particles and a sound. Mob effects go to whatever list of
 * living entities the caller passes, with no distance filtering here. Most methods pick columns by
 * testing integer offsets against x*x+z*z<=radius*radius and find the ground with a heightmap
 * lookup. The methods share no state, and tsunamiVortex is the only one that calls another.
 */
package com.ixsavel.block.explosion;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Holds only static methods and no fields, so each effect runs independently and may be called in
 * any order.
 */
public class TntExplosionsElemental {

    /** Fire: explosion, fire blocks on the surface, flame and lava particles */
    public static void fire(ServerLevel level, double cx, double cy, double cz, float r) {
        // The blast comes first, so the heightmap lookups below find the surface of the crater
        // rather than the terrain before the blast.
        level.explode(null, cx, cy, cz, r, Level.ExplosionInteraction.TNT);
        // The radius is truncated, so r=3.7 gives 3 and the disc test keeps offsets with a square
        // sum of at most 9: (3,0) and (2,2) pass, (3,1) with 10 does not.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    // The returned position is at the column's MOTION_BLOCKING height, which is
                    // the first spot above the top blocking block, and cy has no effect on it; the
                    // air check skips spots already holding non-blocking blocks such as plants.
                    BlockPos p = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    if (level.getBlockState(p).isAir())
                        level.setBlockAndUpdate(p, Blocks.FIRE.defaultBlockState());
                }
            }
        // The horizontal particle spread scales with the float r, while most later methods use the
        // truncated radius.
        level.sendParticles(ParticleTypes.FLAME, cx, cy + 1, cz, 300, r * 0.5, 2.0, r * 0.5, 0.15);
        level.sendParticles(ParticleTypes.LAVA, cx, cy + 1, cz, 100, r * 0.3, 1.0, r * 0.3, 0.1);
        level.playSound(null, cx, cy, cz, SoundEvents.FIRECHARGE_USE, SoundSource.BLOCKS, 4f, 0.8f);
    }

    /**
     * Fills a full sphere of the truncated radius, so unlike fire it reaches blocks below the
     * surface, then slows and freezes every entity in mobs.
     */
    public static void ice(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        int radius = (int) r;
        // Freeze water and randomly turn solid blocks in the sphere into ice
        for (int x = -radius; x <= radius; x++)
            for (int y = -radius; y <= radius; y++)
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                        BlockState bs = level.getBlockState(p);
                        // The is(Blocks.WATER) check matches the block type, so flowing water is
                        // frozen as well as sources.
                        if (bs.is(Blocks.WATER))
                            level.setBlockAndUpdate(p, Blocks.ICE.defaultBlockState());
                        else if (!bs.isAir() && !bs.is(Blocks.BEDROCK)) {
                            // Of each solid non-bedrock block, 1/3 becomes packed ice and 2/3 ×
                            // 1/4 = 1/6 becomes blue ice; the other 1/2 stays as it was.
                            if (level.random.nextInt(3) == 0)
                                level.setBlockAndUpdate(p, Blocks.PACKED_ICE.defaultBlockState());
                            else if (level.random.nextInt(4) == 0)
                                level.setBlockAndUpdate(p, Blocks.BLUE_ICE.defaultBlockState());
                        }
                    }
                }
        // Freeze and slow mobs
        mobs.forEach(m -> {
            // Slowness lasts 400 ticks with amplifier 6, which is level VII.
            m.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 400, 6));
            // Sets the frozen tick counter directly, overwriting any value it held before.
            m.setTicksFrozen(600);
        });
        level.sendParticles(ParticleTypes.SNOWFLAKE, cx, cy + 2, cz, 500, radius * .5, 3, radius * .5, 0.2);
        level.playSound(null, cx, cy, cz, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 5f, 0.5f);
    }

    /** Lightning Storm: small explosion and many bolts around the center */
    public static void lightning(ServerLevel level, double cx, double cy, double cz, float r) {
        // initial explosion
        level.explode(null, cx, cy, cz, r * 0.4f, Level.ExplosionInteraction.TNT);
        // spawn many lightning bolts in a square of side 2.2× radius
        for (int i = 0; i < 35; i++) {
            // nextDouble()-0.5 lies in [-0.5, 0.5), so each bolt lands within ±1.1r of the center
            // on a square, not a disc; for r=5 that is ±5.5 blocks.
            double lx = cx + (level.random.nextDouble() - 0.5) * r * 2.2;
            double lz = cz + (level.random.nextDouble() - 0.5) * r * 2.2;
            // create can return null; that bolt is then skipped, so fewer than 35 may spawn.
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
            if (bolt != null) {
                // Bolts strike the terrain surface, so they hit and set alight what stands there.
                bolt.moveTo(lx, level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(lx, cy, lz)).getY(), lz);
                // Spawns the bolt only after it has been moved, so it starts at the chosen surface
                // point.
                level.addFreshEntity(bolt);
            }
        }
        level.playSound(null, cx, cy, cz, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 10f, 0.7f);
    }

    /**
     * Uses half the blast strength and lays lava on a disc of 0.75r truncated, so r=4 gives radius
     * 3 and r=3 gives radius 2.
     */
    public static void lava(ServerLevel level, double cx, double cy, double cz, float r) {
        level.explode(null, cx, cy, cz, r * 0.5f, Level.ExplosionInteraction.TNT);
        int radius = (int) (r * 0.75);
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    BlockPos p = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    // The air test comes first, so the coin flip is only made for empty surface
                    // spots, and about half of them get lava.
                    if (level.getBlockState(p).isAir() && level.random.nextInt(2) == 0)
                        level.setBlockAndUpdate(p, Blocks.LAVA.defaultBlockState());
                }
            }
        // The particle spread uses the smaller lava radius, not r.
        level.sendParticles(ParticleTypes.LAVA, cx, cy + 2, cz, 300, radius * .5, 3, radius * .5, 0.3);
        level.playSound(null, cx, cy, cz, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 6f, 0.6f);
    }

    /** Water: fills air in a cylinder with water, splash particles */
    public static void water(ServerLevel level, double cx, double cy, double cz, float r) {
        // Fills a cylinder of the truncated radius, seven layers tall from cy-2 to cy+4, and
        // ignores the heightmap.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int y = -2; y <= 4; y++)
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + z * z <= radius * radius) {
                        BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                        // Only air is replaced, so existing blocks stay inside the flooded volume.
                        if (level.getBlockState(p).isAir())
                            level.setBlockAndUpdate(p, Blocks.WATER.defaultBlockState());
                    }
                }
        level.sendParticles(ParticleTypes.SPLASH, cx, cy + 2, cz, 400, radius * .5, 2, radius * .5, 0.5);
        level.playSound(null, cx, cy, cz, SoundEvents.PLAYER_SPLASH_HIGH_SPEED, SoundSource.BLOCKS, 5f, 0.8f);
    }

    /** Sand: piles sand on the surface, falling dust particles */
    public static void sand(ServerLevel level, double cx, double cy, double cz, float r) {
        // Sand is stacked on every column of the disc with no air check, so it overwrites whatever
        // stands on the surface.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    // nextInt(4) is 0 to 3, so each column gets 3 to 6 blocks.
                    int height = 3 + level.random.nextInt(4);
                    for (int y = 0; y < height; y++)
                        level.setBlockAndUpdate(top.above(y), Blocks.SAND.defaultBlockState());
                }
            }
        // The falling dust is built from the sand block state, so the particles match the placed
        // block.
        level.sendParticles(new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.SAND.defaultBlockState()),
                cx, cy + 3, cz, 500, radius * .5, 3, radius * .5, 0.2);
    }

    /** Snow: snow layers and powder snow on the ground, freezes mobs, snowflake particles */
    public static void snow(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        // Each column of the disc gets snow on its surface spot, and a third of them also get
        // powder snow in place of the ground block.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    // Snow overwrites the surface spot unconditionally, including any plant
                    // standing there.
                    level.setBlockAndUpdate(top, Blocks.SNOW.defaultBlockState());
                    if (level.random.nextInt(3) == 0)
                        level.setBlockAndUpdate(top.below(), Blocks.POWDER_SNOW.defaultBlockState());
                }
            }
        // Sets only the freeze counter, to 400 ticks, and adds no slowness effect, unlike ice.
        mobs.forEach(m -> m.setTicksFrozen(400));
        level.sendParticles(ParticleTypes.SNOWFLAKE, cx, cy + 2, cz, 600, radius * .5, 4, radius * .5, 0.3);
    }

    /** Forest: places oak trees/leaves over wide area */
    public static void forest(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        // The step of 5 places trees on a grid instead of a disc; radius 10 gives x and z in
        // {-10,-5,0,5,10}, so 25 trees, corners included.
        for (int x = -radius; x <= radius; x += 5)
            for (int z = -radius; z <= radius; z += 5) {
                // MOTION_BLOCKING_NO_LEAVES ignores leaves, so a trunk can start under an existing
                // canopy and grow through it.
                BlockPos base = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        BlockPos.containing(cx + x, cy, cz + z));
                // Trunk height is 5 to 8, and the trunk overwrites blocks with no air check.
                int height = 5 + level.random.nextInt(4);
                // trunk
                for (int y = 0; y < height; y++)
                    level.setBlockAndUpdate(base.above(y), Blocks.OAK_LOG.defaultBlockState());
                // leaves
                for (int lx = -2; lx <= 2; lx++)
                    for (int lz = -2; lz <= 2; lz++)
                        for (int ly = height - 2; ly <= height + 1; ly++) {
                            // Leaves fill a 5×5×4 box from height-2 to height+1 above the base;
                            // the air test keeps them off the trunk's top two logs and off
                            // existing blocks.
                            BlockPos lp = base.offset(lx, ly, lz);
                            if (level.getBlockState(lp).isAir())
                                level.setBlockAndUpdate(lp, Blocks.OAK_LEAVES.defaultBlockState());
                        }
            }
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, cx, cy + 2, cz, 300, radius * .5, 3, radius * .5, 0.2);
    }

    /** Gravel: falling gravel shower */
    public static void gravel(ServerLevel level, double cx, double cy, double cz, float r) {
        // Spawns 60 gravel entities 25 blocks above cy, spread over a square of ±r around the
        // center.
        for (int i = 0; i < 60; i++) {
            double gx = cx + (level.random.nextDouble() - 0.5) * r * 2;
            double gz = cz + (level.random.nextDouble() - 0.5) * r * 2;
            FallingBlockEntity fe = FallingBlockEntity.fall(level,
                    BlockPos.containing(gx, cy + 25, gz), Blocks.GRAVEL.defaultBlockState());
            // Each entity starts at -0.6 vertically with a random horizontal drift of ±0.15 on
            // each axis.
            fe.setDeltaMovement((level.random.nextDouble() - .5) * 0.3, -.6, (level.random.nextDouble() - .5) * 0.3);
        }
    }

    /** Acid Rain: coarse dirt, cobblestone, poison + wither mobs */
    public static void acidRain(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        // Works only on the top blocking block of each disc column: grass becomes coarse dirt,
        // stone becomes cobblestone, and other blocks stay.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    BlockState bs = level.getBlockState(top.below());
                    if (bs.is(Blocks.GRASS_BLOCK))
                        level.setBlockAndUpdate(top.below(), Blocks.COARSE_DIRT.defaultBlockState());
                    else if (bs.is(Blocks.STONE))
                        level.setBlockAndUpdate(top.below(), Blocks.COBBLESTONE.defaultBlockState());
                }
            }
        mobs.forEach(m -> {
            // Poison lasts 300 ticks at amplifier 3 and wither 200 ticks at amplifier 1, applied
            // to every listed entity.
            m.addEffect(new MobEffectInstance(MobEffects.POISON, 300, 3));
            m.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 1));
        });
        // Spread uses the truncated radius.
        level.sendParticles(ParticleTypes.ITEM_SLIME, cx, cy + 2, cz, 400, radius * .5, 2, radius * .5, 0.3);
    }

    /** Plasma: melts sand to glass, cobblestone to smooth stone, dirt to terracotta */
    public static void plasma(ServerLevel level, double cx, double cy, double cz, float r) {
        // Converts blocks in a full sphere, so buried sand, cobblestone and dirt change too.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int y = -radius; y <= radius; y++)
                for (int z = -radius; z <= radius; z++) {
                    // Each position is visited once, and the else-if chain converts it at most
                    // once; newly made glass is never tested again.
                    if (x * x + y * y + z * z <= radius * radius) {
                        BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                        BlockState bs = level.getBlockState(p);
                        if (bs.is(Blocks.SAND))
                            level.setBlockAndUpdate(p, Blocks.GLASS.defaultBlockState());
                        else if (bs.is(Blocks.COBBLESTONE))
                            level.setBlockAndUpdate(p, Blocks.SMOOTH_STONE.defaultBlockState());
                        else if (bs.is(Blocks.DIRT))
                            level.setBlockAndUpdate(p, Blocks.TERRACOTTA.defaultBlockState());
                    }
                }
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, cx, cy + 2, cz, 500, radius * .5, 3, radius * .5, 0.4);
        // Pitch 1.8 raises the beacon sound above its normal tone.
        level.playSound(null, cx, cy, cz, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 5f, 1.8f);
    }

    /** Mushroom World: huge mushrooms */
    public static void mushrooms(ServerLevel level, double cx, double cy, double cz) {
        // Takes no radius and always works within the same fixed area around the center.
        BlockPos center = BlockPos.containing(cx, cy, cz);
        for (int i = 0; i < 6; i++) {
            // nextInt(16)-8 ranges from -8 to 7, so the area is offset one block toward negative x
            // and z.
            BlockPos mpos = center.offset(level.random.nextInt(16) - 8, 0, level.random.nextInt(16) - 8);
            BlockPos ground = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, mpos);
            // Stems are 4 to 7 tall.
            int stemH = 4 + level.random.nextInt(4);
            for (int y = 0; y < stemH; y++)
                level.setBlockAndUpdate(ground.above(y), Blocks.MUSHROOM_STEM.defaultBlockState());
            // Each mushroom picks its cap colour once, so all of its cap is a single colour.
            BlockState cap = level.random.nextBoolean()
                    ? Blocks.RED_MUSHROOM_BLOCK.defaultBlockState()
                    : Blocks.BROWN_MUSHROOM_BLOCK.defaultBlockState();
            // The cap is a flat 5×5 layer on top of the stem and overwrites whatever is there.
            for (int dx = -2; dx <= 2; dx++)
                for (int dz = -2; dz <= 2; dz++)
                    level.setBlockAndUpdate(ground.above(stemH).offset(dx, 0, dz), cap);
        }
    }

    /** Coral Reef: coral blocks, sea lanterns, prismarine */
    public static void coralReef(ServerLevel level, double cx, double cy, double cz) {
        // The radius is fixed at 10, whatever the blast size.
        int r = 10;
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++) {
                if (x * x + z * z <= r * r) {
                    BlockPos p = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    // The top blocking block of each column becomes prismarine.
                    level.setBlockAndUpdate(p.below(), Blocks.PRISMARINE.defaultBlockState());
                    // On the surface, 1/3 of columns get a sea lantern and (2/3)×(1/2) = 1/3 get a
                    // brain coral block; the rest stay empty.
                    if (level.random.nextInt(3) == 0)
                        level.setBlockAndUpdate(p, Blocks.SEA_LANTERN.defaultBlockState());
                    else if (level.random.nextInt(2) == 0)
                        level.setBlockAndUpdate(p, Blocks.BRAIN_CORAL_BLOCK.defaultBlockState());
                }
            }
    }

    /** Mudslide: mud, packed mud */
    public static void mudslide(ServerLevel level, double cx, double cy, double cz, float r) {
        // Turns the ground of each disc column into mud and tops a third of them with packed mud.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    // The mud replaces the top blocking block of the column with no type check.
                    level.setBlockAndUpdate(top.below(), Blocks.MUD.defaultBlockState());
                    if (level.random.nextInt(3) == 0)
                        level.setBlockAndUpdate(top, Blocks.PACKED_MUD.defaultBlockState());
                }
            }
    }

    /** Cherry Blossom: cherry wood, cherry leaves, falling petals */
    public static void cherryBlossom(ServerLevel level, double cx, double cy, double cz) {
        // Places eight small trees at random offsets from -10 to 9 on each axis.
        BlockPos center = BlockPos.containing(cx, cy, cz);
        for (int i = 0; i < 8; i++) {
            BlockPos treePos = center.offset(level.random.nextInt(20) - 10, 0, level.random.nextInt(20) - 10);
            BlockPos ground = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, treePos);
            // Trunks are 4 to 6 tall.
            int h = 4 + level.random.nextInt(3);
            for (int y = 0; y < h; y++)
                level.setBlockAndUpdate(ground.above(y), Blocks.CHERRY_LOG.defaultBlockState());
            // Leaves fill a 5×5×3 box from h-1 to h+1, and only into air, so the top log at h-1 is
            // kept.
            for (int dx = -2; dx <= 2; dx++)
                for (int dz = -2; dz <= 2; dz++)
                    for (int dy = h - 1; dy <= h + 1; dy++) {
                        BlockPos lp = ground.offset(dx, dy, dz);
                        if (level.getBlockState(lp).isAir())
                            level.setBlockAndUpdate(lp, Blocks.CHERRY_LEAVES.defaultBlockState());
                    }
        }
        // The particle spread is a fixed 10 blocks, matching the area where trees are placed.
        level.sendParticles(ParticleTypes.CHERRY_LEAVES, cx, cy + 3, cz, 400, 10, 3, 10, 0.1);
    }

    /** Dripstone Cave: dripstone blocks, pointed dripstone */
    public static void dripstone(ServerLevel level, double cx, double cy, double cz) {
        // The radius is fixed at 8, whatever the blast size.
        int r = 8;
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++) {
                if (x * x + z * z <= r * r) {
                    BlockPos p = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    // The ground block of each column becomes a dripstone block.
                    level.setBlockAndUpdate(p.below(), Blocks.DRIPSTONE_BLOCK.defaultBlockState());
                    // Each column gets a stack of 2 to 4 pointed dripstone upward from the surface
                    // spot, overwriting what is there.
                    int height = 2 + level.random.nextInt(3);
                    for (int h = 0; h < height; h++)
                        level.setBlockAndUpdate(p.above(h), Blocks.POINTED_DRIPSTONE.defaultBlockState());
                }
            }
    }

    /** Soul Fire: soul sand, soul fire blocks, wither and burn mobs */
    public static void soulFire(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        // Lays soul sand over a disc and lights soul fire on it, then withers and burns every
        // listed entity.
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius) {
                    BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                            BlockPos.containing(cx + x, cy, cz + z));
                    // Soul sand is placed before the fire so the fire above has its soul block
                    // beneath it.
                    level.setBlockAndUpdate(top.below(), Blocks.SOUL_SAND.defaultBlockState());
                    if (level.getBlockState(top).isAir())
                        level.setBlockAndUpdate(top, Blocks.SOUL_FIRE.defaultBlockState());
                }
            }
        mobs.forEach(m -> {
            m.addEffect(new MobEffectInstance(MobEffects.WITHER, 300, 2));
            // Sets 300 fire ticks, replacing any remaining burn time.
            m.setRemainingFireTicks(300);
        });
        level.sendParticles(ParticleTypes.SOUL, cx, cy + 2, cz, 300, radius * .5, 3, radius * .5, 0.1);
        // SOUL_ESCAPE is a holder here, so value() unwraps it to the sound event.
        level.playSound(null, cx, cy, cz, SoundEvents.SOUL_ESCAPE.value(), SoundSource.BLOCKS, 5f, 0.8f);
    }

    /** Tsunami Vortex: water flood + push mobs up */
    public static void tsunamiVortex(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        // Reuses water with the same arguments, so the flood matches its cylinder exactly.
        water(level, cx, cy, cz, r);
        mobs.forEach(m -> {
            // Replaces each entity's velocity with a straight upward 2.5, cancelling any
            // horizontal motion.
            m.setDeltaMovement(0, 2.5, 0);
            // hasImpulse flags the new velocity so the motion change is sent to clients.
            m.hasImpulse = true;
        });
        // The spread scales with the float r, not the truncated radius used for the flood.
        level.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, cx, cy + 2, cz, 500, r * .5, 4, r * .5, 0.3);
    }
}
