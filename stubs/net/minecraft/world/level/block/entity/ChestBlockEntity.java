// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

    public ChestBlockEntity(BlockPos pos, BlockState blockState) {
        super(pos, blockState);
    }

    public int getContainerSize() {
        return items.size();
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    /**
     * This only stores the stack, whereas Minecraft's chest also unpacks its loot and marks itself
     * changed.
     */
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }
}
