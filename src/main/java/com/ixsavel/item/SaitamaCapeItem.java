/*
 * Defines a single, fire-resistant item that only shows a three-line tooltip. Nothing in this
 * class acts on what the text claims.
 */
package com.ixsavel.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class SaitamaCapeItem extends Item {
    public SaitamaCapeItem() {
        // Only one per slot, with no rarity set, so the default applies.
        super(new Properties().stacksTo(1).fireResistant());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("§eHero Association S-Class Rank 1 Costume").withStyle(ChatFormatting.ITALIC));
        tooltip.add(Component.literal("§7Equipping this grants Saitama's iconic 3D model & cape!"));
        tooltip.add(Component.literal("§c+ Infinite Might / Absolute Immunity"));
    }
}
