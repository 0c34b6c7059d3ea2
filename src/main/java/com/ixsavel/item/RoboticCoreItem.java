/*
 * Defines a fire-resistant epic item that shows a three-line tooltip and has no behaviour of its
 * own beyond that text.
 */
package com.ixsavel.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

public class RoboticCoreItem extends Item {
    public RoboticCoreItem() {
        // A stack holds at most 16, fewer than the usual 64.
        super(new Properties().stacksTo(16).fireResistant().rarity(Rarity.EPIC));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("§6⚡ High-Density Cybernetic Power Core").withStyle(ChatFormatting.BOLD));
        tooltip.add(Component.literal("§7The core energy generator and engine of Genos.").withStyle(ChatFormatting.ITALIC));
        tooltip.add(Component.literal("§e✦ Used in the crafting table to assemble Genos."));
    }
}
