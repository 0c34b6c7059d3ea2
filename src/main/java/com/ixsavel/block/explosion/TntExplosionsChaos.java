package com.ixsavel.block.explosion;

import java.util.ArrayList;
import java.util.List;

import com.ixsavel.block.CustomTntBlock;
import com.ixsavel.block.ModBlocks;
import com.ixsavel.entity.CustomPrimedTnt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

// CHAOS / FUN
public class TntExplosionsChaos {

    // --- BLASTS ---
    public static void cluster(ServerLevel level, double cx, double cy, double cz) {
        level.explode(null, cx, cy, cz, 4f, Level.ExplosionInteraction.TNT);
        for (int i = 0; i < 10; i++) {
            // The bomblets land within ±8 blocks on x and z, so their craters overlap the edge of
            // the main one rather than its middle.
            double ox = (level.random.nextDouble() - 0.5) * 16, oz = (level.random.nextDouble() - 0.5) * 16;
            level.explode(null, cx + ox, cy, cz + oz, 3f, Level.ExplosionInteraction.TNT);
        }
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, cx, cy + 1, cz, 12, 5, 1, 5, 0);
        level.playSound(null, cx, cy, cz, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 8f, 0.7f);
    }

    public static void chain(ServerLevel level, double cx, double cy, double cz, Player igniter) {
        // The chain runs the way the igniter faces. Only the yaw is used, so looking down at the
        // block still sends it along the ground. With no igniter the heading is random.
        double yaw = igniter != null ? Math.toRadians(igniter.getYRot()) : level.random.nextDouble() * Math.PI * 2;
        double dx = -Math.sin(yaw), dz = Math.cos(yaw);
        for (int i = 0; i < 8; i++) {
            // Links are 5 blocks apart and grow from power 3 to 6.5, the eighth 35 blocks out.
            double x = cx + dx * i * 5, z = cz + dz * i * 5;
            level.explode(null, x, cy, z, 3f + i * 0.5f, Level.ExplosionInteraction.TNT);
        }
        level.playSound(null, cx, cy, cz, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 10f, 0.6f);
    }

    public static void homing(ServerLevel level, double cx, double cy, double cz, List<LivingEntity> mobs) {
        level.explode(null, cx, cy, cz, 2f, Level.ExplosionInteraction.TNT);
        // Each mob gets its own charge wherever it stands, however far from the block.
        mobs.forEach(m -> {
            level.explode(null, m.getX(), m.getY(), m.getZ(), 3f, Level.ExplosionInteraction.TNT);
            level.sendParticles(ParticleTypes.END_ROD, m.getX(), m.getY() + 1, m.getZ(), 20, 0.3, 0.5, 0.3, 0.1);
        });
        level.playSound(null, cx, cy, cz, SoundEvents.FIRECHARGE_USE, SoundSource.BLOCKS, 5f, 1.2f);
    }

    public static void radialFireballs(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 16; i++) {
            // One every 22.5 degrees, tilted slightly up and started 1.5 blocks out so none bursts
            // on another at the centre. A fireball takes only the direction and sets its own speed.
            double a = i * Math.PI / 8;
            Vec3 dir = new Vec3(Math.cos(a), 0.1, Math.sin(a));
            level.addFreshEntity(new SmallFireball(level, cx + dir.x * 1.5, cy + 1, cz + dir.z * 1.5, dir));
        }
        level.sendParticles(ParticleTypes.FLAME, cx, cy + 1, cz, 200, 1.5, 0.5, 1.5, 0.2);
        level.playSound(null, cx, cy, cz, SoundEvents.FIRECHARGE_USE, SoundSource.BLOCKS, 6f, 0.6f);
    }

    public static void thousandArrows(ServerLevel level, double cx, double cy, double cz) {
        // A hundred, not a thousand, so the volley leaves fewer entities stuck in the ground.
        for (int i = 0; i < 100; i++) {
            Arrow arrow = EntityType.ARROW.create(level);
            if (arrow != null) {
                arrow.moveTo(cx + (level.random.nextDouble() - 0.5) * 24, cy + 25 + level.random.nextInt(10),
                        cz + (level.random.nextDouble() - 0.5) * 24);
                arrow.setDeltaMovement(0, -2, 0);
                // Burning arrows set the mobs they hit alight and light any TNT block they land on.
                arrow.setRemainingFireTicks(100);
                level.addFreshEntity(arrow);
            }
        }
        level.playSound(null, cx, cy, cz, SoundEvents.ARROW_SHOOT, SoundSource.BLOCKS, 6f, 0.5f);
    }

    public static void orbitalSatellite(ServerLevel level, double cx, double cy, double cz) {
        level.sendParticles(ParticleTypes.END_ROD, cx, cy + 30, cz, 300, 0.2, 30, 0.2, 0.01);
        // The blasts walk down the beam from 30 above to 12 below the centre, 6 apart, so each
        // bores on from the last one's crater.
        for (int y = 30; y >= -12; y -= 6)
            level.explode(null, cx, cy + y, cz, 4f, Level.ExplosionInteraction.TNT);
        level.playSound(null, cx, cy, cz, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 10f, 0.5f);
    }

    public static void sonicRailgun(ServerLevel level, double cx, double cy, double cz, Player igniter) {
        Vec3 look = igniter != null ? igniter.getLookAngle().normalize() : new Vec3(1, 0, 0);
        // A ball of radius 2 is cleared every block for 100 blocks, a round tunnel 5 wide. Pitch
        // counts, so a shot from above bores down. Bedrock is kept.
        for (int step = 0; step <= 100; step++) {
            Vec3 p = new Vec3(cx, cy, cz).add(look.scale(step));
            for (int dx = -2; dx <= 2; dx++) for (int dy = -2; dy <= 2; dy++) for (int dz = -2; dz <= 2; dz++) {
                if (dx * dx + dy * dy + dz * dz > 4) continue;
                BlockPos bp = BlockPos.containing(p.x + dx, p.y + dy, p.z + dz);
                if (!level.getBlockState(bp).is(Blocks.BEDROCK)) level.setBlock(bp, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            if (step % 4 == 0) level.sendParticles(ParticleTypes.SONIC_BOOM, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
        level.playSound(null, cx, cy, cz, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.BLOCKS, 10f, 1.4f);
    }

    // --- FORCES ---
    public static void shockwave(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        level.explode(null, cx, cy, cz, r * 0.3f, Level.ExplosionInteraction.TNT);
        mobs.forEach(m -> {
            // Set after the blast so it replaces the blast's knockback: straight out at 3 blocks
            // a tick, with a lift of 1 so mobs leave the ground instead of sliding.
            m.setDeltaMovement(new Vec3(m.getX() - cx, 0, m.getZ() - cz).normalize().scale(3).add(0, 1, 0));
            m.hasImpulse = true;
        });
        level.sendParticles(ParticleTypes.SONIC_BOOM, cx, cy + 0.5, cz, 24, r * 0.5, 0.2, r * 0.5, 0);
        level.playSound(null, cx, cy, cz, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.BLOCKS, 8f, 0.6f);
    }

    public static void implosion(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        level.explode(null, cx, cy, cz, r * 0.4f, Level.ExplosionInteraction.TNT);
        mobs.forEach(m -> {
            // Half the gap to the centre per tick, set after the blast so it replaces the
            // knockback. Far mobs come in fast, near ones gently, and all land in the crater.
            m.setDeltaMovement(new Vec3(cx - m.getX(), cy - m.getY(), cz - m.getZ()).scale(0.5));
            m.hasImpulse = true;
        });
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, cx, cy + 1, cz, 400, r * 0.5, r * 0.3, r * 0.5, 0.6);
        level.playSound(null, cx, cy, cz, SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 8f, 0.4f);
    }

    public static void tornado(ServerLevel level, double cx, double cy, double cz, List<LivingEntity> mobs) {
        mobs.forEach(m -> {
            // The push is at right angles to the line from the centre, so the mob starts to
            // circle, and the lift with three seconds of levitation carries it up the funnel.
            m.setDeltaMovement(new Vec3(cz - m.getZ(), 0, m.getX() - cx).normalize().scale(1.5).add(0, 1.5, 0));
            m.hasImpulse = true;
            m.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 60, 1));
        });
        // A spiral 30 blocks tall, widening from 1 block at the base to 13 at the top.
        for (int i = 0; i < 200; i++) {
            double h = i * 0.15, a = i * 0.4, w = 1 + h * 0.4;
            level.sendParticles(ParticleTypes.CLOUD, cx + Math.cos(a) * w, cy + h, cz + Math.sin(a) * w, 1, 0, 0, 0, 0.02);
        }
        level.playSound(null, cx, cy, cz, SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.BLOCKS, 6f, 0.5f);
    }

    public static void spaceLaunch(List<LivingEntity> mobs) {
        mobs.forEach(m -> {
            // 6 blocks a tick straight up carries a mob about 120 blocks high. Nothing softens
            // the fall.
            m.setDeltaMovement(m.getDeltaMovement().x, 6, m.getDeltaMovement().z);
            m.hasImpulse = true;
        });
    }

    public static void yeetCannon(List<LivingEntity> mobs) {
        mobs.forEach(m -> {
            // Each mob flies its own random way, 4 blocks a tick sideways with a lift of 1.2.
            double a = m.getRandom().nextDouble() * Math.PI * 2;
            m.setDeltaMovement(Math.cos(a) * 4, 1.2, Math.sin(a) * 4);
            m.hasImpulse = true;
        });
    }

    public static void subwooferBass(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        mobs.forEach(m -> {
            // The push fades from 3 at the centre to 0.5 at r and beyond, so mobs at the edge
            // only stagger. The bass leaves them all dizzy for 10 seconds.
            double dx = m.getX() - cx, dz = m.getZ() - cz;
            double dist = Math.min(Math.sqrt(dx * dx + dz * dz), r);
            m.setDeltaMovement(new Vec3(dx, 0, dz).normalize().scale(0.5 + 2.5 * (1 - dist / r)).add(0, 0.4, 0));
            m.hasImpulse = true;
            m.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 0));
        });
        level.sendParticles(ParticleTypes.SONIC_BOOM, cx, cy + 0.5, cz, 30, r * 0.6, 0.2, r * 0.6, 0);
        level.playSound(null, cx, cy, cz, SoundEvents.WARDEN_HEARTBEAT, SoundSource.BLOCKS, 10f, 0.5f);
    }

    public static void chaosTeleport(ServerLevel level, double cx, double cy, double cz, List<LivingEntity> mobs) {
        mobs.forEach(m -> {
            level.sendParticles(ParticleTypes.PORTAL, m.getX(), m.getY() + 1, m.getZ(), 40, 0.5, 1, 0.5, 0.3);
            // Up to 16 blocks from the centre on each axis, on the surface so none lands inside
            // the ground.
            BlockPos to = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(
                    cx + (level.random.nextDouble() - 0.5) * 32, cy, cz + (level.random.nextDouble() - 0.5) * 32));
            m.teleportTo(to.getX() + 0.5, to.getY(), to.getZ() + 0.5);
        });
        level.playSound(null, cx, cy, cz, SoundEvents.ENDERMAN_TELEPORT, SoundSource.BLOCKS, 5f, 0.8f);
    }

    public static void quantumSwap(ServerLevel level, List<LivingEntity> mobs) {
        // Every position is read before anyone moves. Each mob takes the next one's place and the
        // last takes the first's, so two mobs trade places and a lone mob stays put.
        List<Vec3> spots = new ArrayList<>();
        mobs.forEach(m -> spots.add(m.position()));
        for (int i = 0; i < mobs.size(); i++) {
            LivingEntity m = mobs.get(i);
            Vec3 to = spots.get((i + 1) % spots.size());
            level.sendParticles(ParticleTypes.REVERSE_PORTAL, m.getX(), m.getY() + 1, m.getZ(), 30, 0.3, 0.6, 0.3, 0.1);
            m.teleportTo(to.x, to.y, to.z);
            level.playSound(null, to.x, to.y, to.z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.BLOCKS, 2f, 1.2f);
        }
    }

    public static void blindSmoke(ServerLevel level, double cx, double cy, double cz, float r, List<LivingEntity> mobs) {
        level.explode(null, cx, cy, cz, r * 0.3f, Level.ExplosionInteraction.TNT);
        mobs.forEach(m -> {
            // 15 seconds of blindness and Slowness II while the cloud hangs.
            m.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 300, 0));
            m.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 300, 1));
        });
        level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, cx, cy + 2, cz, 600, r * 0.6, 3, r * 0.6, 0.02);
        level.playSound(null, cx, cy, cz, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 6f, 0.5f);
    }

    // --- DISASTERS ---
    public static void earthquake(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) {
            // About one column in four heaves.
            if (x * x + z * z > radius * radius || level.random.nextInt(4) != 0) continue;
            BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                    BlockPos.containing(cx + x, cy, cz + z));
            BlockState bs = level.getBlockState(top.below());
            if (bs.isAir() || bs.is(Blocks.BEDROCK)) continue;
            // fall() lifts the surface block out and leaves a hole, and the kick throws it up
            // to land again as rubble near where it stood.
            FallingBlockEntity fe = FallingBlockEntity.fall(level, top.below(), bs);
            fe.setDeltaMovement((level.random.nextDouble() - .5) * 0.3, 0.5 + level.random.nextDouble() * 0.5,
                    (level.random.nextDouble() - .5) * 0.3);
        }
        level.sendParticles(new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.DIRT.defaultBlockState()),
                cx, cy + 1, cz, 400, radius * .5, 1, radius * .5, 0.2);
        level.playSound(null, cx, cy, cz, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 10f, 0.3f);
    }

    public static void meteorRain(ServerLevel level, double cx, double cy, double cz, float r) {
        for (int i = 0; i < 8; i++) {
            double mx = cx + (level.random.nextDouble() - 0.5) * r * 2, mz = cz + (level.random.nextDouble() - 0.5) * r * 2;
            BlockPos hit = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(mx, cy, mz));
            // A 30-block trail of flame above each strike shows where it came from.
            level.sendParticles(ParticleTypes.FLAME, mx, hit.getY() + 15, mz, 60, 0.3, 15, 0.3, 0.01);
            level.explode(null, mx, hit.getY(), mz, 3f, true, Level.ExplosionInteraction.TNT);
            // The heightmap is read again after the blast, so the spent meteor rests on the floor
            // of its own crater.
            level.setBlockAndUpdate(level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, hit), Blocks.MAGMA_BLOCK.defaultBlockState());
        }
        level.playSound(null, cx, cy, cz, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 12f, 0.5f);
    }

    public static void anvilRain(ServerLevel level, double cx, double cy, double cz, float r) {
        for (int i = 0; i < 30; i++) {
            FallingBlockEntity fe = FallingBlockEntity.fall(level, BlockPos.containing(
                    cx + (level.random.nextDouble() - 0.5) * r * 2, cy + 20 + level.random.nextInt(10),
                    cz + (level.random.nextDouble() - 0.5) * r * 2), Blocks.ANVIL.defaultBlockState());
            // A falling block hurts nothing unless told to: 2 for each block fallen, up to 40.
            fe.setHurtsEntities(2f, 40);
        }
        level.playSound(null, cx, cy, cz, SoundEvents.ANVIL_PLACE, SoundSource.BLOCKS, 5f, 0.5f);
    }

    // --- LIT TNT ---
    public static void tntMultiply(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 8; i++) {
            // One every 45 degrees, slow enough to land a few blocks out before the fuse ends.
            double a = i * Math.PI / 4;
            primeTnt(level, cx, cy + 0.5, cz, null, new Vec3(Math.cos(a) * 0.6, 0.5, Math.sin(a) * 0.6));
        }
        level.playSound(null, cx, cy, cz, SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 4f, 0.8f);
    }

    public static void skyfallTntRain(ServerLevel level, double cx, double cy, double cz, float r) {
        // From 30 blocks up the fall takes under two seconds, well inside the fuse.
        for (int i = 0; i < 20; i++)
            primeTnt(level, cx + (level.random.nextDouble() - 0.5) * r * 2, cy + 30,
                    cz + (level.random.nextDouble() - 0.5) * r * 2, null, new Vec3(0, -0.5, 0));
        level.playSound(null, cx, cy, cz, SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 6f, 0.5f);
    }

    public static void artilleryCannon(ServerLevel level, double cx, double cy, double cz, Player igniter) {
        Vec3 look = igniter != null ? igniter.getLookAngle().normalize() : new Vec3(1, 0, 0);
        // Five shells leave together along the look, from 1.0 to 2.6 blocks a tick with a lift of
        // 0.6, so they come down in a line at growing range. The igniter is credited with each.
        for (int i = 0; i < 5; i++)
            primeTnt(level, cx, cy + 1, cz, igniter, look.scale(1.0 + i * 0.4).add(0, 0.6, 0));
        level.playSound(null, cx, cy, cz, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 6f, 1.2f);
    }

    public static void tntTree(ServerLevel level, double cx, double cy, double cz) {
        BlockPos base = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.containing(cx, cy, cz));
        // The leaves are the mod's plain tnt_plus blocks, each a live charge, so fire or a blast
        // in the crown sets it off block after block.
        BlockState tnt = ModBlocks.TNT_PLUS.get().defaultBlockState();
        int height = 7;
        for (int y = 0; y < height; y++)
            level.setBlockAndUpdate(base.above(y), Blocks.OAK_LOG.defaultBlockState());
        for (int lx = -2; lx <= 2; lx++) for (int lz = -2; lz <= 2; lz++) for (int ly = height - 3; ly <= height + 1; ly++) {
            BlockPos lp = base.offset(lx, ly, lz);
            // Only air is filled, so the top logs inside the crown stay.
            if (level.getBlockState(lp).isAir()) level.setBlockAndUpdate(lp, tnt);
        }
        level.playSound(null, cx, cy, cz, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 4f, 0.8f);
    }

    // --- MOBS ---
    public static void creeperShower(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 8; i++) {
            Creeper creeper = EntityType.CREEPER.create(level);
            if (creeper != null) {
                // From 10 to 15 blocks up. The highest fall costs a creeper about 12 of its 20
                // health, so they all land alive.
                creeper.moveTo(cx + level.random.nextInt(16) - 8, cy + 10 + level.random.nextInt(6),
                        cz + level.random.nextInt(16) - 8);
                level.addFreshEntity(creeper);
            }
        }
        level.playSound(null, cx, cy, cz, SoundEvents.TNT_PRIMED, SoundSource.HOSTILE, 5f, 0.8f);
    }

    public static void zombieApocalypse(ServerLevel level, double cx, double cy, double cz) {
        BlockPos center = BlockPos.containing(cx, cy, cz);
        for (int i = 0; i < 12; i++) {
            // A ring 8 blocks out, one every 30 degrees, each zombie on its column's surface.
            double a = i * Math.PI / 6;
            BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                    center.offset((int) Math.round(Math.cos(a) * 8), 0, (int) Math.round(Math.sin(a) * 8)));
            Zombie zombie = EntityType.ZOMBIE.create(level);
            if (zombie != null) {
                zombie.moveTo(top.getX() + 0.5, top.getY(), top.getZ() + 0.5);
                level.addFreshEntity(zombie);
            }
        }
        level.sendParticles(ParticleTypes.LARGE_SMOKE, cx, cy + 1, cz, 300, 8, 1, 8, 0.02);
        level.playSound(null, cx, cy, cz, SoundEvents.ZOMBIE_AMBIENT, SoundSource.HOSTILE, 6f, 0.6f);
    }

    public static void witchCoven(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 5; i++) {
            Witch witch = EntityType.WITCH.create(level);
            if (witch != null) {
                // A circle of radius 4, one witch every 72 degrees.
                double a = i * Math.PI * 2 / 5;
                witch.moveTo(cx + Math.cos(a) * 4, cy, cz + Math.sin(a) * 4);
                level.addFreshEntity(witch);
            }
        }
        level.sendParticles(ParticleTypes.SOUL, cx, cy + 1, cz, 200, 4, 1, 4, 0.05);
        level.playSound(null, cx, cy, cz, SoundEvents.BELL_RESONATE, SoundSource.HOSTILE, 6f, 0.6f);
    }

    public static void phantomStorm(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 6; i++) {
            Phantom phantom = EntityType.PHANTOM.create(level);
            if (phantom != null) {
                phantom.moveTo(cx + level.random.nextInt(16) - 8, cy + 20, cz + level.random.nextInt(16) - 8);
                level.addFreshEntity(phantom);
            }
        }
        // Three bolts make the storm. They strike near the block, not the phantoms.
        for (int i = 0; i < 3; i++) {
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
            if (bolt != null) {
                bolt.moveTo(cx + level.random.nextInt(12) - 6, cy, cz + level.random.nextInt(12) - 6);
                level.addFreshEntity(bolt);
            }
        }
        level.playSound(null, cx, cy, cz, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 8f, 0.6f);
    }

    public static void flyingPigs(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 8; i++) {
            Pig pig = EntityType.PIG.create(level);
            if (pig != null) {
                pig.moveTo(cx + level.random.nextInt(6) - 3, cy + 1, cz + level.random.nextInt(6) - 3);
                // A hop, then ten seconds of Levitation II, after which they come down.
                pig.setDeltaMovement(0, 1, 0);
                pig.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 200, 1));
                level.addFreshEntity(pig);
            }
        }
        level.sendParticles(ParticleTypes.CLOUD, cx, cy + 1, cz, 100, 2, 0.5, 2, 0.1);
    }

    public static void mobMutator(ServerLevel level, List<LivingEntity> mobs) {
        EntityType<?>[] kinds = { EntityType.PIG, EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER, EntityType.WITCH };
        mobs.forEach(m -> {
            // A player cannot be swapped for another entity, so only mobs change. The kind is
            // drawn at random, so a mob can come back as its own kind.
            if (m instanceof Player) return;
            Entity next = kinds[level.random.nextInt(kinds.length)].create(level);
            if (next == null) return;
            next.moveTo(m.getX(), m.getY(), m.getZ());
            m.discard();
            level.addFreshEntity(next);
            level.sendParticles(ParticleTypes.LARGE_SMOKE, m.getX(), m.getY() + 1, m.getZ(), 30, 0.4, 0.6, 0.4, 0.02);
        });
    }

    // --- BLOCKS ---
    public static void netherPortal(ServerLevel level, double cx, double cy, double cz) {
        BlockPos base = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(cx, cy, cz));
        // The smallest frame that holds a portal, 4 wide and 5 tall round an inside of 2 by 3.
        // It runs along x because the portal block's default state faces that way. UPDATE_CLIENTS
        // skips neighbour updates, so a portal block set before the rest is not checked against
        // a frame still being built.
        for (int x = -1; x <= 2; x++) for (int y = 0; y <= 4; y++) {
            boolean edge = x == -1 || x == 2 || y == 0 || y == 4;
            level.setBlock(base.offset(x, y, 0),
                    edge ? Blocks.OBSIDIAN.defaultBlockState() : Blocks.NETHER_PORTAL.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        level.sendParticles(ParticleTypes.PORTAL, cx, cy + 2, cz, 300, 1.5, 2, 1.5, 0.5);
        level.playSound(null, cx, cy, cz, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 5f, 0.6f);
    }

    public static void bouncy(ServerLevel level, double cx, double cy, double cz, float r) {
        // The blast runs first so the slime lines the crater it leaves.
        level.explode(null, cx, cy, cz, r * 0.4f, Level.ExplosionInteraction.TNT);
        int radius = (int) (r * 0.6);
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) {
            if (x * x + z * z <= radius * radius && level.random.nextInt(2) == 0) {
                BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                        BlockPos.containing(cx + x, cy, cz + z));
                level.setBlockAndUpdate(top.below(), Blocks.SLIME_BLOCK.defaultBlockState());
            }
        }
        level.sendParticles(ParticleTypes.ITEM_SLIME, cx, cy + 1, cz, 300, radius * .5, 1, radius * .5, 0.3);
        level.playSound(null, cx, cy, cz, SoundEvents.SLIME_SQUISH, SoundSource.BLOCKS, 5f, 0.6f);
    }

    public static void honeyTrap(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) {
            if (x * x + z * z <= radius * radius) {
                // The ground itself turns to honey, so the trap shows no wall.
                BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                        BlockPos.containing(cx + x, cy, cz + z));
                level.setBlockAndUpdate(top.below(), Blocks.HONEY_BLOCK.defaultBlockState());
            }
        }
        level.sendParticles(new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.HONEY_BLOCK.defaultBlockState()),
                cx, cy + 2, cz, 300, radius * .5, 2, radius * .5, 0.1);
    }

    public static void cobwebCocoon(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++) for (int y = -radius; y <= radius; y++) for (int z = -radius; z <= radius; z++) {
            // One air cell in three, so the web hangs in the open without burying the block.
            if (x * x + y * y + z * z <= radius * radius && level.random.nextInt(3) == 0) {
                BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                if (level.getBlockState(p).isAir())
                    level.setBlockAndUpdate(p, Blocks.COBWEB.defaultBlockState());
            }
        }
    }

    public static void emp(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++) for (int y = -radius; y <= radius; y++) for (int z = -radius; z <= radius; z++) {
            BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
            // Signal sources power a circuit: wire, torches, repeaters, levers, buttons,
            // observers, redstone blocks. Lamps and pistons only take power and stay. No
            // drops, because the pulse burns the parts out.
            if (x * x + y * y + z * z <= radius * radius && level.getBlockState(p).isSignalSource())
                level.destroyBlock(p, false);
        }
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, cx, cy + 1, cz, 400, radius * .5, 2, radius * .5, 0.5);
        level.playSound(null, cx, cy, cz, SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 8f, 0.5f);
    }

    public static void vitrification(ServerLevel level, double cx, double cy, double cz, float r) {
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++) for (int y = -radius; y <= radius; y++) for (int z = -radius; z <= radius; z++) {
            if (x * x + y * y + z * z <= radius * radius) {
                BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
                BlockState bs = level.getBlockState(p);
                // As in midasTouch, only air and bedrock are skipped.
                if (!bs.isAir() && !bs.is(Blocks.BEDROCK))
                    level.setBlockAndUpdate(p, Blocks.GLASS.defaultBlockState());
            }
        }
        level.playSound(null, cx, cy, cz, SoundEvents.GLASS_PLACE, SoundSource.BLOCKS, 5f, 0.8f);
    }

    public static void discoRave(ServerLevel level, double cx, double cy, double cz, float r) {
        BlockState[] colors = {
                Blocks.RED_STAINED_GLASS.defaultBlockState(), Blocks.ORANGE_STAINED_GLASS.defaultBlockState(),
                Blocks.YELLOW_STAINED_GLASS.defaultBlockState(), Blocks.LIME_STAINED_GLASS.defaultBlockState(),
                Blocks.LIGHT_BLUE_STAINED_GLASS.defaultBlockState(), Blocks.PURPLE_STAINED_GLASS.defaultBlockState()
        };
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) {
            if (x * x + z * z <= radius * radius) {
                BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                        BlockPos.containing(cx + x, cy, cz + z));
                // A dance floor of 2x2 tiles in rainbow order along the diagonals, with
                // glowstone under the glass to light it from below.
                int tile = Math.floorDiv(x, 2) + Math.floorDiv(z, 2);
                level.setBlockAndUpdate(top.below(), colors[Math.floorMod(tile, colors.length)]);
                level.setBlockAndUpdate(top.offset(0, -2, 0), Blocks.GLOWSTONE.defaultBlockState());
            }
        }
        level.sendParticles(ParticleTypes.FIREWORK, cx, cy + 3, cz, 300, radius * .5, 2, radius * .5, 0.2);
        level.playSound(null, cx, cy, cz, SoundEvents.BELL_BLOCK, SoundSource.BLOCKS, 5f, 1.2f);
    }

    public static void woolParty(ServerLevel level, double cx, double cy, double cz, float r) {
        BlockState[] wool = {
                Blocks.RED_WOOL.defaultBlockState(), Blocks.ORANGE_WOOL.defaultBlockState(),
                Blocks.YELLOW_WOOL.defaultBlockState(), Blocks.LIME_WOOL.defaultBlockState(),
                Blocks.LIGHT_BLUE_WOOL.defaultBlockState(), Blocks.PURPLE_WOOL.defaultBlockState()
        };
        int radius = (int) r;
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) {
            if (x * x + z * z <= radius * radius) {
                BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING,
                        BlockPos.containing(cx + x, cy, cz + z));
                // Rings one block wide in rainbow order, red at the centre, starting over every
                // six blocks out.
                level.setBlockAndUpdate(top.below(), wool[(int) Math.sqrt(x * x + z * z) % wool.length]);
            }
        }
        level.sendParticles(ParticleTypes.FIREWORK, cx, cy + 2, cz, 300, radius * .5, 2, radius * .5, 0.2);
    }

    // --- PARTY & GIFTS ---
    public static void partyConfetti(ServerLevel level, double cx, double cy, double cz) {
        // No blast and no blocks: the confetti is only particles, so it can go off anywhere.
        level.sendParticles(ParticleTypes.FIREWORK, cx, cy + 3, cz, 500, 4, 3, 4, 0.4);
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, cy + 2, cz, 300, 3, 2, 3, 0.6);
        level.playSound(null, cx, cy, cz, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.BLOCKS, 4f, 1.2f);
    }

    public static void grandFireworks(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 16; i++)
            level.addFreshEntity(new FireworkRocketEntity(level, cx + (level.random.nextDouble() - 0.5) * 8, cy + 1,
                    cz + (level.random.nextDouble() - 0.5) * 8, new ItemStack(Items.FIREWORK_ROCKET)));
        // Plain rockets carry no stars, so the shells are drawn here: twelve bursts 20 to 30
        // blocks up over a 24-block square.
        for (int i = 0; i < 12; i++) {
            double bx = cx + (level.random.nextDouble() - 0.5) * 24, by = cy + 20 + level.random.nextDouble() * 10;
            double bz = cz + (level.random.nextDouble() - 0.5) * 24;
            level.sendParticles(ParticleTypes.FIREWORK, bx, by, bz, 150, 0.5, 0.5, 0.5, 0.4);
        }
        level.playSound(null, cx, cy, cz, SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.BLOCKS, 8f, 1f);
    }

    public static void cookieFeast(ServerLevel level, double cx, double cy, double cz) {
        // 32 stacks of two, 64 cookies, shot up as a fountain that rains down round the block.
        for (int i = 0; i < 32; i++)
            popItem(level, cx, cy + 1, cz, new ItemStack(Items.COOKIE, 2), 0.8);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, cx, cy + 2, cz, 100, 2, 2, 2, 0.2);
    }

    public static void xpGeyser(ServerLevel level, double cx, double cy, double cz) {
        for (int i = 0; i < 40; i++) {
            // 40 orbs of 5 points, 200 in all, shot up a narrow column to fall back round the block.
            ExperienceOrb orb = new ExperienceOrb(level, cx, cy + 1, cz, 5);
            orb.setDeltaMovement((level.random.nextDouble() - 0.5) * 0.3, 1 + level.random.nextDouble(),
                    (level.random.nextDouble() - 0.5) * 0.3);
            level.addFreshEntity(orb);
        }
        level.sendParticles(ParticleTypes.ENCHANTED_HIT, cx, cy + 4, cz, 200, 0.5, 4, 0.5, 0.3);
        level.playSound(null, cx, cy, cz, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 4f, 0.8f);
    }

    public static void oreMagnet(ServerLevel level, double cx, double cy, double cz) {
        // The caller passes no radius, so the pull reaches a fixed 12 blocks. Each ore leaves
        // air behind, and everything gathered lands in one heap at the block.
        int r = 12;
        for (int x = -r; x <= r; x++) for (int y = -r; y <= r; y++) for (int z = -r; z <= r; z++) {
            BlockPos p = BlockPos.containing(cx + x, cy + y, cz + z);
            ItemStack drop = x * x + y * y + z * z <= r * r ? oreDrop(level.getBlockState(p)) : null;
            if (drop != null) {
                level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                popItem(level, cx, cy + 1, cz, drop, 0.2);
            }
        }
        level.sendParticles(ParticleTypes.ENCHANTED_HIT, cx, cy + 1, cz, 200, r * .4, r * .4, r * .4, 0.5);
        level.playSound(null, cx, cy, cz, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 5f, 0.8f);
    }

    public static void luckyBlock(ServerLevel level, double cx, double cy, double cz, Player igniter) {
        // Gifts land at the igniter's feet, or at the block when redstone or a blast lit it, and
        // then no message is sent. Three outcomes are lucky and three are not.
        Vec3 at = igniter != null ? igniter.position() : new Vec3(cx, cy, cz);
        String message;
        switch (level.random.nextInt(6)) {
            case 0 -> {
                for (int i = 0; i < 8; i++) popItem(level, at.x, at.y + 1, at.z, new ItemStack(Items.DIAMOND), 0.4);
                message = "§b§l✦ LUCKY! §fDiamonds rain down on you!";
            }
            case 1 -> {
                popItem(level, at.x, at.y + 1, at.z, new ItemStack(Items.GOLDEN_APPLE, 3), 0.4);
                message = "§6§l✦ LUCKY! §fA golden feast!";
            }
            case 2 -> {
                xpGeyser(level, cx, cy, cz);
                message = "§a§l✦ LUCKY! §fAn experience geyser!";
            }
            case 3 -> {
                level.explode(null, cx, cy, cz, 5f, Level.ExplosionInteraction.TNT);
                message = "§c§l✖ UNLUCKY! §7It was just TNT after all.";
            }
            case 4 -> {
                LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
                if (bolt != null) { bolt.moveTo(at.x, at.y, at.z); level.addFreshEntity(bolt); }
                message = "§e§l✖ UNLUCKY! §7The sky has an opinion.";
            }
            default -> {
                zombieApocalypse(level, cx, cy, cz);
                message = "§4§l✖ UNLUCKY! §7Something wakes up...";
            }
        }
        if (igniter != null) igniter.displayClientMessage(Component.literal(message), false);
    }

    // Every lit TNT spawned here carries the mod's plain tnt_plus block, so it goes off with the
    // plain blast and never repeats the effect that spawned it.
    private static void primeTnt(ServerLevel level, double x, double y, double z, Player igniter, Vec3 motion) {
        CustomTntBlock block = (CustomTntBlock) ModBlocks.TNT_PLUS.get();
        CustomPrimedTnt tnt = new CustomPrimedTnt(level, x, y, z, igniter, block, block.defaultBlockState());
        tnt.setDeltaMovement(motion);
        level.addFreshEntity(tnt);
    }

    // hop is the least upward speed. A random spread on top fans the items out as they land.
    private static void popItem(ServerLevel level, double x, double y, double z, ItemStack stack, double hop) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setDeltaMovement((level.random.nextDouble() - 0.5) * 0.4, hop + level.random.nextDouble() * 0.4,
                (level.random.nextDouble() - 0.5) * 0.4);
        level.addFreshEntity(item);
    }

    // One mined ore's drop for a plain pickaxe, lapis and redstone at about their usual yield.
    // Ancient debris gives a scrap, as in the core drill. Anything else gives null.
    private static ItemStack oreDrop(BlockState bs) {
        if (bs.is(Blocks.DIAMOND_ORE) || bs.is(Blocks.DEEPSLATE_DIAMOND_ORE)) return new ItemStack(Items.DIAMOND, 1);
        if (bs.is(Blocks.EMERALD_ORE) || bs.is(Blocks.DEEPSLATE_EMERALD_ORE)) return new ItemStack(Items.EMERALD, 1);
        if (bs.is(Blocks.GOLD_ORE) || bs.is(Blocks.DEEPSLATE_GOLD_ORE)) return new ItemStack(Items.RAW_GOLD, 1);
        if (bs.is(Blocks.IRON_ORE) || bs.is(Blocks.DEEPSLATE_IRON_ORE)) return new ItemStack(Items.RAW_IRON, 1);
        if (bs.is(Blocks.LAPIS_ORE) || bs.is(Blocks.DEEPSLATE_LAPIS_ORE)) return new ItemStack(Items.LAPIS_LAZULI, 6);
        if (bs.is(Blocks.REDSTONE_ORE) || bs.is(Blocks.DEEPSLATE_REDSTONE_ORE)) return new ItemStack(Items.REDSTONE, 4);
        if (bs.is(Blocks.ANCIENT_DEBRIS)) return new ItemStack(Items.NETHERITE_SCRAP, 1);
        return null;
    }
}
