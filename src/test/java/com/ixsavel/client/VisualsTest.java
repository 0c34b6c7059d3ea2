/*
 * Checks the client visuals as text: the HUD draw calls, the camera state, the world-effect vertex
 * counts, and which renderer draws each player and mob. Keys and ticks go through the console, and
 * hud and render print what would be drawn on a 427 × 240 GUI. The cinematic and VFX managers hold
 * static state that outlives worlds, so calm runs both before and after each test. It zeroes every
 * timer, restores first-person view, runs the effect manager past its longest effect, and sets the
 * dream meter back to 0 of 12000.
 */
package com.ixsavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixsavel.client.vfx.CustomVfxManager;

import host.Console;
import host.GameHost;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 31 to 35: the HUD, the camera, the punch effects, Saitama's look and the mobs' looks, drawn through the host. */
class VisualsTest {
    /**
     * This is the top letterbox bar: a near-opaque black band 26 pixels tall across the full
     * 427-wide GUI.
     */
    private static final String LETTERBOX = "fill (0, 0)-(427, 26) #EE000000";

    @BeforeEach
    void boot() {
        GameHost.start();
        calm();
    }

    /** The client's managers are static and outlive the worlds, so each test starts and leaves them at rest. */
    @AfterEach
    void calm() {
        CinematicManager.seriousPunchTicks = CinematicManager.consecutivePunchesTicks = CinematicManager.deathPunchTicks = 0;
        CinematicManager.aerialSlamTicks = CinematicManager.sideHopsTicks = CinematicManager.sneezeTicks = 0;
        CinematicManager.machDashTicks = CinematicManager.coreDrillTicks = 0;
        CinematicManager.impactFrameTicks = CinematicManager.screenFractureTicks = CinematicManager.screenShakeTicks = 0;
        CinematicManager.screenShakeIntensity = 0.0f;
        CinematicManager.seriousPunchPending = CinematicManager.deathPunchPending = CinematicManager.wasInCinematic = false;
        // Clearing the saved camera type stops a later test from restoring a view saved by an
        // earlier one.
        CinematicManager.savedCameraType = null;
        Minecraft.getInstance().options.setCameraType(CameraType.FIRST_PERSON);
        // The longest effect, the crater, lasts 130 ticks.
        for (int i = 0; i < 130; i++) CustomVfxManager.tick();
        MarketManager.eventActive = false;
        // The meter is set to 0 out of 12000, which is the resting value the first HUD check
        // expects as 0%.
        BoredomClientManager.update(0, 12000);
    }

    private static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(Console.run(line));
        return out.toString();
    }

    private static float angle(String render, String name) {
        // The pattern takes the first signed decimal after the given label in the render output,
        // and the assertion fails if none is there.
        Matcher m = Pattern.compile(name + " (-?[0-9.]+)").matcher(render);
        assertTrue(m.find(), render);
        return Float.parseFloat(m.group(1));
    }

    @Test
    void hudShowsTheControlsAtRestThenTheSeriousPunchCues() {
        String rest = run("hud");
        assertTrue(rest.contains("§d[💤] §fDream Meter: §a§l%0 §7(Drink Dream Potion)"), rest);
        assertFalse(rest.contains(LETTERBOX), rest);

        String punch = run("key serious_punch", "tick 5", "hud");
        assertTrue(punch.contains(LETTERBOX), punch);
        // The bottom bar mirrors the top one: 240 − 26 = 214.
        assertTrue(punch.contains("fill (0, 214)-(427, 240) #EE000000"), punch);
        // 51 ticks left of 55 gives a red tint of alpha 4 / 40 × 60 = 6.
        assertTrue(punch.contains("fill (0, 0)-(427, 240) #06220000"), punch);
        assertTrue(punch.contains("text \"§4§l⚡ SERIOUS SERIES: SERIOUS PUNCH! ⚡\""), punch);
        assertTrue(punch.contains("blit saitama:textures/gui/manga_speedlines.png"), punch);
        assertFalse(punch.contains("Dream Meter"), punch);
        assertFalse(punch.contains("missing texture"), punch);
    }

    @Test
    void deathPunchDarkensThenFlashesHidingTheSpeedlinesThenCracks() {
        String windUp = run("key death_punch", "tick 3", "hud");
        // 63 of 65 ticks left: alpha 155 of dark red.
        assertTrue(windUp.contains("fill (0, 0)-(427, 240) #9B110000"), windUp);
        // The speedlines are held back during the death punch wind-up.
        assertFalse(windUp.contains("manga_speedlines"), windUp);

        // Another 48 ticks makes 51 since the press. A near-white flash and the crack overlay at
        // alpha 0.90 appear together.
        String release = run("tick 48", "hud");
        assertTrue(release.contains("fill (0, 0)-(427, 240) #DCFFFFFF"), release);
        assertTrue(release.contains("blit saitama:textures/gui/screen_cracks.png (0, 0) 427x240 from (0, 0) of 427x240 colour 1.00 1.00 1.00 0.90"), release);
        assertFalse(release.contains("manga_speedlines"), release);

        String after = run("tick 3", "hud");
        // Three ticks later the white full-screen fill is gone and the speedlines return, but the
        // cracks stay.
        assertFalse(Pattern.compile("240\\) #..FFFFFF").matcher(after).find(), after);
        assertTrue(after.contains("blit saitama:textures/gui/manga_speedlines.png"), after);
        assertTrue(after.contains("blit saitama:textures/gui/screen_cracks.png"), after);
    }

    @Test
    void dreamMeterTakesItsColourByThreshold() {
        // The percentage is the value over 12000, rounded down: 5999 gives 49% and stays green,
        // 6000 gives 50% orange, 9000 gives 75% red, and 10800 gives 90% dark red.
        String[][] cases = {{"5999", "§a§l%49"}, {"6000", "§6§l%50"}, {"9000", "§c§l%75"}, {"10800", "§4§l%90"}};
        for (String[] c : cases) {
            BoredomClientManager.update(Integer.parseInt(c[0]), 12000);
            String hud = run("hud");
            assertTrue(hud.contains("Dream Meter: " + c[1] + " "), hud);
        }
    }

    @Test
    void marketCompassGivesMetresDirectionAndSeconds() {
        String hud = run("key market_dash", "tick", "hud");
        // After one tick of the rush, 1199 ticks remain. Divided by 20 that is 59.95, shown as 59
        // whole seconds.
        assertTrue(hud.contains("§e§l🏪 SUPERMARKET: §f103m §6§l⬆ FORWARD §c§l[90% OFF SALE] §e(59s)"), hud);

        // Standing level with the market's middle on x, it lies straight ahead at yaw 0, so the
        // direction is the negated yaw. ±35 still counts as ahead, ±145 already as behind.
        double x = MarketManager.marketPos.getX() + 4.5;
        String[][] cases = {{"-35", "⬆ FORWARD"}, {"-36", "➡ RIGHT"}, {"-144", "➡ RIGHT"}, {"-145", "⬇ BEHIND"},
                {"35", "⬆ FORWARD"}, {"36", "⬅ LEFT"}, {"144", "⬅ LEFT"}, {"145", "⬇ BEHIND"}};
        for (String[] c : cases) {
            // Only the yaw changes between cases. The player stays on the shop's middle x at z 0,
            // so the bearing to the shop stays straight ahead.
            String turned = run("tp " + x + " 64 0 " + c[0] + " 0", "hud");
            assertTrue(turned.contains("§6§l" + c[1] + " "), c[0] + ": " + turned);
        }
    }

    @Test
    void cameraTurnsAndNarrowsDuringAMoveThenReturns() {
        // The serious punch's opening shake is over after 15 ticks, and its release comes at 41.
        String during = run("key serious_punch", "tick 20", "render");
        // Twenty ticks in, the camera is behind the player, turned and pitched, with the field of
        // view narrowed from 70 to 62.
        assertTrue(during.contains("camera THIRD_PERSON_BACK yaw -14.00 pitch 2.00 roll 0.00 fov 62.0"), during);
        // At 80 ticks in, the 55-tick punch is over, and the saved first-person view and the
        // normal field of view of 70 are back.
        String after = run("tick 60", "render");
        assertTrue(after.contains("camera FIRST_PERSON yaw 0.00 pitch 0.00 roll 0.00 fov 70.0"), after);
    }

    @Test
    void shakeFadesWithItsProgressAndStops() {
        // The normal punch shakes for 10 ticks at intensity 1; the roll starts at cos 0 × 0.1.
        assertTrue(run("key normal_punch", "tick", "render").contains("yaw 0.00 pitch 0.00 roll 0.10 fov 70.0"));
        // Half way: sin 7.5 × 0.5 × 0.4 and × 0.3, and cos 5.5 × 0.5 × 0.1.
        String half = run("tick 5", "render");
        assertTrue(half.contains("yaw 0.19 pitch 0.14 roll 0.04"), half);
        // At 11 ticks, the normal punch's 10-tick shake has stopped and all three angles are back
        // to zero.
        assertTrue(run("tick 5", "render").contains("yaw 0.00 pitch 0.00 roll 0.00"));
    }

    @Test
    void aerialSlamStagesSetPitchAndCue() {
        // The single tick lets the summoned zombie, 2.5 blocks ahead, enter the world before the
        // key is pressed.
        run("summon minecraft:zombie 0 64 2.5", "tick", "key aerial_slam");
        // Ticks since the press, the stage and its pitch; the shake adds at most 3.5 × 0.3.
        int[][] stages = {{2, 1, -38}, {30, 2, 14}, {60, 3, 45}, {90, 4, 55}, {110, 5, 10}};
        int at = 0;
        for (int[] s : stages) {
            // Only the difference from the last stage is ticked, so each check lands at the listed
            // number of ticks since the press.
            String out = run("tick " + (s[0] - at), "hud", "render");
            at = s[0];
            assertTrue(out.contains("【 STAGE " + s[1] + " 】"), out);
            // The 1.1 tolerance covers the largest shake offset, 3.5 × 0.3 = 1.05.
            assertEquals(s[2], angle(out, "pitch"), 1.1f, out);
            assertTrue(out.contains("camera THIRD_PERSON_BACK"), out);
        }
        // At 135 ticks, 25 past the last stage, the slam has ended and the camera is reset.
        assertTrue(run("tick 25", "render").contains("camera FIRST_PERSON yaw 0.00 pitch 0.00 roll 0.00"));
    }

    @Test
    void punchEffectsAreDrawnUntilTheirTimeIsUp() {
        // A ring of 36 segments (288 vertices) for 8 ticks and a cone of 24 (96) for 14.
        assertTrue(run("key normal_punch", "tick", "render").contains("level stage after translucent blocks: lightning 384 vertices"));
        // After 9 ticks the 8-tick ring has ended and only the cone's 96 vertices remain.
        assertTrue(run("tick 8", "render").contains("level stage after translucent blocks: lightning 96 vertices"));
        // At 15 ticks the 14-tick cone has ended as well.
        assertTrue(run("tick 6", "render").contains("level stage after translucent blocks: nothing drawn"));
    }

    @Test
    void deathPunchCraterOutlastsItsDebrisAndRing() {
        // At the release: 50 debris cubes (1200), 16 fissures of 8 quads (512) and a ring (288).
        assertTrue(run("key death_punch", "tick 51", "render").contains("lightning 2000 vertices"));
        // At 106 ticks only the fissures, at 512 vertices, remain.
        assertTrue(run("tick 55", "render").contains("lightning 512 vertices"));
        // At 171 ticks the crater has ended too.
        assertTrue(run("tick 65", "render").contains("level stage after translucent blocks: nothing drawn"));
    }

    @Test
    void saitamaWearsSuitAndCapeAndTheSeriousFaceOnlyInSeriousMoves() {
        String rest = run("render");
        // At rest the player is drawn three times: the vanilla skin, the suit overlay at the same
        // size, and the cape.
        assertTrue(rest.contains("player Saitama by PlayerRenderer: entity_translucent minecraft:textures/entity/player/wide/steve.png 288 vertices, 1.92 blocks tall; "
                + "entity_cutout_no_cull saitama:textures/entity/saitama.png 288 vertices, 1.92 blocks tall; "
                + "entity_cutout_no_cull saitama:textures/entity/saitama_red_cape.png 144 vertices"), rest);
        assertFalse(rest.contains("missing texture"), rest);

        // A move's cinematic pose is the only draw, in the serious face for the serious series.
        String hops = run("key side_hops", "tick 2", "render");
        assertTrue(hops.contains("player Saitama by PlayerRenderer: entity_cutout_no_cull saitama:textures/entity/saitama_serious.png 288 vertices"), hops);
        assertFalse(hops.contains("steve.png") || hops.contains("red_cape"), hops);
        // The idle ticks before each key let the previous move end, so each press starts a new
        // move.
        String sneeze = run("tick 60", "key serious_sneeze", "tick 2", "render");
        assertTrue(sneeze.contains("saitama_serious.png"), sneeze);
        String barrage = run("tick 40", "key consecutive_punches", "tick 2", "render");
        // The consecutive punches pose uses the plain face, not the serious one.
        assertTrue(barrage.contains("player Saitama by PlayerRenderer: entity_cutout_no_cull saitama:textures/entity/saitama.png 288 vertices"), barrage);
    }

    @Test
    void eachModMobIsDrawnByItsRenderer() {
        String[] mobs = {"genos 3 64 3", "genos -3 64 3", "subterranean_warrior 5 64 -3", "subterranean_king -5 64 -5", "market_cashier 0 64 6"};
        String[] ids = new String[mobs.length];
        for (int i = 0; i < mobs.length; i++) {
            // The regex keeps only the number after "id". The (?s) flag lets it match across a
            // multi-line summon reply.
            ids[i] = run("summon saitama:" + mobs[i]).replaceAll("(?s).* id (\\d+).*", "$1");
        }
        // The lit TNT supplies a primed entity for the last draw check, and killing the second
        // Genos puts him in the pose checked next.
        run("setblock 30 64 30 saitama:tnt_plus", "give minecraft:flint_and_steel", "use 30 64 30 up", "kill " + ids[1]);
        String out = run("render");
        assertTrue(out.contains("#" + ids[0] + " saitama:genos by GenosRenderer: entity_translucent saitama:textures/entity/genos.png 288 vertices, 2.05 blocks tall"), out);
        // Knocked down, Genos lies in his broken pose.
        assertTrue(out.contains("#" + ids[1] + " saitama:genos by GenosRenderer: entity_translucent saitama:textures/entity/genos.png 288 vertices, 1.57 blocks tall"), out);
        assertTrue(out.contains("#" + ids[2] + " saitama:subterranean_warrior by SubterraneanWarriorRenderer: entity_translucent saitama:textures/entity/subterranean_warrior.png 288 vertices, 2.05"), out);
        // The king is the warrior's build at 1.8 times the size.
        assertTrue(out.contains("#" + ids[3] + " saitama:subterranean_king by SubterraneanKingRenderer: entity_translucent saitama:textures/entity/subterranean_king.png 288 vertices, 3.68"), out);
        assertTrue(out.contains("#" + ids[4] + " saitama:market_cashier by CashierRenderer: entity_translucent saitama:textures/entity/cashier.png 288 vertices, 2.05"), out);
        assertTrue(out.contains("saitama:custom_primed_tnt by CustomPrimedTntRenderer: solid minecraft:textures/atlas/blocks.png 24 vertices, 1.00 blocks tall"), out);
        assertFalse(out.contains("missing texture"), out);
    }
}
