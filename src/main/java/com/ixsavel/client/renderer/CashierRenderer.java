/*
 * Draws the cashier mob with a humanoid model baked from CashierModel's layer and one fixed
 * texture that never depends on the entity's state. The 0.5 passed to the parent constructor is
 * the radius of the round shadow under the mob.
 */
package com.ixsavel.client.renderer;

import com.ixsavel.entity.CashierEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CashierRenderer extends HumanoidMobRenderer<CashierEntity, CashierModel> {

    public static final ResourceLocation CASHIER_TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "saitama", "textures/entity/cashier.png");

    public CashierRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new CashierModel(ctx.bakeLayer(CashierModel.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(CashierEntity entity) {
        return CASHIER_TEXTURE;
    }
}
