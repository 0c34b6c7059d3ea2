package com.ixsavel.client.renderer;

import com.ixsavel.entity.CashierEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The clerk is an ordinary person, so the plain player mesh and its standard animation fit him.
 */
public class CashierModel extends PlayerModel<CashierEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("saitama", "cashier"), "main"
    );

    public CashierModel(ModelPart root) {
        super(root, false); // slim = false (normal arms)
    }

    /**
     * The non-slim player mesh on a 64x64 texture, matching the false passed to the constructor.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.create(PlayerModel.createMesh(new CubeDeformation(0.0f), false), 64, 64);
    }
}
