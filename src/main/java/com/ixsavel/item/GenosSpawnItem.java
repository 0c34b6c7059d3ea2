/*
 * Spawns a Genos entity beside the clicked block face when the item is used on a block, and binds
 * it to the using player. It then plays two sounds and uses up the item unless the player is in
 * creative mode. The client branch only reports success, and all world changes happen on the
 * server branch. The tooltip describes behaviour that this class does not implement.
 */
package com.ixsavel.item;

import com.ixsavel.entity.GenosEntity;
import com.ixsavel.entity.ModEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class GenosSpawnItem extends Item {
    public GenosSpawnItem() {
        // Only one per slot, and the dropped item survives fire and lava.
        super(new Properties().stacksTo(1).fireResistant().rarity(Rarity.EPIC));
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        // The client returns SUCCESS without spawning anything, while the server handles the same
        // use and creates the real entity, so no client-only copy appears.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        } else {
            BlockPos pos = ctx.getClickedPos();
            Direction face = ctx.getClickedFace();
            // relative(face) steps one block out of the clicked face. Clicking the top of the
            // block at (10, 64, 10) gives (10, 65, 10), so Genos stands on the block rather than
            // inside it.
            BlockPos spawnPos = pos.relative(face);

            Player player = ctx.getPlayer();
            if (level instanceof ServerLevel sl) {
                // create can return null. In that case nothing is spawned, the stack is left
                // untouched, and CONSUME is still returned.
                GenosEntity genos = ModEntities.GENOS.get().create(sl);
                if (genos != null) {
                    // Adding 0.5 centres the entity on the block in X and Z, and Y stays at the
                    // block's base. The yaw copies the player's facing, or 0 when the context has
                    // no player, and the pitch is always level.
                    genos.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, player != null ? player.getYRot() : 0.0f, 0.0f);
                    if (player != null) {
                        // The owner is set before addFreshEntity, so the entity enters the world
                        // already owned.
                        genos.setOwnerUUID(player.getUUID());
                    }
                    sl.addFreshEntity(genos);
                    
                    // Big anvil deploy sound effect
                    sl.playSound(null, spawnPos.getX(), spawnPos.getY(), spawnPos.getZ(), SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 2.0f, 1.2f);
                    // A null player argument makes both sounds play for every nearby player,
                    // including the user. Volume is 2.0 and the pitch is raised to 1.2 and 1.5.
                    sl.playSound(null, spawnPos.getX(), spawnPos.getY(), spawnPos.getZ(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 2.0f, 1.5f);
                    
                    if (player != null) {
                        player.displayClientMessage(Component.literal("§e[Genos] §a§lREADY FOR DUTY, SENSEI! §fCarrying out your orders is my greatest honor!"), false);
                        // Only survival-style players lose one item, and with no player in the
                        // context the stack is never shrunk.
                        if (!player.isCreative()) {
                            ctx.getItemInHand().shrink(1);
                        }
                    }
                }
            }
            // Also reached when the level is not a ServerLevel or when entity creation failed.
            return InteractionResult.CONSUME;
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("§e🤖 Pocket Genos (Cyborg Disciple)").withStyle(ChatFormatting.BOLD));
        tooltip.add(Component.literal("§7Right-click on the ground to deploy Genos.").withStyle(ChatFormatting.ITALIC));
        tooltip.add(Component.literal("§6✦ Follows you everywhere & fires Incineration Cannon blasts."));
        tooltip.add(Component.literal("§c✦ Praises every punch you throw with hilarious sycophancy!"));
        tooltip.add(Component.literal("§b✦ Cannot die! Repairable with 3 Iron Ingots if knocked down."));
        tooltip.add(Component.literal("§a✦ Sneak + Right-Click Genos to pick him back up into item form."));
    }
}
