/*
 * Static effects for special TNT variants, each acting on a server level around a centre point
 * with a radius or power and, for most, a caller-supplied list of nearby living entities. Each
 * effect runs some mix of vanilla explosions, direct block replacement, velocity or status-effect
 * changes and particle/sound broadcasts. No state is kept between calls. blackHole, bigBang,
 * antimatter and darkMatter reuse voidSphere to carve their craters, and darkMatter runs
 * gravityPull first, so entities are pulled before the sphere is cleared.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class TntExplosionsCosmic {

    // ── EXPLOSIONS ────────────────────────────────────────────────
    public static void nuclear(ServerLevel level, double x, double y, double z, float power, List<LivingEntity> near) {
        // The true argument makes this explosion start fires.
        level.explode(null, x, y, z, power, true, Level.ExplosionInteraction.TNT);
        // Each particle's horizontal spread is scaled by its height fraction yO/50, so the smoke
        // widens going up. With power 20, d reaches 16 and a particle at yO 25 lands at most 8
        // blocks out. Flames appear only above 35 blocks and sit 8 blocks further out.
        for (int i = 0; i < 300; i++) {
            double a = Math.random()*Math.PI*2, d = Math.random()*power*0.8, yO = Math.random()*50;
            double sp = d*(yO/50);
            level.sendParticles(ParticleTypes.LARGE_SMOKE, x+Math.cos(a)*sp, y+yO, z+Math.sin(a)*sp, 1, 0,0,0, 0.03);
            if (yO > 35) level.sendParticles(ParticleTypes.FLAME, x+Math.cos(a)*(sp+8), y+yO, z+Math.sin(a)*(sp+8), 1, 0,0,0, 0.01);
        }
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, x, y, z, 40, power*0.4, 4, power*0.4, 0.0);
        level.playSound(null, x,y,z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 15.0f, 0.3f);
        near.forEach(e -> {
            // Durations are in ticks at 20 per second and amplifiers are zero-based: 600 ticks of
            // amplifier 3 is thirty seconds of Poison IV.
            e.addEffect(new MobEffectInstance(MobEffects.POISON, 600, 3));
            e.addEffect(new MobEffectInstance(MobEffects.WITHER, 400, 2));
            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 1));
        });
    }

    public static void voidSphere(ServerLevel level, double x, double y, double z, float r) {
        // The radius is truncated, so r 4.9 clears a radius-4 sphere, r below 1 clears only the
        // centre block, and a negative r clears nothing.
        int ir = (int) r;
        for (int ix=-ir; ix<=ir; ix++) for (int iy=-ir; iy<=ir; iy++) for (int iz=-ir; iz<=ir; iz++) {
            // Skips the cube corners outside the sphere. Unlike gammaRay, nothing is checked here,
            // so bedrock inside the sphere is cleared too.
            if (ix*ix+iy*iy+iz*iz > ir*ir) continue;
            BlockPos pos = BlockPos.containing(x+ix, y+iy, z+iz);
            // UPDATE_CLIENTS sends the change to clients without notifying neighbouring blocks. It
            // also differs from the setBlockAndUpdate calls further down.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, 400, ir*0.6, ir*0.6, ir*0.6, 0.5);
        level.playSound(null, x,y,z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.BLOCKS, 8.0f, 0.4f);
    }

    public static void gravityPull(ServerLevel level, double x, double y, double z, float r, List<LivingEntity> near) {
        near.forEach(e -> {
            // A unit vector toward the centre scaled to 4 blocks per tick, so each entity gets the
            // same speed whatever its distance.
            Vec3 pull = new Vec3(x - e.getX(), y - e.getY(), z - e.getZ()).normalize().scale(4);
            // hasImpulse marks the new velocity so it is sent to clients.
            e.setDeltaMovement(pull); e.hasImpulse = true;
        });
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, 300, r*0.5, r*0.5, r*0.5, 0.4);
        level.playSound(null, x,y,z, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.BLOCKS, 6.0f, 0.4f);
        // The explosion runs after the pull, so its knockback acts on entities that are already
        // moving inward.
        level.explode(null, x,y,z, r*0.8f, Level.ExplosionInteraction.TNT);
    }

    public static void levitation(ServerLevel level, double x, double y, double z, float r, List<LivingEntity> near) {
        level.explode(null, x,y,z, r*0.3f, Level.ExplosionInteraction.TNT);
        near.forEach(e -> {
            // Only the vertical component is replaced. Horizontal motion is kept.
            e.setDeltaMovement(e.getDeltaMovement().x, 4, e.getDeltaMovement().z);
            e.hasImpulse = true;
            e.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 300, 4));
        });
        level.sendParticles(ParticleTypes.END_ROD, x, y, z, 300, r*0.5, 5, r*0.5, 0.3);
    }

    public static void antiGravity(ServerLevel level, double x, double y, double z, float r, List<LivingEntity> near) {
        near.forEach(e -> e.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 600, 8)));
        // The blast is centred half a radius above the point, so with r 10 it goes off 5 blocks up
        // with power 5.
        level.explode(null, x,y+r*0.5,z, r*0.5f, Level.ExplosionInteraction.TNT);
        level.sendParticles(ParticleTypes.END_ROD, x, y, z, 500, r, 10, r, 0.2);
    }

    public static void blackHole(ServerLevel level, double x, double y, double z, float r, List<LivingEntity> near) {
        // With r 10, the cleared sphere has radius 6.
        voidSphere(level, x, y, z, r*0.6f);
        // Health is zeroed before kill, so every listed entity dies whatever its armour or
        // effects.
        near.forEach(e -> { e.setHealth(0); e.kill(); });
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, 600, r*0.4, r*0.4, r*0.4, 0.8);
        level.sendParticles(ParticleTypes.FLASH, x, y, z, 10, 0.5, 0.5, 0.5, 0.0);
        level.playSound(null, x,y,z, SoundEvents.WITHER_DEATH, SoundSource.BLOCKS, 12.0f, 0.2f);
    }

    public static void tsarBomba(ServerLevel level, double x, double y, double z, float power, List<LivingEntity> near) {
        level.explode(null, x,y,z, power*1.5f, true, Level.ExplosionInteraction.TNT);
        for (int i=0; i<400; i++) {
            // Unlike nuclear, the spread d does not depend on height, so the smoke fills an even
            // column up to 70 blocks high and power blocks wide.
            double a=Math.random()*Math.PI*2, d=Math.random()*power, yO=Math.random()*70;
            level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, x+Math.cos(a)*d, y+yO, z+Math.sin(a)*d, 1, 0,0,0, 0.05);
        }
        level.playSound(null, x,y,z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 20.0f, 0.2f);
        near.forEach(e -> { e.setHealth(0); e.kill(); });
    }

    public static void bigBang(ServerLevel level, double x, double y, double z, float r) {
        voidSphere(level, x, y, z, r*0.5f);
        level.sendParticles(ParticleTypes.FLASH, x, y, z, 30, r*0.3, r*0.3, r*0.3, 0.0);
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 500, r*0.5, r*0.5, r*0.5, 0.5);
        level.playSound(null, x,y,z, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.BLOCKS, 10.0f, 0.5f);
    }

    public static void supernova(ServerLevel level, double x, double y, double z, float r, List<LivingEntity> near) {
        level.explode(null, x,y,z, r, true, Level.ExplosionInteraction.TNT);
        level.sendParticles(ParticleTypes.FLASH, x,y,z, 20, 1.0,1.0,1.0, 0.0);
        level.sendParticles(ParticleTypes.FIREWORK, x, y, z, 400, r*0.5, 3, r*0.5, 0.3);
        // Sets rather than adds burn time: thirty seconds of fire.
        near.forEach(e -> e.setRemainingFireTicks(600));
    }

    public static void antimatter(ServerLevel level, double x, double y, double z, float r) {
        voidSphere(level, x, y, z, r*0.8f);
        level.playSound(null, x,y,z, SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 10.0f, 0.3f);
    }

    public static void gammaRay(ServerLevel level, double x, double y, double z, List<LivingEntity> near) {
        // Destruye bloques en línea vertical
        for (int iy = -40; iy <= 40; iy++) {
            for (int ix=-2; ix<=2; ix++) for (int iz=-2; iz<=2; iz++) {
                BlockPos pos = BlockPos.containing(x+ix, y+iy, z+iz);
                if (!level.getBlockState(pos).is(Blocks.BEDROCK)) level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            level.sendParticles(ParticleTypes.SONIC_BOOM, x, y+iy, z, 1, 0,0,0, 0.0);
        }
        level.playSound(null, x,y,z, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.BLOCKS, 10.0f, 0.8f);
    }

    public static void timeStop(ServerLevel level, double x, double y, double z, float r, List<LivingEntity> near) {
        near.forEach(e -> {
            // Amplifier 255 gives the highest Slowness level the byte-sized amplifier allows.
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 400, 255));
            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 400, 1));
            e.setDeltaMovement(0,0,0);
        });
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y+1, z, 300, r*0.5, 2, r*0.5, 0.1);
        level.playSound(null, x,y,z, SoundEvents.BELL_RESONATE, SoundSource.BLOCKS, 8.0f, 0.5f);
    }

    public static void miniSun(ServerLevel level, double x, double y, double z) {
        // The sun is built 18 blocks above the blast point.
        BlockPos center = BlockPos.containing(x, y+18, z);
        int r=3;
        // A radius-3 ball holds 123 blocks. Each one independently gets glowstone or sea lantern
        // by coin flip. setBlockAndUpdate also notifies neighbours, unlike voidSphere.
        for (int ix=-r; ix<=r; ix++) for (int iy=-r; iy<=r; iy++) for (int iz=-r; iz<=r; iz++) {
            if (ix*ix+iy*iy+iz*iz>r*r) continue;
            BlockPos pos = center.offset(ix,iy,iz);
            level.setBlockAndUpdate(pos, level.random.nextBoolean() ? Blocks.GLOWSTONE.defaultBlockState() : Blocks.SEA_LANTERN.defaultBlockState());
        }
        level.sendParticles(ParticleTypes.FLAME, x, y+18, z, 200, 4,4,4, 0.1);
    }

    public static void solarFlare(ServerLevel level, double x, double y, double z, float r, List<LivingEntity> near) {
        level.explode(null, x,y,z, r*0.6f, Level.ExplosionInteraction.TNT);
        near.forEach(e -> {
            // Only entities with inverted heal and harm, the undead, take the 100 magic damage.
            // Every listed entity is set on fire for 400 ticks.
            if (e.isInvertedHealAndHarm()) e.hurt(level.damageSources().magic(), 100.0f);
            e.setRemainingFireTicks(400);
        });
        level.sendParticles(ParticleTypes.FLASH, x, y, z, 10, 2.0, 2.0, 2.0, 0.0);
    }

    public static void darkMatter(ServerLevel level, double x, double y, double z, float r, List<LivingEntity> near) {
        gravityPull(level, x,y,z, r, near);
        voidSphere(level, x,y,z, r*0.5f);
    }

    public static void omniverse(ServerLevel level, double x, double y, double z, float r) {
        int ir=(int) r;
        BlockState[] palette = {Blocks.PURPUR_BLOCK.defaultBlockState(), Blocks.PRISMARINE.defaultBlockState(),
            Blocks.MAGENTA_TERRACOTTA.defaultBlockState(), Blocks.CYAN_TERRACOTTA.defaultBlockState(),
            Blocks.SEA_LANTERN.defaultBlockState()};
        for (int ix=-ir; ix<=ir; ix++) for (int iz=-ir; iz<=ir; iz++) {
            if (ix*ix+iz*iz>ir*ir) continue;
            // The heightmap lookup uses only x and z and returns the first position above the
            // highest motion-blocking block, so y has no effect on where blocks go.
            BlockPos pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, BlockPos.containing(x+ix,y,z+iz));
            // below() replaces the top surface block of each column in the disc rather than
            // placing a block on top of it.
            level.setBlockAndUpdate(pos.below(), palette[level.random.nextInt(palette.length)]);
        }
        level.sendParticles(ParticleTypes.END_ROD, x, y+2, z, 400, ir*0.5, 3, ir*0.5, 0.2);
    }
}
