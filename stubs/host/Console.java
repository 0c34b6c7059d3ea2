// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the launcher and its console. Boots the host with the
// mod, makes the world, logs one player in at (0, 64, 0), then reads commands from standard input, one a line,
// printing chat, action-bar text and what each command shows.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Each input line is split on whitespace and dispatched on its first word by run, which always
 * adds the chat gathered since the last call; main only prints that text, so a RuntimeException
 * from a bad argument ends that one line and the loop goes on.
 */
public class Console {
    public static void main(String[] args) throws Exception {
        GameHost.start();
        System.out.print(messages());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                System.out.print(run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    // Runs one console line and returns what it shows, then the chat and action-bar lines it caused.
    public static String run(String line) {
        String[] a = line.trim().split("\\s+");
        ServerPlayer p = GameHost.player;
        String out = switch (a[0]) {
            case "tick" -> { GameHost.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1); yield ""; }
            case "tp" -> {
                p.moveTo(d(a[1]), d(a[2]), d(a[3]), a.length > 5 ? (float) d(a[4]) : p.getYRot(), a.length > 5 ? (float) d(a[5]) : p.getXRot());
                GameHost.mirror();
                yield "";
            }
            case "setblock" -> {
                p.level().setBlockAndUpdate(pos(a, 1), BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[4])).defaultBlockState());
                yield "";
            }
            case "summon" -> {
                Entity e = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(a[1])).create(p.level());
                e.moveTo(d(a[2]), d(a[3]), d(a[4]), 0.0f, 0.0f);
                p.level().addFreshEntity(e);
                yield "summoned " + a[1] + " id " + e.getId() + "\n";
            }
            case "give" -> {
                p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
                yield "";
            }
            case "use" -> use(p, a);
            case "interact" -> "" + p.interactOn(entity(a[1]), InteractionHand.MAIN_HAND) + "\n";
            case "attack" -> { p.attack(entity(a[1])); yield ""; }
            case "shoot" -> {
                Arrow arrow = new Arrow(p.level(), p, new ItemStack(item("minecraft:arrow")), null);
                Vec3 to = new Vec3(d(a[1]), d(a[2]), d(a[3])).subtract(arrow.position());
                arrow.shoot(to.x, to.y, to.z, 3.0f, 0.0f);
                arrow.igniteForSeconds(100.0f);
                p.level().addFreshEntity(arrow);
                yield "shot arrow id " + arrow.getId() + "\n";
            }
            case "sneak" -> { p.setShiftKeyDown(a[1].equals("on")); yield ""; }
            case "gamemode" -> { p.setGameMode(GameType.byName(a[1])); yield ""; }
            case "kill" -> { (a.length > 1 ? entity(a[1]) : p).kill(); yield ""; }
            case "key" -> ClientHost.pressKey(a[1]) + "\n";
            case "hud" -> ClientHost.hud() + "\n";
            case "render" -> ClientHost.render() + "\n";
            case "screen" -> ClientHost.openWorldSelection() + "\n";
            case "button" -> ClientHost.pressButton(line.trim().substring(7)) + "\n";
            case "click" -> ClientHost.click(d(a[1]), d(a[2])) + "\n";
            case "scroll" -> ClientHost.scroll(d(a[1])) + "\n";
            case "draw" -> ClientHost.drawScreen() + "\n";
            case "tooltip" -> tooltip(item(a[1]));
            case "tab" -> tab();
            case "status" -> status(p);
            case "blocks" -> blocks(p.serverLevel(), pos(a, 1), Integer.parseInt(a[4]));
            default -> "unknown command " + a[0] + "\n";
        };
        return out + messages();
    }

    // Uses the held item in the air (an eaten or drunk item is used to its end), or on a face of a block.
    private static String use(ServerPlayer p, String[] a) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = p.getItemInHand(hand);
        if (a.length > 3) {
            BlockPos pos = pos(a, 1);
            Direction face = a.length > 4 ? Direction.byName(a[4]) : Direction.UP;
            BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), face, pos, false);
            BlockState state = p.level().getBlockState(pos);
            ItemInteractionResult result = state.useItemOn(stack, p.level(), p, hand, hit);
            // Unlike the host's server-side use on a block, a PASS_TO_DEFAULT_BLOCK_INTERACTION
            // result here never tries the block's own useWithoutItem first. The held stack's useOn
            // is also reached without the host's check for an empty stack or an item cooldown.
            if (result != ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
                    && result != ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION) {
                return result + "\n";
            }
            return stack.useOn(new UseOnContext(p, hand, hit)) + "\n";
        }
        InteractionResultHolder<ItemStack> result = stack.use(p.level(), p, hand);
        p.setItemInHand(hand, result.getObject());
        if (p.isUsingItem()) {
            ItemStack used = p.getUseItem();
            p.setItemInHand(hand, used.finishUsingItem(p.level(), p));
            p.stopUsingItem();
        }
        return result.getResult() + "\n";
    }

    private static String tooltip(Item item) {
        StringBuilder out = new StringBuilder();
        for (Component line : new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, GameHost.player, TooltipFlag.NORMAL)) {
            out.append("  ").append(line.getString()).append('\n');
        }
        return out.toString();
    }

    private static String tab() {
        StringBuilder out = new StringBuilder();
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            out.append(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab)).append(":\n");
            for (ItemStack stack : tab.getDisplayItems()) {
                out.append("  ").append(BuiltInRegistries.ITEM.getKey(stack.getItem())).append('\n');
            }
        }
        return out.toString();
    }

    private static String status(ServerPlayer p) {
        StringBuilder out = new StringBuilder();
        out.append(String.format("level %s at (%.2f, %.2f, %.2f) yaw %.1f pitch %.1f, %s%n", p.level().dimension().location(),
                p.getX(), p.getY(), p.getZ(), p.getYRot(), p.getXRot(), p.isCreative() ? "creative" : "survival"));
        out.append(String.format("health %.1f/%.1f, food %d, saturation %.1f, may fly %s%n", p.getHealth(), p.getMaxHealth(),
                p.getFoodData().getFoodLevel(), p.getFoodData().getSaturationLevel(), p.getAbilities().mayfly));
        out.append("data ").append(p.getPersistentData()).append('\n');
        for (MobEffectInstance effect : p.getActiveEffects()) {
            out.append("effect ").append(effect.getEffect().value().getDescriptionId()).append(' ')
                    .append(effect.getAmplifier() + 1).append(" for ").append(effect.getDuration()).append(" ticks\n");
        }
        out.append("hand ").append(p.getMainHandItem()).append("\ninventory:");
        for (ItemStack stack : p.getInventory().items) {
            if (!stack.isEmpty()) out.append(' ').append(stack);
        }
        out.append('\n');
        p.shownBossEvents.forEach(bar -> out.append(String.format("boss bar %s %.3f%n", bar.getName().getString(), bar.getProgress())));
        for (Entity e : p.level().getEntities(p, p.getBoundingBox().inflate(64.0), e -> true)) {
            out.append(String.format("  #%d %s at (%.2f, %.2f, %.2f) yaw %.1f", e.getId(), BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()),
                    e.getX(), e.getY(), e.getZ(), e.getYRot()));
            if (e instanceof Mob mob && mob.getTarget() != null) out.append(" target #").append(mob.getTarget().getId());
            if (e instanceof LivingEntity living) {
                out.append(String.format(" health %.1f/%.1f%s", living.getHealth(), living.getMaxHealth(), living.isAlive() ? "" : " dead"));
            }
            out.append(" \"").append(e.getName().getString()).append('"');
            out.append('\n');
        }
        return out.toString();
    }

    // Counts each block kind within r of the point, then lists what each chest there holds.
    private static String blocks(ServerLevel level, BlockPos centre, int r) {
        Map<String, Integer> counts = new TreeMap<>();
        StringBuilder chests = new StringBuilder();
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-r, -r, -r), centre.offset(r, r, r))) {
            BlockState state = level.getBlockState(pos);
            if (state.isAir()) continue;
            counts.merge(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(), 1, Integer::sum);
            if (level.getBlockEntity(pos) instanceof ChestBlockEntity chest) {
                chests.append("chest at ").append(pos).append(':');
                for (int i = 0; i < chest.getContainerSize(); i++) {
                    if (!chest.getItem(i).isEmpty()) chests.append(' ').append(chest.getItem(i));
                }
                chests.append('\n');
            }
        }
        StringBuilder out = new StringBuilder();
        counts.forEach((name, n) -> out.append("  ").append(name).append(' ').append(n).append('\n'));
        return out.append(chests).toString();
    }

    // The chat and action-bar lines shown since the last command, on the server player and the client one.
    private static String messages() {
        StringBuilder out = new StringBuilder();
        for (Player player : List.of(GameHost.player, Minecraft.getInstance().player)) {
            player.shownMessages.forEach(line -> out.append("[chat] ").append(line).append('\n'));
            player.shownMessages.clear();
        }
        return out.toString();
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(name));
    }

    private static Entity entity(String id) {
        return GameHost.player.level().getEntity(Integer.parseInt(id));
    }

    private static BlockPos pos(String[] a, int from) {
        return BlockPos.containing(d(a[from]), d(a[from + 1]), d(a[from + 2]));
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
