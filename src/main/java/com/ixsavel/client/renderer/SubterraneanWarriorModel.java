package com.ixsavel.client.renderer;

import com.ixsavel.entity.SubterraneanWarriorEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * A humanoid body; the inherited animation already swings the arms when the warrior attacks.
 */
public class SubterraneanWarriorModel extends PlayerModel<SubterraneanWarriorEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("saitama", "subterranean_warrior"), "main"
    );

    public SubterraneanWarriorModel(ModelPart root) {
        super(root, false); // slim = false (normal arms)
    }

    /**
     * The non-slim player mesh on a 64x64 texture, matching the false passed to the constructor.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.create(PlayerModel.createMesh(new CubeDeformation(0.0f), false), 64, 64);
    }
}
