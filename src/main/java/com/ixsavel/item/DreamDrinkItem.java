package com.ixsavel.item;

import com.ixsavel.event.BoredomManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * The Dream Suppressant Drink, brewed from creeper dust and a glass bottle. It is drunk like a
 * potion and empties the boredom meter.
 */
public class DreamDrinkItem extends Item {
    public DreamDrinkItem() {
        super(new Properties().stacksTo(16).rarity(Rarity.RARE));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Drinking starts at once, even on a full stomach, since this is no food.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    /**
     * 32 ticks, the same 1.6 seconds as a potion.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The meter lives on the server player, and resetBoredom also tells the HUD at once.
        if (!level.isClientSide() && entity instanceof ServerPlayer sp) {
            BoredomManager.resetBoredom(sp);
            sp.displayClientMessage(Component.literal("§b✦ Dream Suppressant consumed! §fBoredom / Dream Meter reset to §a0%§f."), true);
        }
        // Creative players keep the drink and get no bottle. Otherwise the empty bottle replaces
        // the last drink, or goes into the inventory when some are left.
        if (entity instanceof Player player && player.isCreative()) {
            return stack;
        }
        stack.shrink(1);
        if (stack.isEmpty()) {
            return new ItemStack(Items.GLASS_BOTTLE);
        }
        if (entity instanceof Player player) {
            player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE));
        }
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("§b🧪 Dream Suppressant Drink").withStyle(ChatFormatting.BOLD));
        tooltip.add(Component.literal("§7Bitter, fizzy and brewed from a creeper's fear.").withStyle(ChatFormatting.ITALIC));
        tooltip.add(Component.literal("§f✦ When consumed: Resets Boredom / Dream Meter to 0%."));
        tooltip.add(Component.literal("§8(Leaves a Glass Bottle behind)"));
    }
}
