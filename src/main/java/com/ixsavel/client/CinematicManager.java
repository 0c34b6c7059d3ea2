/*
 * Runs client-side attack cinematics as static countdown timers. Each trigger method starts its
 * own timer, ignoring repeat calls while that timer runs, and sets a screen shake. Most triggers
 * also switch to the third-person back camera, and some spawn effects. clientTick must be called
 * once per tick: it counts every timer down and fires sounds, effects, player and target motion
 * and server payloads when a timer reaches set values. The aerial slam is the longest sequence and
 * sends AerialSlamPayload phases 0 to 3. Once no cinematic timer remains, the camera saved on
 * entry is restored, and the boolean queries expose the current state to other code.
 */
package com.ixsavel.client;

import com.ixsavel.client.vfx.CustomVfxManager;
import com.ixsavel.network.packet.AerialSlamPayload;
import com.ixsavel.network.packet.SeriousSneezePayload;

import java.util.Random;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class CinematicManager {
    /**
     * Recorded only while wasInCinematic is false, so overlapping effects keep the camera mode
     * from before the first one started.
     */
    private static CameraType originalCamera = null;

    public static final Random RANDOM = new Random();

    // State
    public static boolean wasInCinematic = false;

    // Effects Timers
    public static int seriousPunchTicks = 0;
    public static boolean seriousPunchPending = false;
    public static int consecutivePunchesTicks = 0;
    public static int deathPunchTicks = 0;
    public static boolean deathPunchPending = false;
    public static int aerialSlamTicks = 0;
    /**
     * Entity id of the slam target, looked up again through mc.level.getEntity on each phase that
     * needs it; -1 until a slam starts.
     */
    public static int aerialTargetId = -1;
    /**
     * Camera mode recorded by triggerAerialSlam and put back when the slam timer reaches zero,
     * separately from originalCamera.
     */
    public static CameraType savedCameraType = null;
    public static int sideHopsTicks = 0;
    public static int sneezeTicks = 0;
    public static int machDashTicks = 0;
    public static int coreDrillTicks = 0;

    // Lighting/Juice
    public static int impactFrameTicks = 0;
    public static int screenFractureTicks = 0;
    /**
     * Starting length of the current fracture, clamped to at least 1 so it is never zero even when
     * len is 0 or negative.
     */
    public static int maxScreenFractureTicks = 1;
    public static int screenShakeTicks = 0;
    /**
     * Starting length of the current shake, at least 1 for the same reason.
     */
    public static int maxScreenShakeTicks = 1;
    /**
     * Reset to zero when the shake timer runs out.
     */
    public static float screenShakeIntensity = 0.0f;
    /**
     * Ticks since the last setSmoothShake call; it is reset there and only increases while
     * screenShakeTicks is positive.
     */
    public static int shakeElapsed = 0;

    public static void triggerSeriousPunch() {
        // A running serious punch is not restarted, and the call is ignored until its timer
        // reaches zero; every trigger follows this pattern.
        if (seriousPunchTicks > 0) return;
        startCinematicMode();
        seriousPunchTicks = 55;
        seriousPunchPending = true;
        // The shake covers only 15 of the 55 ticks, and any later setSmoothShake call replaces it,
        // whichever effect makes that call.
        setSmoothShake(15, 0.8F);
    }

    public static void triggerConsecutivePunches() {
        if (consecutivePunchesTicks > 0) return;
        startCinematicMode();
        consecutivePunchesTicks = 90;
        setSmoothShake(90, 0.4F);
    }

    public static void triggerDeathPunch() {
        if (deathPunchTicks > 0) return;
        startCinematicMode();
        deathPunchTicks = 65;
        deathPunchPending = true;
        setSmoothShake(25, 1.2F);
    }

    public static void triggerAerialSlam(int targetEntityId) {
        if (aerialSlamTicks > 0) return;
        startCinematicMode();
        aerialSlamTicks = 130; // hold, charge, launch at 80, hover, strike at 50, plummet, impact at 30, settle
        aerialTargetId = targetEntityId;
        setSmoothShake(15, 0.8F);

        Minecraft mc = Minecraft.getInstance();
        if (mc.options != null) {
            savedCameraType = mc.options.getCameraType();
            mc.options.setCameraType(CameraType.THIRD_PERSON_BACK); // Hero backside shot!
        }
        // Phase 0 tells the server the slam has begun against this target.
        PacketDistributor.sendToServer(new AerialSlamPayload(targetEntityId, (byte) 0));
        
        if (mc.player != null) {
            // Zeroing velocity and flagging hasImpulse freezes the player, and clientTick repeats
            // this on every tick of the hold and charge phases.
            mc.player.setDeltaMovement(0, 0, 0);
            mc.player.hasImpulse = true;
            Vec3 pPos = mc.player.position();
            CustomVfxManager.spawnShockwave(pPos.x, pPos.y + 0.2, pPos.z, 6.0F, 15, 1.0F, 0.8F, 0.2F);
            CustomVfxManager.spawnSonicCone(pPos.x, pPos.y, pPos.z, new Vec3(0, 1, 0), 14.0F);
        }
    }

    public static void triggerSideHops() {
        if (sideHopsTicks > 0) return;
        startCinematicMode();
        sideHopsTicks = 60;
        setSmoothShake(60, 0.35F);
    }

    public static void triggerSeriousSneeze() {
        if (sneezeTicks > 0) return;
        startCinematicMode();
        sneezeTicks = 35;
        setSmoothShake(10, 0.6F);
    }

    /**
     * Mach dash never calls startCinematicMode and is left out of isCinematicActive, so the camera
     * stays as it is, though speedlines still show.
     */
    public static void triggerMachDash() {
        if (machDashTicks > 0) return;
        machDashTicks = 15;
        setSmoothShake(12, 0.5F);

        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            Vec3 pos = mc.player.position();
            Vec3 look = mc.player.getLookAngle();
            // The cone points along the look vector from one block above the feet.
            CustomVfxManager.spawnSonicCone(pos.x, pos.y + 1.0, pos.z, look, 20.0F);
            CustomVfxManager.spawnShockwave(pos.x, pos.y + 0.5, pos.z, 8.0F, 12, 0.9F, 0.9F, 1.0F);
        }
    }

    public static void triggerCoreDrill() {
        if (coreDrillTicks > 0) return;
        startCinematicMode();
        coreDrillTicks = 30;
        setSmoothShake(30, 1.8F);

        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            Vec3 pos = mc.player.position();
            CustomVfxManager.spawnShockwave(pos.x, pos.y + 0.1, pos.z, 10.0F, 25, 1.0F, 0.5F, 0.1F);
            CustomVfxManager.spawnGroundDebrisBurst(pos.x, pos.y, pos.z, 30);
        }
    }

    public static void triggerImpactFrame(int len) {
        impactFrameTicks = len;
    }

    public static void triggerScreenFracture(int len) {
        screenFractureTicks = len;
        maxScreenFractureTicks = Math.max(1, len);
    }

    public static void setSmoothShake(int ticks, float intensity) {
        screenShakeTicks = ticks;
        maxScreenShakeTicks = Math.max(1, ticks);
        screenShakeIntensity = intensity;
        shakeElapsed = 0;
    }

    /**
     * Later calls during an overlapping run only force the third-person back view again, leaving
     * originalCamera untouched.
     */
    private static void startCinematicMode() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.options != null) {
            if (!wasInCinematic) {
                originalCamera = mc.options.getCameraType();
                wasInCinematic = true;
            }
            mc.options.setCameraType(CameraType.THIRD_PERSON_BACK); // Dynamic action camera
        }
    }

    /**
     * Timers are decremented before their checks, so a trigger that sets 55 reaches 50 on the
     * fifth call after it.
     */
    public static void clientTick() {
        Minecraft mc = Minecraft.getInstance();

        // Tick down lighting timers
        if (impactFrameTicks > 0) impactFrameTicks--;
        if (screenFractureTicks > 0) screenFractureTicks--;

        // Handle Serious Punch progression
        if (seriousPunchTicks > 0) {
            seriousPunchTicks--;
            // Charge sounds play when the countdown reaches 50, 35 and 22.
            if (mc.player != null && seriousPunchTicks > 15) {
                if (seriousPunchTicks == 50 || seriousPunchTicks == 35 || seriousPunchTicks == 22) {
                    mc.player.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.5f, 1.2f);
                }
            }
        }

        // Consecutive Punches
        if (consecutivePunchesTicks > 0) {
            consecutivePunchesTicks--;
        }

        // Death Punch sound tick progression
        if (deathPunchTicks > 0) {
            deathPunchTicks--;
            if (mc.player != null && deathPunchTicks > 15) {
                if (deathPunchTicks == 60 || deathPunchTicks == 46 || deathPunchTicks == 34 || deathPunchTicks == 24 || deathPunchTicks == 17) {
                    // Pitch rises as the countdown falls: tick 60 gives 0.7 + 5 × 0.02 = 0.8, and
                    // tick 17 gives 0.7 + 48 × 0.02 = 1.66.
                    float pitch = 0.7f + (65 - deathPunchTicks) * 0.02f;
                    mc.player.playSound(SoundEvents.WARDEN_HEARTBEAT, 2.5f, pitch);
                }
            }
        }

        // Aerial Slam Progression
        if (aerialSlamTicks > 0) {
            // Decrementing first means the phase checks below see 129 on the first tick after the
            // trigger.
            aerialSlamTicks--;

            // Phase 1: Hold still (ticks 129 down to 105)
            if (aerialSlamTicks > 104) {
                if (mc.player != null) {
                    mc.player.setDeltaMovement(0, 0, 0);
                    mc.player.hasImpulse = true;
                }
            }

            // Phase 2: Charge up with growing shockwaves (ticks 104 down to 81)
            if (aerialSlamTicks <= 104 && aerialSlamTicks > 80) {
                if (mc.player != null) {
                    mc.player.setDeltaMovement(0, 0, 0);
                    mc.player.hasImpulse = true;
                    if (aerialSlamTicks % 4 == 0) {
                        Vec3 p = mc.player.position();
                        // The radius grows 0.18 per tick: 2.5 at tick 104, and 2.5 + 20 × 0.18 =
                        // 6.1 at tick 84, with one ring every fourth tick.
                        CustomVfxManager.spawnShockwave(p.x, p.y + 0.1, p.z, 2.5F + (104 - aerialSlamTicks) * 0.18F, 10, 1.0F, 0.7F, 0.2F);
                    }
                }
            }

            // Launch at tick 80
            if (aerialSlamTicks == 80) {
                if (mc.player != null && mc.level != null) {
                    Vec3 pPos = mc.player.position();
                    CustomVfxManager.spawnGroundDebrisBurst(pPos.x, pPos.y, pPos.z, 30);
                    CustomVfxManager.spawnShockwave(pPos.x, pPos.y + 0.2, pPos.z, 12.0F, 25, 1.0F, 0.9F, 0.3F);
                    mc.player.playSound(SoundEvents.GENERIC_EXPLODE.value(), 5.0F, 1.3F);
                    mc.player.playSound(SoundEvents.WARDEN_SONIC_BOOM, 8.0F, 0.9F);
                    // Phase 1 tells the server the launch has happened, and the stronger shake
                    // replaces the opening one.
                    PacketDistributor.sendToServer(new AerialSlamPayload(aerialTargetId, (byte) 1));
                    setSmoothShake(12, 1.0F);
                }
            }

            // Phase 3: Hover with the target (ticks 79 down to 51)
            if (aerialSlamTicks < 80 && aerialSlamTicks > 50) {
                if (mc.player != null) {
                    // A small upward velocity reapplied each tick keeps both the player and the
                    // target hanging in the air for 29 ticks.
                    mc.player.setDeltaMovement(0, 0.01, 0);
                    mc.player.hasImpulse = true;
                    Entity target = mc.level.getEntity(aerialTargetId);
                    if (target != null) {
                        target.setDeltaMovement(0, 0.01, 0);
                        target.hasImpulse = true;
                    }
                }
            }

            // Strike at tick 50
            if (aerialSlamTicks == 50) {
                if (mc.player != null && mc.level != null) {
                    // Phase 2 reports the mid-air strike.
                    PacketDistributor.sendToServer(new AerialSlamPayload(aerialTargetId, (byte) 2));

                    Entity target = mc.level.getEntity(aerialTargetId);
                    // When the target is not loaded on the client, the player's own position is
                    // used; otherwise the strike effects sit 2.5 blocks above the target.
                    Vec3 strikePos = target != null ? target.position().add(0, 2.5, 0) : mc.player.position();
                    CustomVfxManager.spawnShockwave(strikePos.x, strikePos.y, strikePos.z, 14.0F, 20, 1.0F, 0.2F, 0.1F);
                    CustomVfxManager.spawnSonicCone(strikePos.x, strikePos.y, strikePos.z, new Vec3(0, -1, 0), 32.0F);
                    setSmoothShake(18, 1.8F);
                    triggerImpactFrame(1);
                }
            }

            // Phase 4: Plummet to the earth (ticks 49 down to 31)
            if (aerialSlamTicks < 50 && aerialSlamTicks > 30) {
                if (mc.player != null) {
                    // Drives the player and the target down at 4.5 blocks per tick for 19 ticks,
                    // from tick 49 to tick 31.
                    mc.player.setDeltaMovement(0, -4.5, 0);
                    mc.player.hasImpulse = true;
                    Entity target = mc.level.getEntity(aerialTargetId);
                    if (target != null) {
                        target.setDeltaMovement(0, -4.5, 0);
                        target.hasImpulse = true;
                    }
                }
            }

            // Ground impact at tick 30
            if (aerialSlamTicks == 30) {
                if (mc.player != null && mc.level != null) {
                    // Phase 3 reports the ground impact; the crater follows the target's landing
                    // spot when it is known.
                    PacketDistributor.sendToServer(new AerialSlamPayload(aerialTargetId, (byte) 3));
                    
                    Entity target = mc.level.getEntity(aerialTargetId);
                    Vec3 craterPos = target != null ? target.position() : mc.player.position();

                    // Massive cataclysmic debris and crushing shock landing
                    CustomVfxManager.spawnCataclysmCrater(craterPos.x, craterPos.y, craterPos.z, 18.0F, 130);
                    CustomVfxManager.spawnGroundDebrisBurst(craterPos.x, craterPos.y, craterPos.z, 50);
                    CustomVfxManager.spawnShockwave(craterPos.x, craterPos.y + 0.2, craterPos.z, 25.0F, 35, 1.0F, 0.3F, 0.1F);
                    
                    // Max rubble destruction visual effects!
                    setSmoothShake(35, 3.5F);
                    triggerImpactFrame(2);
                    // The fracture runs 50 ticks, longer than the 30 remaining slam ticks, so it
                    // outlasts the sequence.
                    triggerScreenFracture(50);
                }
            }

            // Hold the player still after the impact
            if (aerialSlamTicks < 30) {
                if (mc.player != null) {
                    mc.player.setDeltaMovement(0, 0, 0);
                    mc.player.hasImpulse = true;
                }
            }

            // At the end the recorded camera is applied and then cleared, so the next slam records
            // its own.
            if (aerialSlamTicks == 0) {
                if (savedCameraType != null && mc.options != null) {
                    mc.options.setCameraType(savedCameraType);
                    savedCameraType = null;
                }
            }
        }

        if (sideHopsTicks > 0) sideHopsTicks--;

        // Sneeze sequence trigger
        if (sneezeTicks > 0) {
            sneezeTicks--;
            // The sneeze fires 20 ticks after the trigger, as the count goes from 35 to 15,
            // sending the server payload together with the blast effects.
            if (sneezeTicks == 15) {
                if (mc.player != null) {
                    PacketDistributor.sendToServer(new SeriousSneezePayload((byte) 0));
                    Vec3 pPos = mc.player.position();
                    Vec3 look = mc.player.getLookAngle();
                    CustomVfxManager.spawnSonicCone(pPos.x, pPos.y + 1.2, pPos.z, look, 35.0F);
                    CustomVfxManager.spawnShockwave(pPos.x, pPos.y + 1.0, pPos.z, 14.0F, 20, 1.0F, 1.0F, 1.0F);
                    setSmoothShake(25, 2.5F);
                    triggerImpactFrame(2);
                }
            }
        }

        if (machDashTicks > 0) machDashTicks--;
        if (coreDrillTicks > 0) coreDrillTicks--;

        // Tick down current shake and clear
        if (screenShakeTicks > 0) {
            screenShakeTicks--;
            shakeElapsed++;
            // Intensity is cleared only when the timer expires naturally, so a new setSmoothShake
            // during a shake simply overwrites it.
            if (screenShakeTicks == 0) {
                screenShakeIntensity = 0;
            }
        }

        // Restore camera type if cinematic finished
        if (wasInCinematic && !isCinematicActive()) {
            if (mc.options != null && originalCamera != null) {
                mc.options.setCameraType(originalCamera);
            }
            wasInCinematic = false;
        }
    }

    public static boolean isCinematicActive() {
        // Mach dash is deliberately absent here, which is why it does not hold the cinematic
        // camera.
        return seriousPunchTicks > 0 ||
               consecutivePunchesTicks > 0 ||
               deathPunchTicks > 0 ||
               aerialSlamTicks > 0 ||
               sideHopsTicks > 0 ||
               sneezeTicks > 0 ||
               coreDrillTicks > 0;
    }

    public static boolean areSpeedlinesActive() {
        // Speedlines cover the whole serious punch, mach dash and consecutive punches. For a death
        // punch they show only in its last 20 ticks, and for an aerial slam only in its last 35,
        // which spans the end of the plummet, the impact at 30 and the settling after it.
        return seriousPunchTicks > 0 ||
               (deathPunchTicks > 0 && deathPunchTicks <= 20) ||
               (aerialSlamTicks > 0 && aerialSlamTicks <= 35) ||
               machDashTicks > 0 ||
               consecutivePunchesTicks > 0;
    }

    public static boolean isSeriousFace() {
        // Only the serious punch, side hop and sneeze timers count toward this state.
        return seriousPunchTicks > 0 || sideHopsTicks > 0 || sneezeTicks > 0;
    }
}
