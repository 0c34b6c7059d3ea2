/*
 * A reusable key that moves its holder between the dream dimension and the overworld on
 * right-click. On the server, use checks the level the player is in. Inside the dream, the player
 * is sent to the overworld surface above the same column. In any other level, the player is sent
 * to a fixed point in the dream. Each branch does nothing when its target level is null. The
 * client takes no action and only gets a success result, so the hand swings.
 */
package com.ixsavel.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Opens the way into the dream dimension and back out. The key is not used up.
 */
public class DreamKeyItem extends Item {
    /**
     * Names data/saitama/dimension/dream.json, the flat subterranean world whose floor tops out at
     * y 64.
     */
    public static final ResourceKey<Level> DREAM_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("saitama", "dream"));

    public DreamKeyItem() {
        super(new Properties().stacksTo(1).fireResistant().rarity(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The same stack is returned at the end without being shrunk, which is how the key
        // survives every use.
        ItemStack stack = player.getItemInHand(hand);
        // Only the server moves the player between levels. The client just swings the hand.
        if (!level.isClientSide() && player instanceof ServerPlayer sp) {
            // Only the dream counts as "inside". The nether and the end fall into the else branch,
            // so from there the key also leads into the dream, not home.
            if (level.dimension().equals(DREAM_DIMENSION)) {
                // Waking up lands on the overworld surface above the same column.
                ServerLevel overworld = sp.server.getLevel(Level.OVERWORLD);
                if (overworld != null) {
                    // The MOTION_BLOCKING heightmap gives the first free block above the highest
                    // solid or liquid block in the column. For example, a ground top at y 70
                    // yields y 71, so the player lands standing on it, not inside it.
                    BlockPos top = overworld.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, sp.blockPosition());
                    // X and Z keep their exact fractional values and the facing is carried over.
                    // Only the height is replaced by the surface value.
                    sp.teleportTo(overworld, sp.getX(), top.getY(), sp.getZ(), sp.getYRot(), sp.getXRot());
                    sp.displayClientMessage(Component.literal("§e✦ You wake up. §7The Subterranean Dream fades away..."), false);
                    // A null player argument makes the sound audible to everyone near the arrival
                    // point, including the player who used the key.
                    overworld.playSound(null, sp.getX(), top.getY(), sp.getZ(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.5f, 1.2f);
                }
            } else {
                // The same spot BoredomManager uses: just above the dream platform.
                ServerLevel dreamLevel = sp.server.getLevel(DREAM_DIMENSION);
                if (dreamLevel != null) {
                    // The arrival point ignores where the player stood before, so every entry from
                    // any level lands on the same spot.
                    sp.teleportTo(dreamLevel, 0.5, 65.0, 0.5, sp.getYRot(), sp.getXRot());
                    sp.displayClientMessage(Component.literal("§5§l✦ The Dream Key turns... §dYou enter the Subterranean Dream Dimension!"), false);
                    sp.displayClientMessage(Component.literal("§7(Use the key again to wake up.)"), false);
                    dreamLevel.playSound(null, 0.5, 65.0, 0.5, SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 2.0f, 0.8f);
                }
            }
        }
        // sidedSuccess reports SUCCESS on the client, which plays the swing, and CONSUME on the
        // server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("§5🗝 Dream Key §7(Subterranean Gate)").withStyle(ChatFormatting.BOLD));
        tooltip.add(Component.literal("§7A key forged from Saitama's most boring nightmares.").withStyle(ChatFormatting.ITALIC));
        tooltip.add(Component.literal("§d✦ Right-click to enter the Subterranean Dream Dimension."));
        tooltip.add(Component.literal("§e✦ Right-click inside the dream to wake up."));
    }
}
