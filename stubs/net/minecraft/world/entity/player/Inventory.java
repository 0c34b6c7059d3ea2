// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a player's inventory - 36 main slots (0-8 the hotbar),
// four armour slots and the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    /** The hotbar slot in the main hand. */
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** The main slots, then the armour, then the offhand. */
    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    public ItemStack getItem(int slot) {
        if (slot < items.size()) return items.get(slot);
        slot -= items.size();
        return slot < armor.size() ? armor.get(slot) : offhand.get(slot - armor.size());
    }

    /** Tops up matching stacks first, then fills empty slots; false if some of the stack is left over. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        for (ItemStack slot : items) {
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
                if (stack.isEmpty()) return true;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                ItemStack part = stack.copy();
                part.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
                stack.shrink(part.getCount());
                items.set(i, part);
                if (stack.isEmpty()) return true;
            }
        }
        return false;
    }

    /** Takes over another inventory's stacks and selected slot, as a respawned player does. */
    public void replaceWith(Inventory other) {
        for (int i = 0; i < items.size(); i++) items.set(i, other.items.get(i));
        for (int i = 0; i < armor.size(); i++) armor.set(i, other.armor.get(i));
        offhand.set(0, other.offhand.get(0));
        selected = other.selected;
    }
}
