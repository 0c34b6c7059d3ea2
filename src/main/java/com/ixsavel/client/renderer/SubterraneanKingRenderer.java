/*
 * Draws the subterranean king through its baked model with one fixed texture. The whole model is
 * scaled up 1.8 times at render time. The 1.2 passed to the parent constructor sets the shadow
 * radius on its own, because the scale call does not enlarge the shadow.
 */
package com.ixsavel.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.ixsavel.entity.SubterraneanKingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SubterraneanKingRenderer extends MobRenderer<SubterraneanKingEntity, SubterraneanKingModel> {

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "saitama", "textures/entity/subterranean_king.png");

    public SubterraneanKingRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new SubterraneanKingModel(ctx.bakeLayer(SubterraneanKingModel.LAYER_LOCATION)), 1.2F);
    }

    @Override
    protected void scale(SubterraneanKingEntity entity, PoseStack poseStack, float partialTickTime) {
        // Only the drawn model grows. The entity's hitbox comes from its own dimensions and is
        // unchanged.
        poseStack.scale(1.8F, 1.8F, 1.8F);
    }

    @Override
    public ResourceLocation getTextureLocation(SubterraneanKingEntity entity) {
        return TEXTURE;
    }
}
