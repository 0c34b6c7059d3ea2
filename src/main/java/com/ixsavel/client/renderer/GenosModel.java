/*
 * Poses the Genos entity with the standard wide-arm player mesh. Each frame it first runs the
 * normal player animation, then overrides some part rotations. It chooses a fixed slumped pose
 * when the entity reports it is broken, a slow breathing idle when it barely moves, and a slight
 * forward lean while walking. At the end it copies every base part onto its outer-layer twin.
 */
package com.ixsavel.client.renderer;

import com.ixsavel.entity.GenosEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class GenosModel extends PlayerModel<GenosEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("saitama", "genos"), "main"
    );

    public GenosModel(ModelPart root) {
        super(root, false); // slim = false (normal arms)
    }

    public static LayerDefinition createBodyLayer() {
        // Zero deformation and the non-slim mesh, laid out on a 64x64 texture just like a
        // wide-armed player skin.
        return LayerDefinition.create(PlayerModel.createMesh(new CubeDeformation(0.0f), false), 64, 64);
    }

    @Override
    public void setupAnim(GenosEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Set before the parent call so the parent animates adult proportions rather than child
        // ones.
        this.young = false;
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // These angles replace whatever the parent just set. Legs pitched -1.45 rad (about 83
        // degrees) point nearly straight forward and splay apart by ±0.25. Body and head tip
        // forward, and the arms hang outward.
        if (entity.isBroken()) {
            this.rightLeg.xRot = -1.45f;
            this.rightLeg.yRot = 0.25f;
            this.leftLeg.xRot = -1.45f;
            this.leftLeg.yRot = -0.25f;
            this.body.xRot = 0.45f;
            this.head.xRot = 0.65f;
            this.rightArm.xRot = 0.35f;
            this.rightArm.zRot = 0.25f;
            this.leftArm.xRot = 0.35f;
            this.leftArm.zRot = -0.25f;
        } else {
            // Below 0.15 the mob counts as idle. The breathing value swings between -0.03 and 0.03
            // with a period of 2π/0.08, about 79 ticks. The body pitches half that, and the two
            // arms move in opposite directions around 0.08.
            if (limbSwingAmount < 0.15f) {
                float breatheFactor = Mth.sin(ageInTicks * 0.08f) * 0.03f;
                this.body.xRot = breatheFactor * 0.5f;
                // More natural arm resting pose
                this.rightArm.xRot = 0.08f + breatheFactor;
                this.leftArm.xRot = 0.08f - breatheFactor;
                this.rightArm.zRot = 0.08f;
                this.leftArm.zRot = -0.08f;
                this.rightArm.yRot = -0.05f;
                this.leftArm.yRot = 0.05f;
            } else {
                // While moving, only the body lean is forced. The arms and legs keep the parent's
                // walking swing.
                this.body.xRot = 0.1f;
            }
        }

        // Copy base part transforms to outer layer parts so they match!
        this.leftPants.copyFrom(this.leftLeg);
        // These copies must come after every override above. Otherwise the outer layers keep the
        // pose the parent produced while the base parts show the broken or idle pose.
        this.rightPants.copyFrom(this.rightLeg);
        this.leftSleeve.copyFrom(this.leftArm);
        this.rightSleeve.copyFrom(this.rightArm);
        this.jacket.copyFrom(this.body);
        this.hat.copyFrom(this.head);
    }
}
