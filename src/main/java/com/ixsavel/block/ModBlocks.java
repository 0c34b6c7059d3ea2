/*
 * Declares every block the mod adds under the "saitama" namespace, each paired with an item that
 * places it. Two deferred registers collect the entries. The private helper adds a block to one
 * register and a BlockItem to the other under the same name, then returns the block's handle. The
 * remaining fields are those handles: 150 CustomTntBlock variants followed by three ordinary
 * blocks with fixed strength, sound and light. No block is built when the class loads; the
 * suppliers run only when the game fills its registries, so a handle may be read only after that.
 */
package com.ixsavel.block;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Has no instance state. Static initialisation runs in textual order, so both registers exist
 * before the first reg call. Any new field that calls reg must sit below BLOCKS and BLOCK_ITEMS,
 * or it would meet a null register and throw a NullPointerException during class loading.
 */
public class ModBlocks {

    /**
     * Block register. The string is the namespace prefixed to every name below, so tnt_plus
     * becomes saitama:tnt_plus. Entries reach the game only once this register is attached to the
     * mod event bus.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "saitama");
    /**
     * Item register with the same namespace, which needs the same bus attachment. Each reg call
     * adds exactly one entry to each register, so the two hold matching name sets as long as
     * entries come only through reg.
     */
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "saitama");

    // Registers the block and a matching block item under the same name.
    private static <T extends Block> Supplier<T> reg(String name, Supplier<T> blockSupplier) {
        // Returns a deferred handle rather than a block; the block supplier is not called here. A
        // name already present in BLOCKS makes the register throw, so names must be unique. They
        // must also be valid resource path text, like the lowercase, underscore-separated names
        // used throughout.
        Supplier<T> registered = BLOCKS.register(name, blockSupplier);
        // get() sits inside the lambda so the block is looked up only when the item registry is
        // filled, which comes after the block registry. Calling get() directly here would fail,
        // because the handle is not yet bound to a block. Default Item.Properties leave the item
        // with vanilla defaults, such as a stack size of 64.
        BLOCK_ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        // Callers keep this handle and call get() after registration to reach the single block
        // instance, the same one the paired item places.
        return registered;
    }

    /**
     * Each TNT variant takes two floats and an integer. The integer rises by one per field in
     * declaration order, from 0 here to 149 on tnt_saitama_death, with no gaps or repeats, so each
     * variant has its own number. The float pair is 10f and 20f in 140 of the 150 entries; the ten
     * exceptions are noted where they occur.
     */
    public static final Supplier<Block> TNT_PLUS = reg("tnt_plus", () -> new CustomTntBlock(10f, 20f, 0));
    public static final Supplier<Block> TNT_SUPER = reg("tnt_super", () -> new CustomTntBlock(10f, 20f, 1));
    public static final Supplier<Block> TNT_MEGA = reg("tnt_mega", () -> new CustomTntBlock(10f, 20f, 2));
    public static final Supplier<Block> TNT_ULTRA = reg("tnt_ultra", () -> new CustomTntBlock(10f, 20f, 3));
    /**
     * The first entry with a raised pair: 50f and 100f, five times the default 10f and 20f. In
     * every entry the second float is larger than the first, here by a factor of two, as in the
     * default pair.
     */
    public static final Supplier<Block> TNT_NUCLEAR = reg("tnt_nuclear", () -> new CustomTntBlock(50f, 100f, 4));
    public static final Supplier<Block> TNT_VOID = reg("tnt_void", () -> new CustomTntBlock(10f, 20f, 5));
    public static final Supplier<Block> TNT_CLUSTER = reg("tnt_cluster", () -> new CustomTntBlock(10f, 20f, 6));
    public static final Supplier<Block> TNT_CHAIN = reg("tnt_chain", () -> new CustomTntBlock(10f, 20f, 7));
    public static final Supplier<Block> TNT_FIRE = reg("tnt_fire", () -> new CustomTntBlock(10f, 20f, 8));
    public static final Supplier<Block> TNT_ICE = reg("tnt_ice", () -> new CustomTntBlock(10f, 20f, 9));
    public static final Supplier<Block> TNT_GRAVITY = reg("tnt_gravity", () -> new CustomTntBlock(10f, 20f, 10));
    public static final Supplier<Block> TNT_LEVITATION = reg("tnt_levitation", () -> new CustomTntBlock(10f, 20f, 11));
    public static final Supplier<Block> TNT_POISON = reg("tnt_poison", () -> new CustomTntBlock(10f, 20f, 12));
    public static final Supplier<Block> TNT_WITHER = reg("tnt_wither", () -> new CustomTntBlock(10f, 20f, 13));
    public static final Supplier<Block> TNT_HEALING = reg("tnt_healing", () -> new CustomTntBlock(10f, 20f, 14));
    public static final Supplier<Block> TNT_LIGHTNING = reg("tnt_lightning", () -> new CustomTntBlock(10f, 20f, 15));
    public static final Supplier<Block> TNT_LAVA = reg("tnt_lava", () -> new CustomTntBlock(10f, 20f, 16));
    public static final Supplier<Block> TNT_WATER = reg("tnt_water", () -> new CustomTntBlock(10f, 20f, 17));
    public static final Supplier<Block> TNT_DIAMOND = reg("tnt_diamond", () -> new CustomTntBlock(10f, 20f, 18));
    public static final Supplier<Block> TNT_GOLD = reg("tnt_gold", () -> new CustomTntBlock(10f, 20f, 19));
    public static final Supplier<Block> TNT_SHOCKWAVE = reg("tnt_shockwave", () -> new CustomTntBlock(10f, 20f, 20));
    public static final Supplier<Block> TNT_IMPLOSION = reg("tnt_implosion", () -> new CustomTntBlock(10f, 20f, 21));
    public static final Supplier<Block> TNT_TORNADO = reg("tnt_tornado", () -> new CustomTntBlock(10f, 20f, 22));
    public static final Supplier<Block> TNT_EARTHQUAKE = reg("tnt_earthquake", () -> new CustomTntBlock(10f, 20f, 23));
    public static final Supplier<Block> TNT_METEOR = reg("tnt_meteor", () -> new CustomTntBlock(10f, 20f, 24));
    public static final Supplier<Block> TNT_PORTAL = reg("tnt_portal", () -> new CustomTntBlock(10f, 20f, 25));
    public static final Supplier<Block> TNT_TELEPORT = reg("tnt_teleport", () -> new CustomTntBlock(10f, 20f, 26));
    public static final Supplier<Block> TNT_SMOKE = reg("tnt_smoke", () -> new CustomTntBlock(10f, 20f, 27));
    public static final Supplier<Block> TNT_INSTANT = reg("tnt_instant", () -> new CustomTntBlock(10f, 20f, 28));
    public static final Supplier<Block> TNT_DELAYED = reg("tnt_delayed", () -> new CustomTntBlock(10f, 20f, 29));
    public static final Supplier<Block> TNT_BOUNCY = reg("tnt_bouncy", () -> new CustomTntBlock(10f, 20f, 30));
    public static final Supplier<Block> TNT_HOMING = reg("tnt_homing", () -> new CustomTntBlock(10f, 20f, 31));
    public static final Supplier<Block> TNT_NUKE_CLUSTER = reg("tnt_nuke_cluster", () -> new CustomTntBlock(10f, 20f, 32));
    /**
     * 200f and 500f, a ratio of 2.5 rather than the 2.0 of the default pair.
     */
    public static final Supplier<Block> TNT_WORLD_ENDER = reg("tnt_world_ender", () -> new CustomTntBlock(200f, 500f, 33));
    /**
     * 500f and 1000f, the largest pair until tnt_saitama_death at 600f and 2000f.
     */
    public static final Supplier<Block> TNT_SAITAMA = reg("tnt_saitama", () -> new CustomTntBlock(500f, 1000f, 34));
    public static final Supplier<Block> TNT_RAINBOW = reg("tnt_rainbow", () -> new CustomTntBlock(10f, 20f, 35));
    public static final Supplier<Block> TNT_CONFETTI = reg("tnt_confetti", () -> new CustomTntBlock(10f, 20f, 36));
    public static final Supplier<Block> TNT_EMP = reg("tnt_emp", () -> new CustomTntBlock(10f, 20f, 37));
    public static final Supplier<Block> TNT_SAND = reg("tnt_sand", () -> new CustomTntBlock(10f, 20f, 38));
    public static final Supplier<Block> TNT_SNOW = reg("tnt_snow", () -> new CustomTntBlock(10f, 20f, 39));
    public static final Supplier<Block> TNT_TREE = reg("tnt_tree", () -> new CustomTntBlock(10f, 20f, 40));
    public static final Supplier<Block> TNT_GRAVEL = reg("tnt_gravel", () -> new CustomTntBlock(10f, 20f, 41));
    public static final Supplier<Block> TNT_SPEED = reg("tnt_speed", () -> new CustomTntBlock(10f, 20f, 42));
    public static final Supplier<Block> TNT_SLOW = reg("tnt_slow", () -> new CustomTntBlock(10f, 20f, 43));
    public static final Supplier<Block> TNT_BLIND = reg("tnt_blind", () -> new CustomTntBlock(10f, 20f, 44));
    public static final Supplier<Block> TNT_CONFUSION = reg("tnt_confusion", () -> new CustomTntBlock(10f, 20f, 45));
    public static final Supplier<Block> TNT_STRENGTH = reg("tnt_strength", () -> new CustomTntBlock(10f, 20f, 46));
    public static final Supplier<Block> TNT_INVISIBILITY = reg("tnt_invisibility", () -> new CustomTntBlock(10f, 20f, 47));
    public static final Supplier<Block> TNT_ANTIGRAVITY = reg("tnt_antigravity", () -> new CustomTntBlock(10f, 20f, 48));
    public static final Supplier<Block> TNT_BLACK_HOLE = reg("tnt_black_hole", () -> new CustomTntBlock(10f, 20f, 49));
    public static final Supplier<Block> TNT_DRILL = reg("tnt_drill", () -> new CustomTntBlock(10f, 20f, 50));
    public static final Supplier<Block> TNT_PYRAMID = reg("tnt_pyramid", () -> new CustomTntBlock(10f, 20f, 51));
    public static final Supplier<Block> TNT_DOME = reg("tnt_dome", () -> new CustomTntBlock(10f, 20f, 52));
    public static final Supplier<Block> TNT_SPONGE = reg("tnt_sponge", () -> new CustomTntBlock(10f, 20f, 53));
    public static final Supplier<Block> TNT_ISLAND = reg("tnt_island", () -> new CustomTntBlock(10f, 20f, 54));
    
    /**
     * 80f and 250f, a pair shared with tnt_antimatter, tnt_gamma_ray, tnt_dark_matter and
     * tnt_omniverse. Each line passes its own literals, so changing one of them leaves the others
     * as they are.
     */
    public static final Supplier<Block> TNT_BEDROCK_BREAKER = reg("tnt_bedrock_breaker", () -> new CustomTntBlock(80f, 250f, 55));
    public static final Supplier<Block> TNT_VOLCANO = reg("tnt_volcano", () -> new CustomTntBlock(10f, 20f, 56));
    public static final Supplier<Block> TNT_METEOR_CRATER = reg("tnt_meteor_crater", () -> new CustomTntBlock(10f, 20f, 57));
    /**
     * 350f and 800f, which sits between tnt_world_ender's 200f/500f and tnt_saitama's 500f/1000f
     * in both values.
     */
    public static final Supplier<Block> TNT_TSAR_BOMBA = reg("tnt_tsar_bomba", () -> new CustomTntBlock(350f, 800f, 58));
    public static final Supplier<Block> TNT_BIG_BANG = reg("tnt_big_bang", () -> new CustomTntBlock(10f, 20f, 59));
    public static final Supplier<Block> TNT_SUPERNOVA = reg("tnt_supernova", () -> new CustomTntBlock(10f, 20f, 60));
    /**
     * The 80f/250f pair again, the same as tnt_bedrock_breaker, while its index 61 stays unique.
     */
    public static final Supplier<Block> TNT_ANTIMATTER = reg("tnt_antimatter", () -> new CustomTntBlock(80f, 250f, 61));
    public static final Supplier<Block> TNT_GAMMA_RAY = reg("tnt_gamma_ray", () -> new CustomTntBlock(80f, 250f, 62));
    public static final Supplier<Block> TNT_QUANTUM_SWAP = reg("tnt_quantum_swap", () -> new CustomTntBlock(10f, 20f, 63));
    public static final Supplier<Block> TNT_TIME_STOP = reg("tnt_time_stop", () -> new CustomTntBlock(10f, 20f, 64));

    /**
     * Every entry from here keeps the 10f/20f pair up to index 142. The blank lines between groups
     * mean nothing to the code; only the integer sets each variant apart.
     */
    public static final Supplier<Block> TNT_ANVIL_RAIN = reg("tnt_anvil_rain", () -> new CustomTntBlock(10f, 20f, 65));
    public static final Supplier<Block> TNT_CREEPER_SHOWER = reg("tnt_creeper_shower", () -> new CustomTntBlock(10f, 20f, 66));
    public static final Supplier<Block> TNT_ZOMBIE_APOCALYPSE = reg("tnt_zombie_apocalypse", () -> new CustomTntBlock(10f, 20f, 67));
    public static final Supplier<Block> TNT_DISCO_RAVE = reg("tnt_disco_rave", () -> new CustomTntBlock(10f, 20f, 68));
    public static final Supplier<Block> TNT_LUCKY_BLOCK = reg("tnt_lucky_block", () -> new CustomTntBlock(10f, 20f, 69));
    public static final Supplier<Block> TNT_HOUSE_BUILDER = reg("tnt_house_builder", () -> new CustomTntBlock(10f, 20f, 70));
    public static final Supplier<Block> TNT_ORE_MAGNET = reg("tnt_ore_magnet", () -> new CustomTntBlock(10f, 20f, 71));
    public static final Supplier<Block> TNT_XP_FOUNTAIN = reg("tnt_xp_fountain", () -> new CustomTntBlock(10f, 20f, 72));
    public static final Supplier<Block> TNT_MAZE = reg("tnt_maze", () -> new CustomTntBlock(10f, 20f, 73));
    public static final Supplier<Block> TNT_PRISON = reg("tnt_prison", () -> new CustomTntBlock(10f, 20f, 74));

    /**
     * Indices continue from 75 without a break after the blank line, so inserting an entry
     * mid-list would require renumbering everything after it to keep the sequence gap-free.
     */
    public static final Supplier<Block> TNT_NETHER_INCURSION = reg("tnt_nether_incursion", () -> new CustomTntBlock(10f, 20f, 75));
    public static final Supplier<Block> TNT_END_FRACTURE = reg("tnt_end_fracture", () -> new CustomTntBlock(10f, 20f, 76));
    public static final Supplier<Block> TNT_SPACE_LAUNCH = reg("tnt_space_launch", () -> new CustomTntBlock(10f, 20f, 77));
    public static final Supplier<Block> TNT_TRENCH_DIGGER = reg("tnt_trench_digger", () -> new CustomTntBlock(10f, 20f, 78));
    public static final Supplier<Block> TNT_BUNKER = reg("tnt_bunker", () -> new CustomTntBlock(10f, 20f, 79));

    public static final Supplier<Block> TNT_ACID_RAIN = reg("tnt_acid_rain", () -> new CustomTntBlock(10f, 20f, 80));
    public static final Supplier<Block> TNT_SLIME_BOUNCE = reg("tnt_slime_bounce", () -> new CustomTntBlock(10f, 20f, 81));
    public static final Supplier<Block> TNT_HONEY_TRAP = reg("tnt_honey_trap", () -> new CustomTntBlock(10f, 20f, 82));
    public static final Supplier<Block> TNT_WEB_SPAWNER = reg("tnt_web_spawner", () -> new CustomTntBlock(10f, 20f, 83));

    /**
     * Names such as tnt_tnt_multiply repeat the prefix, giving ids like saitama:tnt_tnt_multiply.
     * Renaming any entry changes its registry id, so existing worlds would no longer find blocks
     * saved under the old one.
     */
    public static final Supplier<Block> TNT_TNT_MULTIPLY = reg("tnt_tnt_multiply", () -> new CustomTntBlock(10f, 20f, 84));
    public static final Supplier<Block> TNT_TNT_RAIN = reg("tnt_tnt_rain", () -> new CustomTntBlock(10f, 20f, 85));
    public static final Supplier<Block> TNT_FIREWORK_NUKE = reg("tnt_firework_nuke", () -> new CustomTntBlock(10f, 20f, 86));
    public static final Supplier<Block> TNT_SONIC_RAILGUN = reg("tnt_sonic_railgun", () -> new CustomTntBlock(10f, 20f, 87));
    public static final Supplier<Block> TNT_PLASMA = reg("tnt_plasma", () -> new CustomTntBlock(10f, 20f, 88));
    public static final Supplier<Block> TNT_CRYSTAL_SPIRE = reg("tnt_crystal_spire", () -> new CustomTntBlock(10f, 20f, 89));
    public static final Supplier<Block> TNT_MUSHROOM_GROWTH = reg("tnt_mushroom_growth", () -> new CustomTntBlock(10f, 20f, 90));
    public static final Supplier<Block> TNT_CORAL_REEF = reg("tnt_coral_reef", () -> new CustomTntBlock(10f, 20f, 91));
    public static final Supplier<Block> TNT_SCULK_INFECTION = reg("tnt_sculk_infection", () -> new CustomTntBlock(10f, 20f, 92));
    public static final Supplier<Block> TNT_GLOWSTONE_SUN = reg("tnt_glowstone_sun", () -> new CustomTntBlock(10f, 20f, 93));

    public static final Supplier<Block> TNT_BRIDGE = reg("tnt_bridge", () -> new CustomTntBlock(10f, 20f, 94));
    public static final Supplier<Block> TNT_QUARRY = reg("tnt_quarry", () -> new CustomTntBlock(10f, 20f, 95));
    public static final Supplier<Block> TNT_FLATTEN = reg("tnt_flatten", () -> new CustomTntBlock(10f, 20f, 96));
    public static final Supplier<Block> TNT_MOAT = reg("tnt_moat", () -> new CustomTntBlock(10f, 20f, 97));
    
    public static final Supplier<Block> TNT_MOB_FREEZE = reg("tnt_mob_freeze", () -> new CustomTntBlock(10f, 20f, 98));
    public static final Supplier<Block> TNT_MOB_LAUNCHER = reg("tnt_mob_launcher", () -> new CustomTntBlock(10f, 20f, 99));
    public static final Supplier<Block> TNT_MOB_MUTATOR = reg("tnt_mob_mutator", () -> new CustomTntBlock(10f, 20f, 100));
    public static final Supplier<Block> TNT_PIG_STAMPEDE = reg("tnt_pig_stampede", () -> new CustomTntBlock(10f, 20f, 101));
    public static final Supplier<Block> TNT_TNT_TREE = reg("tnt_tnt_tree", () -> new CustomTntBlock(10f, 20f, 102));
    public static final Supplier<Block> TNT_LASER_SATELLITE = reg("tnt_laser_satellite", () -> new CustomTntBlock(10f, 20f, 103));
    public static final Supplier<Block> TNT_NUCLEAR_WINTER = reg("tnt_nuclear_winter", () -> new CustomTntBlock(10f, 20f, 104));
    public static final Supplier<Block> TNT_BLACK_ICE = reg("tnt_black_ice", () -> new CustomTntBlock(10f, 20f, 105));
    public static final Supplier<Block> TNT_TOMBSTONE = reg("tnt_tombstone", () -> new CustomTntBlock(10f, 20f, 106));
    public static final Supplier<Block> TNT_HELL_GATE = reg("tnt_hell_gate", () -> new CustomTntBlock(10f, 20f, 107));

    /**
     * Indices 108 to 118 in this group; all of them still use the default float pair.
     */
    public static final Supplier<Block> TNT_GOLD_RUSH = reg("tnt_gold_rush", () -> new CustomTntBlock(10f, 20f, 108));
    public static final Supplier<Block> TNT_DIAMOND_RUSH = reg("tnt_diamond_rush", () -> new CustomTntBlock(10f, 20f, 109));
    public static final Supplier<Block> TNT_NETHERITE_RUSH = reg("tnt_netherite_rush", () -> new CustomTntBlock(10f, 20f, 110));
    public static final Supplier<Block> TNT_EMERALD_PALACE = reg("tnt_emerald_palace", () -> new CustomTntBlock(10f, 20f, 111));
    public static final Supplier<Block> TNT_IRON_GOLEM_ARMY = reg("tnt_iron_golem_army", () -> new CustomTntBlock(10f, 20f, 112));
    public static final Supplier<Block> TNT_WITCH_COVEN = reg("tnt_witch_coven", () -> new CustomTntBlock(10f, 20f, 113));
    public static final Supplier<Block> TNT_PHANTOM_STORM = reg("tnt_phantom_storm", () -> new CustomTntBlock(10f, 20f, 114));
    public static final Supplier<Block> TNT_ENDER_DRAGON = reg("tnt_ender_dragon", () -> new CustomTntBlock(10f, 20f, 115));
    public static final Supplier<Block> TNT_VORTEX_DRAIN = reg("tnt_vortex_drain", () -> new CustomTntBlock(10f, 20f, 116));
    public static final Supplier<Block> TNT_BOUNCY_CASTLE = reg("tnt_bouncy_castle", () -> new CustomTntBlock(10f, 20f, 117));
    public static final Supplier<Block> TNT_TNT_CANNON = reg("tnt_tnt_cannon", () -> new CustomTntBlock(10f, 20f, 118));

    public static final Supplier<Block> TNT_FIREBALL_BARRAGE = reg("tnt_fireball_barrage", () -> new CustomTntBlock(10f, 20f, 119));
    public static final Supplier<Block> TNT_SONAR_PULSE = reg("tnt_sonar_pulse", () -> new CustomTntBlock(10f, 20f, 120));
    public static final Supplier<Block> TNT_WARP_BUBBLE = reg("tnt_warp_bubble", () -> new CustomTntBlock(10f, 20f, 121));
    public static final Supplier<Block> TNT_BEDROCK_TRAP = reg("tnt_bedrock_trap", () -> new CustomTntBlock(10f, 20f, 122));
    public static final Supplier<Block> TNT_OBSIDIAN_SHIELD = reg("tnt_obsidian_shield", () -> new CustomTntBlock(10f, 20f, 123));
    public static final Supplier<Block> TNT_TNT_LINE = reg("tnt_tnt_line", () -> new CustomTntBlock(10f, 20f, 124));
    public static final Supplier<Block> TNT_SPIRAL_STAIRCASE = reg("tnt_spiral_staircase", () -> new CustomTntBlock(10f, 20f, 125));
    public static final Supplier<Block> TNT_WELL = reg("tnt_well", () -> new CustomTntBlock(10f, 20f, 126));
    public static final Supplier<Block> TNT_FLOATING_BLOCKS = reg("tnt_floating_blocks", () -> new CustomTntBlock(10f, 20f, 127));
    public static final Supplier<Block> TNT_LIGHTNING_ROD = reg("tnt_lightning_rod", () -> new CustomTntBlock(10f, 20f, 128));

    /**
     * Indices 129 to 137 here, all with the default pair.
     */
    public static final Supplier<Block> TNT_SOLAR_FLARE = reg("tnt_solar_flare", () -> new CustomTntBlock(10f, 20f, 129));
    public static final Supplier<Block> TNT_SUPER_JUMP = reg("tnt_super_jump", () -> new CustomTntBlock(10f, 20f, 130));
    public static final Supplier<Block> TNT_COOKIE_FOUNTAIN = reg("tnt_cookie_fountain", () -> new CustomTntBlock(10f, 20f, 131));
    public static final Supplier<Block> TNT_TNT_ARROW = reg("tnt_tnt_arrow", () -> new CustomTntBlock(10f, 20f, 132));
    public static final Supplier<Block> TNT_MAGIC_CARPET = reg("tnt_magic_carpet", () -> new CustomTntBlock(10f, 20f, 133));
    public static final Supplier<Block> TNT_RAINBOW_WOOL = reg("tnt_rainbow_wool", () -> new CustomTntBlock(10f, 20f, 134));
    public static final Supplier<Block> TNT_GLASSIFIER = reg("tnt_glassifier", () -> new CustomTntBlock(10f, 20f, 135));
    public static final Supplier<Block> TNT_MUD_SLIDE = reg("tnt_mud_slide", () -> new CustomTntBlock(10f, 20f, 136));
    public static final Supplier<Block> TNT_PUMPKIN_PATCH = reg("tnt_pumpkin_patch", () -> new CustomTntBlock(10f, 20f, 137));

    public static final Supplier<Block> TNT_CHERRY_BLOSSOM = reg("tnt_cherry_blossom", () -> new CustomTntBlock(10f, 20f, 138));
    public static final Supplier<Block> TNT_DRIPSTONE_CAVE = reg("tnt_dripstone_cave", () -> new CustomTntBlock(10f, 20f, 139));
    public static final Supplier<Block> TNT_SOUL_FIRE = reg("tnt_soul_fire", () -> new CustomTntBlock(10f, 20f, 140));
    public static final Supplier<Block> TNT_PRISMARINE_TEMPLE = reg("tnt_prismarine_temple", () -> new CustomTntBlock(10f, 20f, 141));
    public static final Supplier<Block> TNT_TOTEM_BLESSING = reg("tnt_totem_blessing", () -> new CustomTntBlock(10f, 20f, 142));
    /**
     * Index 143 with 80f/250f, the only raised pair among indices 138 to 147.
     */
    public static final Supplier<Block> TNT_DARK_MATTER = reg("tnt_dark_matter", () -> new CustomTntBlock(80f, 250f, 143));
    public static final Supplier<Block> TNT_DIMENSION_CRUSH = reg("tnt_dimension_crush", () -> new CustomTntBlock(10f, 20f, 144));
    public static final Supplier<Block> TNT_CATACLYSM = reg("tnt_cataclysm", () -> new CustomTntBlock(10f, 20f, 145));
    public static final Supplier<Block> TNT_TSUNAMI_VORTEX = reg("tnt_tsunami_vortex", () -> new CustomTntBlock(10f, 20f, 146));
    public static final Supplier<Block> TNT_NUCLEAR_MELTDOWN = reg("tnt_nuclear_meltdown", () -> new CustomTntBlock(10f, 20f, 147));

    /**
     * Index 148, the last of the five 80f/250f entries.
     */
    public static final Supplier<Block> TNT_OMNIVERSE = reg("tnt_omniverse", () -> new CustomTntBlock(80f, 250f, 148));
    /**
     * Index 149 closes the TNT run and has the largest pair, 600f and 2000f, a ratio of about 3.3.
     * The next unused index is 150.
     */
    public static final Supplier<Block> TNT_SAITAMA_DEATH = reg("tnt_saitama_death", () -> new CustomTntBlock(600f, 2000f, 149));

    /**
     * These three entries use plain Block rather than CustomTntBlock. strength(4.0f, 1200.0f) sets
     * a destroy time of 4.0 and an explosion resistance of 1200, the same resistance vanilla gives
     * obsidian. Deepslate sounds play when the block is broken, placed or stepped on.
     */
    public static final Supplier<Block> SUBTERRANEAN_STONE = reg("subterranean_stone", () -> 
        new Block(BlockBehaviour.Properties.of().strength(4.0f, 1200.0f).sound(SoundType.DEEPSLATE)));
        
    /**
     * Destroy time 3.0 and resistance 600, half of subterranean_stone's 1200. The light function
     * ignores the state it receives, so every state of this block emits level 8 on the 0 to 15
     * scale.
     */
    public static final Supplier<Block> PULSING_FLESH_STONE = reg("pulsing_flesh_stone", () -> 
        new Block(BlockBehaviour.Properties.of().strength(3.0f, 600.0f).sound(SoundType.SCULK).lightLevel(s -> 8)));
        
    /**
     * The hardest of the three at a destroy time of 5.0 and resistance of 2000, and the brightest
     * at light level 12, again regardless of state. None of the three sets
     * requiresCorrectToolForDrops, so no particular tool is needed to harvest them.
     */
    public static final Supplier<Block> DREAM_CORE = reg("dream_core", () -> 
        new Block(BlockBehaviour.Properties.of().strength(5.0f, 2000.0f).sound(SoundType.AMETHYST).lightLevel(s -> 12)));
}
