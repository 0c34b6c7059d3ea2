/*
 * Draws the subterranean warrior at normal size through its baked model, always with the same
 * texture. The 0.6 passed to the parent constructor is the shadow radius, slightly wider than the
 * 0.5 the humanoid renderers use.
 */
package com.ixsavel.client.renderer;

import com.ixsavel.entity.SubterraneanWarriorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SubterraneanWarriorRenderer extends MobRenderer<SubterraneanWarriorEntity, SubterraneanWarriorModel> {

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "saitama", "textures/entity/subterranean_warrior.png");

    public SubterraneanWarriorRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new SubterraneanWarriorModel(ctx.bakeLayer(SubterraneanWarriorModel.LAYER_LOCATION)), 0.6F);
    }

    @Override
    public ResourceLocation getTextureLocation(SubterraneanWarriorEntity entity) {
        return TEXTURE;
    }
}
