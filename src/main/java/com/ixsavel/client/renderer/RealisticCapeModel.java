/*
 * Builds and animates a six-strip cape hung behind a player's back. Each strip is a child of the
 * one above it, so a rotation set on one strip also carries every strip below it. setupAnimation
 * derives a speed factor from the player's sprinting state and limb swing. It tilts the top strip
 * by that factor and gives the lower strips a travelling wave whose speed and size grow with it.
 * renderToBuffer then draws the whole chain from the root.
 */
package com.ixsavel.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class RealisticCapeModel extends Model {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("saitama", "saitama_red_cape"), "main"
    );

    private final ModelPart root;
    /**
     * A single chain rather than siblings: seg1 hangs from seg0, seg2 from seg1, and so on down to
     * seg5.
     */
    private final ModelPart seg0, seg1, seg2, seg3, seg4, seg5;

    public RealisticCapeModel(ModelPart root) {
        // Only used through Model's render-type lookup, because renderToBuffer draws the root
        // parts directly.
        super(RenderType::entityCutoutNoCull);
        this.root = root;

        this.seg0 = root.getChild("seg0");
        this.seg1 = seg0.getChild("seg1");
        this.seg2 = seg1.getChild("seg2");
        this.seg3 = seg2.getChild("seg3");
        this.seg4 = seg3.getChild("seg4");
        this.seg5 = seg4.getChild("seg5");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The top strip sits 2 units behind the pivot. Every strip is 3 units tall and 0.02 thick,
        // and their texture rows start at 0, 3, 6, 9, 12 and 15 so they stack down the sheet.
        PartDefinition s0 = root.addOrReplaceChild("seg0",
            CubeListBuilder.create().texOffs(0, 0).addBox(-5.0f, 0.0f, 0.0f, 10.0f, 3.0f, 0.02f),
            PartPose.offset(0.0f, 0.0f, 2.0f));

        // Each child is offset 3 units down, exactly its parent's height, so the strips join edge
        // to edge at the hinge where they bend.
        PartDefinition s1 = s0.addOrReplaceChild("seg1",
            CubeListBuilder.create().texOffs(0, 3).addBox(-5.0f, 0.0f, 0.0f, 10.0f, 3.0f, 0.02f),
            PartPose.offset(0.0f, 3.0f, 0.0f));

        // Widths grow from 10 through 10.4, 10.8 and 11.2 to 11.6, so the cape flares toward the
        // hem.
        PartDefinition s2 = s1.addOrReplaceChild("seg2",
            CubeListBuilder.create().texOffs(0, 6).addBox(-5.2f, 0.0f, 0.0f, 10.4f, 3.0f, 0.02f),
            PartPose.offset(0.0f, 3.0f, 0.0f));

        PartDefinition s3 = s2.addOrReplaceChild("seg3",
            CubeListBuilder.create().texOffs(0, 9).addBox(-5.4f, 0.0f, 0.0f, 10.8f, 3.0f, 0.02f),
            PartPose.offset(0.0f, 3.0f, 0.0f));

        PartDefinition s4 = s3.addOrReplaceChild("seg4",
            CubeListBuilder.create().texOffs(0, 12).addBox(-5.6f, 0.0f, 0.0f, 11.2f, 3.0f, 0.02f),
            PartPose.offset(0.0f, 3.0f, 0.0f));

        // The last strip is 3.5 tall, so its texture rows run from 15 to 18.5.
        s4.addOrReplaceChild("seg5",
            CubeListBuilder.create().texOffs(0, 15).addBox(-5.8f, 0.0f, 0.0f, 11.6f, 3.5f, 0.02f),
            PartPose.offset(0.0f, 3.0f, 0.0f));

        return LayerDefinition.create(mesh, 64, 64);
    }

    public void setupAnimation(Player player, float limbSwing, float limbSwingAmount, float ageInTicks) {
        boolean isSprinting = player.isSprinting();
        // Sprinting forces full speed. Otherwise limbSwingAmount 0.4 gives min(1, 0.6) = 0.6, and
        // anything from about 0.67 upward caps at 1.
        float speed = isSprinting ? 1.0f : Math.min(1.0f, limbSwingAmount * 1.5f);

        // Resting cape position (hanging from back elegantly)
        float basePitch = 0.06f + (speed * 0.35f);

        // Every angle is set absolutely each call, so no motion carries over between frames.
        seg0.xRot = basePitch;
        seg0.yRot = 0.0f;
        seg0.zRot = 0.0f;

        // Flowing wind physics
        float waveSpeed = 0.18f + speed * 0.14f;
        float waveAmp = 0.05f + speed * 0.09f;

        // The sine times 0.45 plus 0.55 stays between 0.1 and 1.0, so every strip bends backward
        // and never forward. Each strip lags its parent by a phase of 0.3, which sends the ripple
        // down the cape, and the factors from 1.1 to 1.4 make the lower strips swing more. At rest
        // seg1 peaks at 0.05 rad and seg5 at 0.07 rad, on top of their parents' bends.
        seg1.xRot = (Mth.sin(ageInTicks * waveSpeed - 0.3f) * 0.45f + 0.55f) * waveAmp;
        seg2.xRot = (Mth.sin(ageInTicks * waveSpeed - 0.6f) * 0.45f + 0.55f) * waveAmp * 1.1f;
        seg3.xRot = (Mth.sin(ageInTicks * waveSpeed - 0.9f) * 0.45f + 0.55f) * waveAmp * 1.2f;
        seg4.xRot = (Mth.sin(ageInTicks * waveSpeed - 1.2f) * 0.45f + 0.55f) * waveAmp * 1.3f;
        seg5.xRot = (Mth.sin(ageInTicks * waveSpeed - 1.5f) * 0.45f + 0.55f) * waveAmp * 1.4f;

        // Minor lateral flutter
        float flutter = Mth.cos(ageInTicks * 0.12f) * 0.012f;
        seg2.zRot = flutter;
        seg4.zRot = -flutter;
    }

    /**
     * Drawing the root draws all six strips with their current rotations.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
