// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the player's model - the humanoid with the outer
// layer (jacket, sleeves, trousers) and wide or slim arms on the 64x64 skin layout.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart leftSleeve;
    public final ModelPart rightSleeve;
    public final ModelPart leftPants;
    public final ModelPart rightPants;
    public final ModelPart jacket;

    /**
     * The slim flag is ignored here. The game's player model keeps it for placing held items. It
     * also takes ear and cloak parts from the root, which this stub neither reads nor draws.
     */
    public PlayerModel(ModelPart root, boolean slim) {
        super(root, RenderType::entityTranslucent);
        this.leftSleeve = root.getChild("left_sleeve");
        this.rightSleeve = root.getChild("right_sleeve");
        this.leftPants = root.getChild("left_pants");
        this.rightPants = root.getChild("right_pants");
        this.jacket = root.getChild("jacket");
    }

    public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
        // The game's player mesh also adds ear and cloak parts; this stub's mesh leaves both out.
        MeshDefinition mesh = HumanoidModel.createMesh(deformation, 0.0f);
        PartDefinition root = mesh.getRoot();
        CubeDeformation outer = deformation.extend(0.25f);
        // Slim arms are a texel narrower and start half a texel lower.
        float armWidth = slim ? 3.0f : 4.0f;
        float armY = slim ? 2.5f : 2.0f;
        float rightX = slim ? -2.0f : -3.0f;
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(32, 48)
                .addBox(-1.0f, -2.0f, -2.0f, armWidth, 12.0f, 4.0f, deformation), PartPose.offset(5.0f, armY, 0.0f));
        root.addOrReplaceChild("left_sleeve", CubeListBuilder.create().texOffs(48, 48)
                .addBox(-1.0f, -2.0f, -2.0f, armWidth, 12.0f, 4.0f, outer), PartPose.offset(5.0f, armY, 0.0f));
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16)
                .addBox(rightX, -2.0f, -2.0f, armWidth, 12.0f, 4.0f, deformation), PartPose.offset(-5.0f, armY, 0.0f));
        root.addOrReplaceChild("right_sleeve", CubeListBuilder.create().texOffs(40, 32)
                .addBox(rightX, -2.0f, -2.0f, armWidth, 12.0f, 4.0f, outer), PartPose.offset(-5.0f, armY, 0.0f));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(16, 48)
                .addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deformation), PartPose.offset(1.9f, 12.0f, 0.0f));
        root.addOrReplaceChild("left_pants", CubeListBuilder.create().texOffs(0, 48)
                .addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, outer), PartPose.offset(1.9f, 12.0f, 0.0f));
        root.addOrReplaceChild("right_pants", CubeListBuilder.create().texOffs(0, 32)
                .addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, outer), PartPose.offset(-1.9f, 12.0f, 0.0f));
        root.addOrReplaceChild("jacket", CubeListBuilder.create().texOffs(16, 32)
                .addBox(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, outer), PartPose.ZERO);
        return mesh;
    }

    @Override
    protected Iterable<ModelPart> bodyParts() {
        return List.of(body, rightArm, leftArm, rightLeg, leftLeg, hat, leftPants, rightPants, leftSleeve, rightSleeve, jacket);
    }

    /** The outer layer follows the limb or body it covers. */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        leftPants.copyFrom(leftLeg);
        rightPants.copyFrom(rightLeg);
        leftSleeve.copyFrom(leftArm);
        rightSleeve.copyFrom(rightArm);
        jacket.copyFrom(body);
    }
}
