// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the hand and armour slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0),
    OFFHAND(0),
    FEET(0),
    LEGS(1),
    CHEST(2),
    HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    /** The slot's place in its own list: the armour list for armour, 0 for each hand. */
    public int getIndex() {
        return index;
    }
}
