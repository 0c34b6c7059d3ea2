/*
 * Bores a shaft under the player on the server, gated by a 2.5-second cooldown kept in the
 * player's persistent data. It clears a 3x3 column of blocks from just below the player's feet
 * down to one layer above the world's minimum build height, sparing bedrock. Each listed ore block
 * it clears adds one item stack to a list, and after the digging and the rim of crying obsidian
 * are placed, every stack is spawned as an item entity thrown upward from the shaft mouth. Ores
 * not listed, and all other blocks, are cleared with no drop.
 */
package com.ixsavel.network.packet;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CoreDrillPayload(byte dummy) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<CoreDrillPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("saitama", "core_drill"));
    public static final StreamCodec<ByteBuf, CoreDrillPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, CoreDrillPayload::dummy,
            CoreDrillPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(final CoreDrillPayload payload, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer sp) {
                ServerLevel level = sp.serverLevel();
                // Wall-clock milliseconds; a request under 2500 after the stored start returns
                // before any sound or block change.
                long now = System.currentTimeMillis();
                if (sp.getPersistentData().contains("saitama_core_drill_cd")) {
                    long last = sp.getPersistentData().getLong("saitama_core_drill_cd");
                    if (now - last < 2500) return;
                }
                sp.getPersistentData().putLong("saitama_core_drill_cd", now);

                sp.displayClientMessage(Component.literal("§6§l⛏ CONTINENTAL CORE DRILL: §e§lBEDROCK CHASM BOREHOLE! ⛏"), false);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 12.0f, 0.4f);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 10.0f, 0.5f);
                level.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.PLAYERS, 8.0f, 0.3f);

                // The block under the player's feet; the shaft's top layer and the rim below both
                // use its height.
                BlockPos origin = sp.blockPosition().below();
                int startY = origin.getY();
                int minBuildY = level.getMinBuildHeight();
                List<net.minecraft.world.item.ItemStack> extractedOres = new ArrayList<>();

                // Dig a 3x3 shaft down towards the bottom of the world
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        // Stops before minBuildY itself, so the lowest layer is never touched.
                        // With a minimum of -64 and the player standing at y 64, each column runs
                        // from 63 down to -63, 127 layers, up to 1143 blocks over the nine
                        // columns.
                        for (int y = startY; y > minBuildY; y--) {
                            BlockPos targetPos = new BlockPos(origin.getX() + dx, y, origin.getZ() + dz);
                            BlockState state = level.getBlockState(targetPos);

                            // Preserve fundamental map bottom boundary!
                            if (!state.is(Blocks.BEDROCK)) {
                                if (state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE)) {
                                    // nextInt(3) gives 0 to 2, so each diamond ore yields 2 to 4
                                    // diamonds; the other ores give fixed counts.
                                    extractedOres.add(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.DIAMOND, 2 + level.random.nextInt(3)));
                                } else if (state.is(Blocks.ANCIENT_DEBRIS)) {
                                    extractedOres.add(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.NETHERITE_SCRAP, 2));
                                } else if (state.is(Blocks.EMERALD_ORE) || state.is(Blocks.DEEPSLATE_EMERALD_ORE)) {
                                    extractedOres.add(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.EMERALD, 3));
                                } else if (state.is(Blocks.GOLD_ORE) || state.is(Blocks.DEEPSLATE_GOLD_ORE)) {
                                    extractedOres.add(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.RAW_GOLD, 3));
                                } else if (state.is(Blocks.IRON_ORE) || state.is(Blocks.DEEPSLATE_IRON_ORE)) {
                                    extractedOres.add(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.RAW_IRON, 4));
                                } else if (state.is(Blocks.LAPIS_ORE) || state.is(Blocks.DEEPSLATE_LAPIS_ORE)) {
                                    extractedOres.add(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.LAPIS_LAZULI, 8));
                                } else if (state.is(Blocks.REDSTONE_ORE) || state.is(Blocks.DEEPSLATE_REDSTONE_ORE)) {
                                    extractedOres.add(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.REDSTONE, 8));
                                }

                                // Clears the block whether or not it gave a drop; bedrock alone is
                                // left in place.
                                level.setBlock(targetPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                            }
                        }
                    }
                }

                // Line the non-air rim around the shaft opening with crying obsidian
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        // Only the 16 outer cells of the 5x5 square, leaving the 3x3 shaft mouth
                        // and the ring cells that are already air untouched.
                        if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                            BlockPos rimPos = origin.offset(dx, 0, dz);
                            if (!level.getBlockState(rimPos).isAir()) {
                                level.setBlock(rimPos, Blocks.CRYING_OBSIDIAN.defaultBlockState(), Block.UPDATE_CLIENTS);
                            }
                        }
                    }
                }

                // Launch the collected ore drops up out of the shaft
                for (net.minecraft.world.item.ItemStack oreStack : extractedOres) {
                    // Spawns half a block above the player's feet level, within 0.75 blocks of the
                    // shaft's centre on each horizontal axis.
                    net.minecraft.world.entity.item.ItemEntity drop = new net.minecraft.world.entity.item.ItemEntity(level, origin.getX() + 0.5 + (level.random.nextDouble() - 0.5) * 1.5, origin.getY() + 1.5, origin.getZ() + 0.5 + (level.random.nextDouble() - 0.5) * 1.5, oreStack);
                    double vx = (level.random.nextDouble() - 0.5) * 0.4;
                    // Upward speed between 1.2 and 2.0 blocks per tick, with sideways drift up to
                    // 0.2 either way.
                    double vy = 1.2 + level.random.nextDouble() * 0.8;
                    double vz = (level.random.nextDouble() - 0.5) * 0.4;
                    drop.setDeltaMovement(vx, vy, vz);
                    level.addFreshEntity(drop);
                }
            }
        });
    }
}
