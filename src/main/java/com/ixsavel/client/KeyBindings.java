/*
 * Declares the mod's key mappings as shared static constants in one controls category, each with a
 * translation key and a default key code. ClientEvents registers every one during
 * RegisterKeyMappingsEvent and polls each one every client tick with consumeClick.
 */
package com.ixsavel.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public class KeyBindings {
    /**
     * The same instance must be used for registration and polling, since click counts and player
     * rebinding live on this object; every mapping here uses the KEYSYM input type, so defaults
     * are keyboard keys, not mouse buttons.
     */
    public static final KeyMapping NORMAL_PUNCH_KEY = new KeyMapping(
            "key.saitama.normal_punch", InputConstants.Type.KEYSYM, 90, "key.categories.saitama");
    public static final KeyMapping SERIOUS_PUNCH_KEY = new KeyMapping(
            "key.saitama.serious_punch", InputConstants.Type.KEYSYM, 88, "key.categories.saitama");
    public static final KeyMapping CONSECUTIVE_PUNCHES_KEY = new KeyMapping(
            "key.saitama.consecutive_punches", InputConstants.Type.KEYSYM, 67, "key.categories.saitama");
    public static final KeyMapping SERIOUS_TABLE_FLIP_KEY = new KeyMapping(
            "key.saitama.serious_table_flip", InputConstants.Type.KEYSYM, -1, "key.categories.saitama");
    public static final KeyMapping DEATH_PUNCH_KEY = new KeyMapping(
            "key.saitama.death_punch", InputConstants.Type.KEYSYM, 71, "key.categories.saitama");
    public static final KeyMapping METEOR_PUNCH_KEY = new KeyMapping(
            "key.saitama.meteor_punch", InputConstants.Type.KEYSYM, 72, "key.categories.saitama");
    public static final KeyMapping AERIAL_SLAM_KEY = new KeyMapping(
            "key.saitama.aerial_slam", InputConstants.Type.KEYSYM, 82, "key.categories.saitama");
    public static final KeyMapping SIDE_HOPS_KEY = new KeyMapping(
            "key.saitama.side_hops", InputConstants.Type.KEYSYM, 66, "key.categories.saitama");
    public static final KeyMapping SERIOUS_SNEEZE_KEY = new KeyMapping(
            "key.saitama.serious_sneeze", InputConstants.Type.KEYSYM, 89, "key.categories.saitama");

    /** Mach Dash — F key */
    public static final KeyMapping MACH_DASH_KEY = new KeyMapping(
            "key.saitama.mach_dash", InputConstants.Type.KEYSYM, 70, "key.categories.saitama");

    /** Core Drill — V key */
    public static final KeyMapping CORE_DRILL_KEY = new KeyMapping(
            "key.saitama.core_drill", InputConstants.Type.KEYSYM, 86, "key.categories.saitama");

    /** Market Dash — M key */
    public static final KeyMapping MARKET_DASH_KEY = new KeyMapping(
            "key.saitama.market_dash", InputConstants.Type.KEYSYM, 77, "key.categories.saitama"); // KEY_M

    public static void register() {
    }
}
