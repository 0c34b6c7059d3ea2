// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): draws a block on its own, as entities that carry a
// block do. The host's block models are not rebuilt: every block that shows is one full cube from the block atlas.
package net.minecraft.client.renderer.block;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    // Spans 0 to 1 block on each axis, in the sixteenths that model parts use.
    private final ModelPart cube = new ModelPart(
            List.of(new ModelPart.Cube(0, 0, 0.0f, 0.0f, 0.0f, 16.0f, 16.0f, 16.0f, 0.0f, false, 64, 32)), Map.of());

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        if (!state.isAir()) {
            cube.render(poseStack, buffer.getBuffer(RenderType.solid()), packedLight, packedOverlay);
        }
    }
}
