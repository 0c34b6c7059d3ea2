/*
 * Defines an edible rare item whose food values and three status effects are set once in a shared
 * FoodProperties. The tooltip is fixed text that is separate from those values.
 */
package com.ixsavel.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

public class SaitamaBeefBowlItem extends Item {
    /**
     * Nutrition 20 fills the whole hunger bar. Saturation is nutrition × modifier × 2 = 80, but it
     * cannot rise above the player's food level of 20. alwaysEdible lets the bowl be eaten when
     * full. Each supplier builds a fresh effect instance per meal, and probability 1.0 means it
     * always applies. Amplifiers count from zero and durations are in ticks, so 3600 ticks at 20
     * per second is 180 seconds.
     */
    public static final FoodProperties FOOD = new FoodProperties.Builder()
            .nutrition(20)
            .saturationModifier(2.0f)
            .alwaysEdible()
            .effect(() -> new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600, 2), 1.0f) // Speed III for 3 min
            .effect(() -> new MobEffectInstance(MobEffects.DAMAGE_BOOST, 3600, 2), 1.0f)   // Strength III for 3 min
            .effect(() -> new MobEffectInstance(MobEffects.REGENERATION, 600, 3), 1.0f)    // Regeneration IV for 30s
            .build();

    public SaitamaBeefBowlItem() {
        // Attaching FOOD is what makes the item edible.
        super(new Properties().stacksTo(64).food(FOOD).rarity(Rarity.RARE));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("§e🍲 Z-City Bargain Saturday Beef Bowl").withStyle(ChatFormatting.BOLD));
        tooltip.add(Component.literal("§7The legendary gourmet meal snatched at 90% discount!").withStyle(ChatFormatting.ITALIC));
        tooltip.add(Component.literal("§a+ Max Fullness & Saturation"));
        tooltip.add(Component.literal("§b+ Hyperspeed II (3 Minutes)"));
        tooltip.add(Component.literal("§c+ Strength II & Regeneration"));
    }
}
