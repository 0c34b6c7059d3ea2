/*
 * An item with no behaviour of its own beyond its hover text: a single fire-resistant epic stack
 * that adds five fixed tooltip lines.
 */
package com.ixsavel.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

/**
 * Tooltip-only keepsake given at login beside the cape. The power it describes comes from the
 * login attributes, not from this item.
 */
public class LimiterRemoverItem extends Item {
    public LimiterRemoverItem() {
        super(new Properties().stacksTo(1).fireResistant().rarity(Rarity.EPIC));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("§c⛓ Limiter Remover §7(Broken Limits)").withStyle(ChatFormatting.BOLD));
        tooltip.add(Component.literal("§7100 push-ups, 100 sit-ups, 100 squats and a 10km run. Every single day.").withStyle(ChatFormatting.ITALIC));
        tooltip.add(Component.literal("§e✦ Your limiter is gone. There is no ceiling on your strength."));
        // These figures are plain text. Nothing in this class reads or applies them, so they must
        // be kept in step with the login attributes by hand.
        tooltip.add(Component.literal("§c+ Attack 10000 / Armour 30 / No Knockback"));
        tooltip.add(Component.literal("§8(Side effect: you went bald)"));
    }
}
