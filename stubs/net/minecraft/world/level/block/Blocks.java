// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the vanilla blocks the mod, its tests and the host's ground name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block ACACIA_LEAVES = register("acacia_leaves", new LeavesBlock(Properties.of()));
    public static final Block AIR = register("air", new Block(Properties.of().air().noCollission().replaceable()));
    public static final Block ANCIENT_DEBRIS = solid("ancient_debris");
    public static final Block ANVIL = solid("anvil");
    public static final Block BARREL = solid("barrel");
    public static final Block BARRIER = register("barrier", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
    public static final Block BASALT = solid("basalt");
    public static final Block BEACON = solid("beacon");
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
    public static final Block BIRCH_LEAVES = register("birch_leaves", new LeavesBlock(Properties.of()));
    public static final Block BLUE_ICE = solid("blue_ice");
    public static final Block BOOKSHELF = solid("bookshelf");
    public static final Block BRAIN_CORAL_BLOCK = solid("brain_coral_block");
    public static final Block BROWN_MUSHROOM_BLOCK = solid("brown_mushroom_block");
    public static final Block CHERRY_LEAVES = register("cherry_leaves", new LeavesBlock(Properties.of()));
    public static final Block CHERRY_LOG = solid("cherry_log");
    public static final Block CHEST = solid("chest");
    public static final Block COARSE_DIRT = solid("coarse_dirt");
    public static final Block COBBLESTONE = solid("cobblestone");
    public static final Block COBBLESTONE_SLAB = solid("cobblestone_slab");
    public static final Block COBBLESTONE_WALL = solid("cobblestone_wall");
    public static final Block COBWEB = passable("cobweb");
    public static final Block CRYING_OBSIDIAN = solid("crying_obsidian");
    public static final Block CYAN_TERRACOTTA = solid("cyan_terracotta");
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", new LeavesBlock(Properties.of()));
    public static final Block DEEPSLATE = solid("deepslate");
    public static final Block DEEPSLATE_DIAMOND_ORE = solid("deepslate_diamond_ore");
    public static final Block DEEPSLATE_EMERALD_ORE = solid("deepslate_emerald_ore");
    public static final Block DEEPSLATE_GOLD_ORE = solid("deepslate_gold_ore");
    public static final Block DEEPSLATE_IRON_ORE = solid("deepslate_iron_ore");
    public static final Block DEEPSLATE_LAPIS_ORE = solid("deepslate_lapis_ore");
    public static final Block DEEPSLATE_REDSTONE_ORE = solid("deepslate_redstone_ore");
    public static final Block DIAMOND_ORE = solid("diamond_ore");
    public static final Block DIRT = solid("dirt");
    public static final Block DRIPSTONE_BLOCK = solid("dripstone_block");
    public static final Block EMERALD_BLOCK = solid("emerald_block");
    public static final Block EMERALD_ORE = solid("emerald_ore");
    public static final Block END_STONE = solid("end_stone");
    public static final Block FIRE = passable("fire");
    public static final Block GLASS = solid("glass");
    public static final Block GLASS_PANE = solid("glass_pane");
    public static final Block GLOWSTONE = solid("glowstone");
    public static final Block GOLD_BLOCK = solid("gold_block");
    public static final Block GOLD_ORE = solid("gold_ore");
    public static final Block GRASS_BLOCK = solid("grass_block");
    public static final Block GRAVEL = solid("gravel");
    public static final Block HONEY_BLOCK = solid("honey_block");
    public static final Block ICE = solid("ice");
    public static final Block IRON_BARS = solid("iron_bars");
    public static final Block IRON_BLOCK = solid("iron_block");
    public static final Block IRON_ORE = solid("iron_ore");
    public static final Block JUNGLE_LEAVES = register("jungle_leaves", new LeavesBlock(Properties.of()));
    public static final Block LADDER = solid("ladder");
    public static final Block LANTERN = solid("lantern");
    public static final Block LAPIS_ORE = solid("lapis_ore");
    public static final Block LAVA = register("lava", new Block(Properties.of().liquid().noCollission().replaceable()));
    public static final Block LIGHT_BLUE_STAINED_GLASS = solid("light_blue_stained_glass");
    public static final Block LIGHT_BLUE_WOOL = solid("light_blue_wool");
    public static final Block LIME_STAINED_GLASS = solid("lime_stained_glass");
    public static final Block LIME_WOOL = solid("lime_wool");
    public static final Block MAGENTA_TERRACOTTA = solid("magenta_terracotta");
    public static final Block MAGMA_BLOCK = solid("magma_block");
    public static final Block MOSSY_COBBLESTONE = solid("mossy_cobblestone");
    public static final Block MUD = solid("mud");
    public static final Block MUSHROOM_STEM = solid("mushroom_stem");
    public static final Block NETHERRACK = solid("netherrack");
    public static final Block NETHER_PORTAL = passable("nether_portal");
    public static final Block OAK_FENCE = solid("oak_fence");
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of()));
    public static final Block OAK_LOG = solid("oak_log");
    public static final Block OAK_PLANKS = solid("oak_planks");
    public static final Block OBSIDIAN = solid("obsidian");
    public static final Block ORANGE_STAINED_GLASS = solid("orange_stained_glass");
    public static final Block ORANGE_WOOL = solid("orange_wool");
    public static final Block PACKED_ICE = solid("packed_ice");
    public static final Block PACKED_MUD = solid("packed_mud");
    public static final Block POINTED_DRIPSTONE = solid("pointed_dripstone");
    public static final Block POLISHED_ANDESITE = solid("polished_andesite");
    public static final Block POWDER_SNOW = solid("powder_snow");
    public static final Block PRISMARINE = solid("prismarine");
    public static final Block PURPLE_STAINED_GLASS = solid("purple_stained_glass");
    public static final Block PURPLE_WOOL = solid("purple_wool");
    public static final Block PURPUR_BLOCK = solid("purpur_block");
    public static final Block PURPUR_PILLAR = solid("purpur_pillar");
    public static final Block QUARTZ_BLOCK = solid("quartz_block");
    public static final Block REDSTONE_BLOCK = solid("redstone_block");
    public static final Block REDSTONE_ORE = solid("redstone_ore");
    public static final Block RED_MUSHROOM_BLOCK = solid("red_mushroom_block");
    public static final Block RED_STAINED_GLASS = solid("red_stained_glass");
    public static final Block RED_WOOL = solid("red_wool");
    public static final Block SAND = solid("sand");
    public static final Block SANDSTONE = solid("sandstone");
    public static final Block SCULK = solid("sculk");
    public static final Block SCULK_CATALYST = solid("sculk_catalyst");
    public static final Block SCULK_SHRIEKER = solid("sculk_shrieker");
    public static final Block SEA_LANTERN = solid("sea_lantern");
    public static final Block SHORT_GRASS = passable("short_grass");
    public static final Block SLIME_BLOCK = solid("slime_block");
    public static final Block SMOOTH_QUARTZ = solid("smooth_quartz");
    public static final Block SMOOTH_STONE = solid("smooth_stone");
    public static final Block SMOOTH_STONE_SLAB = solid("smooth_stone_slab");
    public static final Block SNOW = passable("snow");
    public static final Block SOUL_FIRE = passable("soul_fire");
    public static final Block SOUL_SAND = solid("soul_sand");
    public static final Block SOUL_SOIL = solid("soul_soil");
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", new LeavesBlock(Properties.of()));
    public static final Block STONE = solid("stone");
    public static final Block STONE_BRICKS = solid("stone_bricks");
    public static final Block TALL_GRASS = passable("tall_grass");
    public static final Block TERRACOTTA = solid("terracotta");
    public static final Block TINTED_GLASS = solid("tinted_glass");
    public static final Block TNT = solid("tnt");
    public static final Block WARPED_ROOTS = passable("warped_roots");
    public static final Block WATER = register("water", new Block(Properties.of().liquid().noCollission().replaceable()));
    public static final Block WHITE_WOOL = solid("white_wool");
    public static final Block YELLOW_STAINED_GLASS = solid("yellow_stained_glass");
    public static final Block YELLOW_WOOL = solid("yellow_wool");

    /**
     * Every block made here has destroy time 0 and a full-cube collision box, unlike Minecraft,
     * where stone or obsidian take time to break and slabs, walls, fences, panes, bars and ladders
     * have partial shapes.
     */
    private static Block solid(String name) {
        return register(name, new Block(Properties.of()));
    }

    // Fire, plants, cobwebs, portals and a single snow layer: nothing stands on them and a placed block replaces them.
    private static Block passable(String name) {
        return register(name, new Block(Properties.of().noCollission().replaceable()));
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
