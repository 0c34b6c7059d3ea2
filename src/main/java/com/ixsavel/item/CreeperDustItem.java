/*
 * Defines a stackable, fire-resistant uncommon item whose only behaviour is a five-line hover
 * tooltip. The class overrides no use or consume method, so nothing here acts on what the tooltip
 * describes.
 */
package com.ixsavel.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

public class CreeperDustItem extends Item {
    public CreeperDustItem() {
        // Up to 64 share one slot, and fireResistant keeps the dropped item from burning up in
        // fire or lava.
        super(new Properties().stacksTo(64).fireResistant().rarity(Rarity.UNCOMMON));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // The § sequences are legacy formatting codes read inside the literal text, and withStyle
        // adds bold to the whole line on top of them.
        tooltip.add(Component.literal("§a⚡ Creeper Dust §7(Saitama's Fear)").withStyle(ChatFormatting.BOLD));
        tooltip.add(Component.literal("§7Concentrated volatile powder left behind by creepers.").withStyle(ChatFormatting.ITALIC));
        tooltip.add(Component.literal("§e✦ Combine with Glass Bottle to brew §b§lDream Suppressant Drink§e!"));
        tooltip.add(Component.literal("§f✦ When consumed: Resets Boredom / Dream Meter to 0%."));
        tooltip.add(Component.literal("§8(Stacks up to 64)"));
    }
}
