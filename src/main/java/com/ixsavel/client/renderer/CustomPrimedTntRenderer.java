package com.ixsavel.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.ixsavel.entity.CustomPrimedTnt;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a lit custom TNT as the block it was, so each of the TNT kinds keeps its own look while
 * the fuse burns. It swells and flashes white like vanilla lit TNT.
 */
public class CustomPrimedTntRenderer extends EntityRenderer<CustomPrimedTnt> {

    private final BlockRenderDispatcher blockRenderer;

    public CustomPrimedTntRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.shadowRadius = 0.5F;
        this.blockRenderer = ctx.getBlockRenderDispatcher();
    }

    @Override
    public void render(CustomPrimedTnt entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        poseStack.translate(0.0F, 0.5F, 0.0F);

        // In the last 10 ticks of the fuse the block swells by up to 30%. fuseLeft never drops
        // below 0, so swell stays within 0 to 1, and squaring it twice keeps the growth small
        // until the very end.
        float fuseLeft = entity.getFuse() - partialTick + 1.0F;
        if (fuseLeft < 10.0F) {
            float swell = 1.0F - fuseLeft / 10.0F;
            swell *= swell;
            swell *= swell;
            float scale = 1.0F + swell * 0.3F;
            poseStack.scale(scale, scale, scale);
        }

        // The block model spans 0 to 1 on each axis, so this centres it on the entity.
        poseStack.translate(-0.5F, -0.5F, -0.5F);
        // The white overlay blinks on and off every 5 ticks of fuse.
        int overlay = entity.getFuse() / 5 % 2 == 0
                ? OverlayTexture.pack(OverlayTexture.u(1.0F), 10)
                : OverlayTexture.NO_OVERLAY;
        this.blockRenderer.renderSingleBlock(entity.getBlockState(), poseStack, buffer, packedLight, overlay);

        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(CustomPrimedTnt entity) {
        // Block models draw from the block atlas, not from an entity texture.
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
