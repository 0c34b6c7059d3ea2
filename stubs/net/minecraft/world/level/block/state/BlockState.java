// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a block in the world, one state per block as the mod sets no block properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block.properties.isAir;
    }

    public boolean liquid() {
        return block.properties.liquid;
    }

    public boolean canBeReplaced() {
        return block.properties.replaceable;
    }

    public boolean blocksMotion() {
        return block.properties.hasCollision;
    }

    // Redstone blocks are the only power source the stand-in has.
    public boolean isSignalSource() {
        return block == Blocks.REDSTONE_BLOCK;
    }

    // Below zero the block cannot be broken, as bedrock.
    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return block.properties.destroyTime;
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        // The shape here is only a full cube or nothing, whereas Minecraft returns each block's
        // own shape, such as a half-height box for a slab.
        return blocksMotion() ? Shapes.block() : Shapes.empty();
    }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand,
            BlockHitResult hitResult) {
        return block.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }

    public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos,
            boolean movedByPiston) {
        block.neighborChanged(this, level, pos, neighborBlock, neighborPos, movedByPiston);
    }

    public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        block.onProjectileHit(level, state, hit, projectile);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
