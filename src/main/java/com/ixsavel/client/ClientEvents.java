/*
 * Wires up the client side of the mod. Handlers on the mod bus register key mappings, a HUD layer,
 * model layer definitions, entity renderers and two extra player render layers. Handlers on the
 * game bus run each client tick: they turn key presses into server payloads plus local effects,
 * and fire the serious and death punches when CinematicManager counters reach their trigger value.
 * Other handlers read the same CinematicManager static state to pose and shake the camera, fix the
 * FOV and draw custom VFX. A screen hook adds a button to world selection.
 */
package com.ixsavel.client;

import com.ixsavel.client.gui.SaitamaOverlay;
import com.ixsavel.client.renderer.CashierModel;
import com.ixsavel.client.renderer.CashierRenderer;
import com.ixsavel.client.renderer.GenosModel;
import com.ixsavel.client.renderer.GenosRenderer;
import com.ixsavel.client.renderer.RealisticCapeLayer;
import com.ixsavel.client.renderer.RealisticCapeModel;
import com.ixsavel.client.renderer.SaitamaSuitLayer;
import com.ixsavel.client.renderer.SubterraneanKingModel;
import com.ixsavel.client.renderer.SubterraneanKingRenderer;
import com.ixsavel.client.renderer.SubterraneanWarriorModel;
import com.ixsavel.client.renderer.SubterraneanWarriorRenderer;
import com.ixsavel.entity.ModEntities;
import com.ixsavel.network.packet.ConsecutivePunchPayload;
import com.ixsavel.network.packet.CoreDrillPayload;
import com.ixsavel.network.packet.DeathPunchPayload;
import com.ixsavel.network.packet.MachDashPayload;
import com.ixsavel.network.packet.MarketDashPayload;
import com.ixsavel.network.packet.MeteorPunchPayload;
import com.ixsavel.network.packet.NormalPunchPayload;
import com.ixsavel.network.packet.SeriousPunchPayload;
import com.ixsavel.network.packet.SideHopsPayload;
import com.ixsavel.network.packet.TableFlipPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Two nested subscriber classes are needed because registration events fire on the mod bus, while
 * tick, viewport, render and screen events fire on the game bus.
 */
public class ClientEvents {

    @EventBusSubscriber(modid = "saitama", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            // Each of these twelve mappings is polled with consumeClick in onClientTick, so a new
            // key needs both a registration here and a branch there.
            event.register(KeyBindings.NORMAL_PUNCH_KEY);
            event.register(KeyBindings.SERIOUS_PUNCH_KEY);
            event.register(KeyBindings.CONSECUTIVE_PUNCHES_KEY);
            event.register(KeyBindings.SERIOUS_TABLE_FLIP_KEY);
            event.register(KeyBindings.DEATH_PUNCH_KEY);
            event.register(KeyBindings.METEOR_PUNCH_KEY);
            event.register(KeyBindings.AERIAL_SLAM_KEY);
            event.register(KeyBindings.SIDE_HOPS_KEY);
            event.register(KeyBindings.SERIOUS_SNEEZE_KEY);
            event.register(KeyBindings.MACH_DASH_KEY);
            event.register(KeyBindings.CORE_DRILL_KEY);
            event.register(KeyBindings.MARKET_DASH_KEY);
        }

        @SubscribeEvent
        public static void registerGuiLayers(RegisterGuiLayersEvent event) {
            // The overlay is stacked just above the vanilla experience bar layer under the id
            // saitama:saitama_hud, using one shared SaitamaOverlay instance.
            event.registerAbove(
                    net.neoforged.neoforge.client.gui.VanillaGuiLayers.EXPERIENCE_BAR,
                    ResourceLocation.fromNamespaceAndPath("saitama", "saitama_hud"),
                    SaitamaOverlay.INSTANCE
            );
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Each LAYER_LOCATION is paired with its createBodyLayer factory so renderers and
            // layers can bake these models later, including the cape model that registerLayers
            // passes to RealisticCapeLayer through the model set.
            event.registerLayerDefinition(RealisticCapeModel.LAYER_LOCATION, RealisticCapeModel::createBodyLayer);
            event.registerLayerDefinition(GenosModel.LAYER_LOCATION, GenosModel::createBodyLayer);
            event.registerLayerDefinition(SubterraneanWarriorModel.LAYER_LOCATION, SubterraneanWarriorModel::createBodyLayer);
            event.registerLayerDefinition(SubterraneanKingModel.LAYER_LOCATION, SubterraneanKingModel::createBodyLayer);
            event.registerLayerDefinition(CashierModel.LAYER_LOCATION, CashierModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each entity type from ModEntities gets a renderer factory, and .get() relies on
            // those types already being registered when this event fires.
            event.registerEntityRenderer(ModEntities.CUSTOM_PRIMED_TNT.get(), com.ixsavel.client.renderer.CustomPrimedTntRenderer::new);
            event.registerEntityRenderer(ModEntities.GENOS.get(), GenosRenderer::new);
            event.registerEntityRenderer(ModEntities.SUBTERRANEAN_WARRIOR.get(), SubterraneanWarriorRenderer::new);
            event.registerEntityRenderer(ModEntities.SUBTERRANEAN_KING.get(), SubterraneanKingRenderer::new);
            event.registerEntityRenderer(ModEntities.MARKET_CASHIER.get(), CashierRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.AddLayers event) {
            // The loop runs once per player skin model, so every player renderer variant gets both
            // layers, and the instanceof check skips any skin whose renderer is not a
            // PlayerRenderer; the suit layer is added before the cape layer, so it is drawn first.
            net.minecraft.client.model.geom.EntityModelSet modelSet = event.getEntityModels();
            for (PlayerSkin.Model skinType : event.getSkins()) {
                if (event.getSkin(skinType) instanceof PlayerRenderer renderer) {
                    renderer.addLayer(new SaitamaSuitLayer(renderer));
                    renderer.addLayer(new RealisticCapeLayer(renderer, modelSet));
                }
            }
        }
    }

    @EventBusSubscriber(modid = "saitama", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
    public static class GameBusEvents {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            // Returning while there is no player or level, for example on the title screen, lets
            // every branch below use mc.player and mc.level freely, and CinematicManager is not
            // ticked outside a world.
            if (mc.player == null || mc.level == null) return;

            // CinematicManager advances its counters first, so every check below sees this tick's
            // values.
            CinematicManager.clientTick();
            com.ixsavel.client.vfx.CustomVfxManager.tick();

            // While the combo counter is positive, the swinging hand alternates by tickCount
            // parity (even gives the main hand, odd the off hand), a sweep sound plays every third
            // tick, and a sweep particle appears 1.5 blocks along the horizontal look direction,
            // jittered by up to ±0.4 sideways and ±0.3 around chest height.
            if (CinematicManager.consecutivePunchesTicks > 0) {
                if (mc.player.tickCount % 2 == 0) {
                    mc.player.swing(InteractionHand.MAIN_HAND);
                } else {
                    mc.player.swing(InteractionHand.OFF_HAND);
                }
                if (mc.player.tickCount % 3 == 0) {
                    // The pitch varies randomly between 1.4 and 1.8, so repeated sweeps do not
                    // sound identical.
                    mc.player.playSound(net.minecraft.sounds.SoundEvents.PLAYER_ATTACK_SWEEP, 1.2f, 1.4f + mc.level.random.nextFloat() * 0.4f);
                }
                double px = mc.player.getX() + mc.player.getLookAngle().x * 1.5 + (mc.level.random.nextDouble() - 0.5) * 0.8;
                double py = mc.player.getY() + 1.2 + (mc.level.random.nextDouble() - 0.5) * 0.6;
                double pz = mc.player.getZ() + mc.player.getLookAngle().z * 1.5 + (mc.level.random.nextDouble() - 0.5) * 0.8;
                mc.level.addParticle(net.minecraft.core.particles.ParticleTypes.SWEEP_ATTACK, px, py, pz, 0.0, 0.0, 0.0);
            }

            // Sparks drift upward at 0.05 per tick, one per tick while the counter is above 15,
            // the value at which the punch below fires.
            if (CinematicManager.seriousPunchTicks > 15) {
                double px = mc.player.getX() + (mc.level.random.nextDouble() - 0.5) * 0.6;
                double py = mc.player.getY() + 1.2 + (mc.level.random.nextDouble() - 0.5) * 0.6;
                double pz = mc.player.getZ() + (mc.level.random.nextDouble() - 0.5) * 0.6;
                mc.level.addParticle(net.minecraft.core.particles.ParticleTypes.ELECTRIC_SPARK, px, py, pz, 0.0, 0.05, 0.0);
            }

            // The serious punch key only arms CinematicManager, and the server hears about the
            // punch here. Clearing the pending flag together with the check makes the payload,
            // sounds and VFX happen once, even if the counter stays at 15 for more than one tick.
            if (CinematicManager.seriousPunchPending && CinematicManager.seriousPunchTicks == 15) {
                CinematicManager.seriousPunchPending = false;
                PacketDistributor.sendToServer(new SeriousPunchPayload((byte) 0));
                mc.player.swing(InteractionHand.MAIN_HAND);
                CinematicManager.setSmoothShake(35, 4.5f);
                CinematicManager.triggerImpactFrame(2);
                CinematicManager.triggerScreenFracture(40);
                mc.player.playSound(net.minecraft.sounds.SoundEvents.GENERIC_EXPLODE.value(), 5.0f, 0.4f);
                mc.player.playSound(net.minecraft.sounds.SoundEvents.LIGHTNING_BOLT_THUNDER, 5.0f, 0.6f);
                net.minecraft.world.phys.Vec3 p = mc.player.position();
                net.minecraft.world.phys.Vec3 look = mc.player.getLookAngle();
                com.ixsavel.client.vfx.CustomVfxManager.spawnShockwave(p.x, p.y + 1.0, p.z, 16.0f, 25, 1.0f, 0.2f, 0.1f);
                com.ixsavel.client.vfx.CustomVfxManager.spawnSonicCone(p.x, p.y + 1.0, p.z, look, 30.0f);
            }

            // The death punch follows the same once-only pattern as the serious punch, with a
            // longer and stronger shake (45 ticks, 6.0), a longer fracture, and a ground-level
            // crater and debris burst in place of the sonic cone.
            if (CinematicManager.deathPunchPending && CinematicManager.deathPunchTicks == 15) {
                CinematicManager.deathPunchPending = false;
                PacketDistributor.sendToServer(new DeathPunchPayload((byte) 0));
                mc.player.swing(InteractionHand.MAIN_HAND);
                CinematicManager.setSmoothShake(45, 6.0f);
                CinematicManager.triggerImpactFrame(3);
                CinematicManager.triggerScreenFracture(60);
                mc.player.playSound(net.minecraft.sounds.SoundEvents.WARDEN_SONIC_BOOM, 10.0f, 0.4f);
                mc.player.playSound(net.minecraft.sounds.SoundEvents.WITHER_DEATH, 8.0f, 0.3f);
                net.minecraft.world.phys.Vec3 p = mc.player.position();
                com.ixsavel.client.vfx.CustomVfxManager.spawnCataclysmCrater(p.x, p.y, p.z, 18.0f, 120);
                com.ixsavel.client.vfx.CustomVfxManager.spawnGroundDebrisBurst(p.x, p.y, p.z, 50);
                com.ixsavel.client.vfx.CustomVfxManager.spawnShockwave(p.x, p.y + 0.3, p.z, 22.0f, 30, 0.1f, 0.1f, 0.1f);
            }

            // Each consumeClick in an if handles one queued press per tick, so several fast
            // presses are processed over the following ticks rather than being merged.
            if (KeyBindings.NORMAL_PUNCH_KEY.consumeClick()) {
                // -1 is sent when the crosshair is on a block or on nothing; otherwise the
                // entity's id is sent.
                int targetId = -1;
                net.minecraft.world.phys.HitResult hr = mc.hitResult;
                if (hr instanceof net.minecraft.world.phys.EntityHitResult ehr) {
                    net.minecraft.world.entity.Entity ent = ehr.getEntity();
                    if (ent != null) targetId = ent.getId();
                }
                PacketDistributor.sendToServer(new NormalPunchPayload(targetId));
                mc.player.swing(InteractionHand.MAIN_HAND);
                CinematicManager.setSmoothShake(10, 1.0f);
                CinematicManager.triggerImpactFrame(1);
                net.minecraft.world.phys.Vec3 p = mc.player.position();
                net.minecraft.world.phys.Vec3 look = mc.player.getLookAngle();
                com.ixsavel.client.vfx.CustomVfxManager.spawnShockwave(p.x, p.y + 1.0, p.z, 4.0f, 8, 1.0f, 0.9f, 0.4f);
                com.ixsavel.client.vfx.CustomVfxManager.spawnSonicCone(p.x, p.y + 1.0, p.z, look, 12.0f);
                mc.player.playSound(net.minecraft.sounds.SoundEvents.PLAYER_ATTACK_CRIT, 1.5f, 1.4f);
            }

            // Serious and death punches only start their cinematic here; the payload is sent later
            // by the countdown branches above.
            if (KeyBindings.SERIOUS_PUNCH_KEY.consumeClick()) {
                CinematicManager.triggerSeriousPunch();
            }

            if (KeyBindings.CONSECUTIVE_PUNCHES_KEY.consumeClick()) {
                PacketDistributor.sendToServer(new ConsecutivePunchPayload((byte) 0));
                CinematicManager.triggerConsecutivePunches();
            }

            // Table flip and market dash have no local effect and only notify the server.
            if (KeyBindings.SERIOUS_TABLE_FLIP_KEY.consumeClick()) {
                PacketDistributor.sendToServer(new TableFlipPayload((byte) 0));
            }

            if (KeyBindings.DEATH_PUNCH_KEY.consumeClick()) {
                CinematicManager.triggerDeathPunch();
            }

            // Meteor punch gets a swing and a 30-tick shake but no impact frame or VFX on the
            // client.
            if (KeyBindings.METEOR_PUNCH_KEY.consumeClick()) {
                PacketDistributor.sendToServer(new MeteorPunchPayload((byte) 0));
                mc.player.swing(InteractionHand.MAIN_HAND);
                CinematicManager.setSmoothShake(30, 3.0f);
            }

            // A living entity under the crosshair is preferred; a ray search runs only when there
            // is none.
            if (KeyBindings.AERIAL_SLAM_KEY.consumeClick()) {
                net.minecraft.world.entity.Entity target = null;
                if (mc.hitResult instanceof net.minecraft.world.phys.EntityHitResult ehr) {
                    if (ehr.getEntity() instanceof net.minecraft.world.entity.LivingEntity) {
                        target = ehr.getEntity();
                    }
                }
                if (target == null) {
                    // Nothing under the crosshair: look for a living entity along the view ray
                    net.minecraft.world.phys.Vec3 eye = mc.player.getEyePosition();
                    net.minecraft.world.phys.Vec3 look = mc.player.getLookAngle();
                    net.minecraft.world.phys.Vec3 reach = eye.add(look.scale(24.0));
                    // The box is swept 24 blocks along the look vector and inflated by 2.5 to
                    // limit candidates. Each candidate's own box is grown by 0.6 so near misses
                    // still count, and the first hit in iteration order wins, which is not
                    // necessarily the nearest entity.
                    net.minecraft.world.phys.AABB searchBox = mc.player.getBoundingBox().expandTowards(look.scale(24.0)).inflate(2.5);
                    // getEntities excludes the player passed as the first argument, and the
                    // predicate drops non-living or dead entities.
                    for (net.minecraft.world.entity.Entity candidate : mc.level.getEntities(mc.player, searchBox, e -> e instanceof net.minecraft.world.entity.LivingEntity && e.isAlive())) {
                        net.minecraft.world.phys.AABB targetBox = candidate.getBoundingBox().inflate(0.6);
                        if (targetBox.clip(eye, reach).isPresent()) {
                            target = candidate;
                            break;
                        }
                    }
                }
                // Only the target's id is handed on; with no target, the message goes to the
                // action bar (overlay flag true) and nothing is sent.
                if (target != null) {
                    CinematicManager.triggerAerialSlam(target.getId());
                } else {
                    mc.player.displayClientMessage(net.minecraft.network.chat.Component.literal("§c⚠ Target not found! Aim at a mob and press [R]!"), true);
                }
            }

            if (KeyBindings.SIDE_HOPS_KEY.consumeClick()) {
                CinematicManager.triggerSideHops();
                PacketDistributor.sendToServer(new SideHopsPayload((byte) 0));
            }

            if (KeyBindings.SERIOUS_SNEEZE_KEY.consumeClick()) {
                CinematicManager.triggerSeriousSneeze();
            }

            if (KeyBindings.MACH_DASH_KEY.consumeClick()) {
                CinematicManager.triggerMachDash();
                PacketDistributor.sendToServer(new MachDashPayload((byte) 0));
            }

            if (KeyBindings.CORE_DRILL_KEY.consumeClick()) {
                CinematicManager.triggerCoreDrill();
                PacketDistributor.sendToServer(new CoreDrillPayload((byte) 0));
                mc.player.swing(InteractionHand.MAIN_HAND);
            }

            if (KeyBindings.MARKET_DASH_KEY.consumeClick()) {
                PacketDistributor.sendToServer(new MarketDashPayload((byte) 0));
            }
        }

        @SubscribeEvent
        public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
            // Angles are set from the event's computed values each frame, so the yaw offsets do
            // not accumulate. During an aerial slam, the phase follows the counter: above 104 the
            // pitch is -38 (looking up), 81–104 gives 14, 51–80 gives 45, 31–50 gives 55, and 30
            // or below gives 10. Any other cinematic just turns the view 14 degrees left and 2
            // down.
            if (CinematicManager.isCinematicActive()) {
                if (CinematicManager.aerialSlamTicks > 0) {
                    if (CinematicManager.aerialSlamTicks > 104) {
                        event.setPitch(-38.0f);
                        event.setYaw(event.getYaw() - 10.0f);
                    } else if (CinematicManager.aerialSlamTicks > 80) {
                        event.setPitch(14.0f);
                        event.setYaw(event.getYaw() - 12.0f);
                    } else if (CinematicManager.aerialSlamTicks > 50) {
                        event.setPitch(45.0f);
                        event.setYaw(event.getYaw() - 10.0f);
                    } else if (CinematicManager.aerialSlamTicks > 30) {
                        event.setPitch(55.0f);
                        event.setYaw(event.getYaw() - 8.0f);
                    } else {
                        event.setPitch(10.0f);
                        event.setYaw(event.getYaw() - 14.0f);
                    }
                } else {
                    event.setYaw(event.getYaw() - 14.0f);
                    event.setPitch(event.getPitch() + 2.0f);
                }
            }
            // Shake is added after the cinematic pose so the two stack. Its amplitude scales with
            // remaining/maximum ticks: at intensity 4.5 and progress 1, yaw swings up to 1.8
            // degrees, pitch 1.35 and roll 0.45. With a fifth of the ticks left, yaw swings only
            // 0.36.
            if (CinematicManager.screenShakeTicks > 0) {
                float progress = (float) CinematicManager.screenShakeTicks / CinematicManager.maxScreenShakeTicks;
                // Different sine and cosine frequencies for the main wave and the roll keep the
                // motion from looking like a single repeating wobble.
                float wave = Mth.sin(CinematicManager.shakeElapsed * 1.5f) * CinematicManager.screenShakeIntensity * progress;
                float waveRoll = Mth.cos(CinematicManager.shakeElapsed * 1.1f) * CinematicManager.screenShakeIntensity * progress * 0.4f;
                event.setYaw(event.getYaw() + wave * 0.4f);
                event.setPitch(event.getPitch() + wave * 0.3f);
                event.setRoll(event.getRoll() + waveRoll * 0.25f);
            }
        }

        @SubscribeEvent
        public static void onFov(ViewportEvent.ComputeFov event) {
            if (CinematicManager.isCinematicActive()) {
                // Any active cinematic forces a fixed 62-degree FOV, overriding the player's
                // setting and any sprint or effect changes for that frame.
                event.setFOV(62.0);
            }
        }

        @SubscribeEvent
        public static void onRenderLevelStage(RenderLevelStageEvent event) {
            // RenderLevelStageEvent fires once per stage, so filtering on one stage draws the VFX
            // once per frame, after translucent blocks, using that stage's pose stack and camera.
            if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
                com.ixsavel.client.vfx.CustomVfxManager.render(event.getPoseStack(), event.getCamera());
            }
        }

        @SubscribeEvent
        public static void onScreenInit(ScreenEvent.Init.Post event) {
            // Init.Post runs again when the screen is rebuilt, for example on resize, so the
            // button is re-added at 160 pixels right of the new centre. It opens the batch delete
            // screen with the world selection screen passed in.
            if (event.getScreen() instanceof net.minecraft.client.gui.screens.worldselection.SelectWorldScreen sws) {
                event.addListener(
                        net.minecraft.client.gui.components.Button.builder(
                                net.minecraft.network.chat.Component.literal("§c🗑️ Batch Delete"),
                                b -> Minecraft.getInstance().setScreen(
                                        new com.ixsavel.client.gui.BatchDeleteWorldsScreen(sws)))
                        .bounds(sws.width / 2 + 160, 22, 95, 20)
                        .build()
                );
            }
        }
    }
}
