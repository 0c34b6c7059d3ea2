// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): draws a living entity - turns and scales the pose,
// runs the model's setupAnim, draws the model with the entity's texture, then each layer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /** Host-only: the layers added, for the host's account of what was registered. */
    public List<RenderLayer<T, M>> getLayers() {
        return layers;
    }

    @Override
    public M getModel() {
        return model;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        model.young = entity.isBaby();
        // Models are built upside down, in sixteenths, from the top of a 1.5-block figure.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0f - entity.yBodyRot));
        poseStack.scale(-1.0f, -1.0f, 1.0f);
        scale(entity, poseStack, partialTick);
        poseStack.translate(0.0f, -1.501f, 0.0f);

        // The host keeps no walk animation, so the swing follows the entity's present speed.
        float ageInTicks = entity.tickCount + partialTick;
        float limbSwingAmount = Math.min(1.0f, (float) entity.getDeltaMovement().horizontalDistance() * 4.0f);
        float limbSwing = ageInTicks * limbSwingAmount;
        float headPitch = entity.getXRot();
        model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, 0.0f, headPitch);
        model.renderToBuffer(poseStack, buffer.getBuffer(model.renderType(getTextureLocation(entity))), packedLight,
                OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        if (!entity.isSpectator()) {
            for (RenderLayer<T, M> layer : layers) {
                layer.render(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, 0.0f, headPitch);
            }
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    protected void scale(T entity, PoseStack poseStack, float partialTick) {
    }
}
