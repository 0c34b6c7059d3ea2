package com.ixsavel.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.ixsavel.client.CinematicManager;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/**
 * Draws the player in place of the vanilla draw while a cinematic move runs. The pose comes from
 * CinematicManager's timers, and the skin is the suit texture, serious or not.
 */
public class SaitamaCinematicRenderer {

    public static void renderCinematicPlayer(RenderPlayerEvent.Pre event) {
        if (!(event.getEntity() instanceof AbstractClientPlayer player)) return;

        PlayerModel<AbstractClientPlayer> model = event.getRenderer().getModel();
        PoseStack poseStack = event.getPoseStack();
        float partialTick = event.getPartialTick();
        float ageInTicks = player.tickCount + partialTick;

        // Start from the standing pose, so parts a move leaves alone are not stuck in last
        // frame's angles.
        model.setupAnim(player, 0.0f, 0.0f, ageInTicks, 0.0f, 0.0f);
        float hop = poseForMove(model, ageInTicks);

        poseStack.pushPose();
        // The same transform the player renderer applies: face the body's yaw, flip the model
        // upright, shrink to the player's 0.9375 and lift it onto the feet.
        float bodyYaw = Mth.rotLerp(partialTick, player.yBodyRotO, player.yBodyRot);
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0f - bodyYaw));
        poseStack.scale(-0.9375f, -0.9375f, 0.9375f);
        // The side hops shift the whole body sideways, in the model's own left-right axis.
        poseStack.translate(hop, -1.501f, 0.0f);

        ResourceLocation texture = CinematicManager.isSeriousFace()
                ? SaitamaSuitLayer.SAITAMA_SERIOUS_TEXTURE
                : SaitamaSuitLayer.SAITAMA_TEXTURE;
        VertexConsumer consumer = event.getMultiBufferSource().getBuffer(RenderType.entityCutoutNoCull(texture));
        model.renderToBuffer(poseStack, consumer, event.getPackedLight(), OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

        poseStack.popPose();
    }

    /**
     * Poses the parts for the first running move, in the order the moves are checked below. The
     * returned value is the sideways shift in blocks, which only the side hops use.
     */
    private static float poseForMove(PlayerModel<AbstractClientPlayer> model, float ageInTicks) {
        float hop = 0.0f;

        if (CinematicManager.seriousPunchTicks > 0 || CinematicManager.deathPunchTicks > 0) {
            // Both punches wind up until their release at tick 15, then hold the fist straight
            // out. Positive xRot swings an arm back, negative swings it forward.
            int ticks = Math.max(CinematicManager.seriousPunchTicks, CinematicManager.deathPunchTicks);
            if (ticks > 15) {
                model.rightArm.xRot = 1.1f;
                model.body.yRot = 0.45f;
                model.leftArm.xRot = -0.7f;
            } else {
                model.rightArm.xRot = -1.57f;
                model.body.yRot = -0.35f;
                model.leftArm.xRot = 0.5f;
            }
        } else if (CinematicManager.consecutivePunchesTicks > 0) {
            // The arms take turns: when one is fully out the other is drawn in.
            float beat = Mth.sin(ageInTicks * 2.0f) * 0.7f;
            model.rightArm.xRot = -0.9f - beat;
            model.leftArm.xRot = -0.9f + beat;
        } else if (CinematicManager.aerialSlamTicks > 0) {
            int ticks = CinematicManager.aerialSlamTicks;
            if (ticks > 80) {
                // Hold and charge: crouched, arms pulled back for the launch.
                model.body.xRot = 0.35f;
                model.rightArm.xRot = 0.7f;
                model.leftArm.xRot = 0.7f;
            } else if (ticks > 30) {
                // Launch, hover, strike and plummet: both fists locked above the head.
                model.rightArm.xRot = -2.9f;
                model.leftArm.xRot = -2.9f;
            } else {
                // Impact and settle: a deep landing crouch with the fist on the ground.
                model.body.xRot = 0.5f;
                model.head.xRot = 0.4f;
                model.rightArm.xRot = -0.6f;
                model.rightLeg.xRot = -0.7f;
                model.leftLeg.xRot = 0.3f;
            }
        } else if (CinematicManager.sideHopsTicks > 0) {
            // Wide stance and raised guard, bouncing from side to side.
            model.rightLeg.zRot = 0.35f;
            model.leftLeg.zRot = -0.35f;
            model.rightArm.xRot = -0.5f;
            model.leftArm.xRot = -0.5f;
            hop = Mth.sin(ageInTicks * 0.8f) * 0.6f;
        } else if (CinematicManager.sneezeTicks > 0) {
            // The head tips back while the sneeze builds, then snaps forward at tick 15.
            if (CinematicManager.sneezeTicks > 15) {
                model.head.xRot = -0.6f;
                model.body.xRot = -0.15f;
            } else {
                model.head.xRot = 0.7f;
                model.body.xRot = 0.35f;
                model.rightArm.xRot = 0.4f;
                model.leftArm.xRot = 0.4f;
            }
        } else if (CinematicManager.coreDrillTicks > 0) {
            // Bent over with the right fist driven into the ground.
            model.body.xRot = 0.5f;
            model.head.xRot = 0.6f;
            model.rightArm.xRot = -0.9f;
        }

        // Copy base part transforms to outer layer parts so they match!
        model.leftPants.copyFrom(model.leftLeg);
        model.rightPants.copyFrom(model.rightLeg);
        model.leftSleeve.copyFrom(model.leftArm);
        model.rightSleeve.copyFrom(model.rightArm);
        model.jacket.copyFrom(model.body);
        model.hat.copyFrom(model.head);
        return hop;
    }
}
