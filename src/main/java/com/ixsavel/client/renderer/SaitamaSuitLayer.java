/*
 * Draws a second copy of the player's own model over the normal render, using a suit texture. On
 * each call it chooses between a normal and a serious texture using a CinematicManager flag.
 * Because that flag is global rather than tied to a player, every player drawn in the same frame
 * gets the same texture.
 */
package com.ixsavel.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ixsavel.client.CinematicManager;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SaitamaSuitLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public static final ResourceLocation SAITAMA_TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "saitama", "textures/entity/saitama.png"
    );
    public static final ResourceLocation SAITAMA_SERIOUS_TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "saitama", "textures/entity/saitama_serious.png"
    );

    public SaitamaSuitLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        // Read on every call, so switching the flag takes effect on the next frame.
        ResourceLocation texture = CinematicManager.isSeriousFace() ? SAITAMA_SERIOUS_TEXTURE : SAITAMA_TEXTURE;

        // Forced before drawing so the suit copy always uses adult proportions, whatever the flag
        // held before.
        this.getParentModel().young = false;

        // Render identical parts using the custom suit texture
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        // Re-renders the parent model with the pose already set for this frame, so the suit lines
        // up with the skin beneath it. Both the base parts and the outer layers are drawn with the
        // suit texture.
        this.getParentModel().renderToBuffer(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
    }
}
