/*
 * Adds a cloth cape to a player render. The cape is drawn with its own segmented model, attached
 * to the parent player model's body part. On each render call the layer moves the pose stack onto
 * the body's transform, has the cape model compute its wave for this frame, and draws it with a
 * fixed texture. The layer itself never checks which player it is drawing.
 */
package com.ixsavel.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class RealisticCapeLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public static final ResourceLocation CAPE_TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "saitama", "textures/entity/saitama_red_cape.png");

    /**
     * Built once per layer, and reused and re-animated on every render call.
     */
    private final RealisticCapeModel capeModel;

    public RealisticCapeLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer,
                              EntityModelSet modelSet) {
        super(renderer);
        // The baked parts come from the layer definition registered under
        // RealisticCapeModel.LAYER_LOCATION.
        this.capeModel = new RealisticCapeModel(modelSet.bakeLayer(RealisticCapeModel.LAYER_LOCATION));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Paired with the pop at the end so the body transform applied here does not leak into
        // later layers.
        poseStack.pushPose();

        // Align to body rotation
        this.getParentModel().body.translateAndRotate(poseStack);

        // Animate the cape segments
        capeModel.setupAnimation(player, limbSwing, limbSwingAmount, ageInTicks);

        // The cutout keeps transparent texels invisible. Disabling culling makes both faces of the
        // very thin cape visible from behind and in front.
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(CAPE_TEXTURE));
        // NO_OVERLAY skips the red hurt tint, and the all-ones color draws the texture untinted at
        // full opacity.
        capeModel.renderToBuffer(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

        poseStack.popPose();
    }
}
