/*
 * Draws the Genos entity through GenosModel, baked from its own layer, always with the same
 * texture. The 0.5 passed to the parent constructor is the shadow radius.
 */
package com.ixsavel.client.renderer;

import com.ixsavel.entity.GenosEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class GenosRenderer extends HumanoidMobRenderer<GenosEntity, GenosModel> {

    public static final ResourceLocation GENOS_TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "saitama", "textures/entity/genos.png");

    public GenosRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new GenosModel(ctx.bakeLayer(GenosModel.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(GenosEntity entity) {
        return GENOS_TEXTURE;
    }
}
