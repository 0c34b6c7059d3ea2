package com.ixsavel.client.renderer;

import com.ixsavel.entity.SubterraneanKingEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The same humanoid body as the warrior. Its size comes from the renderer's 1.8 scale, not from
 * bigger cubes, so the texture layout stays the standard one.
 */
public class SubterraneanKingModel extends PlayerModel<SubterraneanKingEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("saitama", "subterranean_king"), "main"
    );

    public SubterraneanKingModel(ModelPart root) {
        super(root, false); // slim = false (normal arms)
    }

    /**
     * The non-slim player mesh on a 64x64 texture, matching the false passed to the constructor.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.create(PlayerModel.createMesh(new CubeDeformation(0.0f), false), 64, 64);
    }
}
