/*
 * Draws a full-screen HUD layer each frame. It reads static tick counters and flags from
 * CinematicManager, MarketManager and BoredomClientManager and turns them into tinted fills,
 * stretched textures and centered captions; it never changes those values. The render method
 * paints in a fixed order, so each later layer covers the earlier ones: speedlines, impact flash,
 * letterbox bars, cracks, red tints, stage captions, the sale guide, then the key panel. Blending
 * is switched on at the start of render and off at its end, and each textured draw resets the
 * shader color afterward.
 */
package com.ixsavel.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.ixsavel.client.BoredomClientManager;
import com.ixsavel.client.CinematicManager;
import com.ixsavel.client.MarketManager;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class SaitamaOverlay implements LayeredDraw.Layer {
    /**
     * The class keeps no per-instance fields, so one shared instance serves every registration.
     */
    public static final SaitamaOverlay INSTANCE = new SaitamaOverlay();

    /**
     * Both textures are drawn with their full UV range stretched over the whole scaled screen.
     */
    private static final ResourceLocation SCREEN_CRACKS_TEXTURE = ResourceLocation.fromNamespaceAndPath("saitama", "textures/gui/screen_cracks.png");
    private static final ResourceLocation MANGA_SPEEDLINES_TEXTURE = ResourceLocation.fromNamespaceAndPath("saitama", "textures/gui/manga_speedlines.png");

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        // Returning here, before blending is enabled, leaves render state untouched; later steps
        // need the player's tickCount and position.
        if (mc.player == null) return;

        // GUI-scaled sizes, so every coordinate below is in scaled pixels, not window pixels.
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        float centerX = screenWidth / 2.0f;

        // Needed for the translucent ARGB fills and shader alpha below; without it alpha would be
        // ignored.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 1. Manga Speedlines Overlay (pulsing, hidden during impact flash)
        if (CinematicManager.areSpeedlinesActive() && CinematicManager.impactFrameTicks <= 0) {
            // Alpha swings between 0.30 and 0.80, repeating about every 14 ticks (2π / 0.45), and
            // steps once per tick because tickCount is an integer.
            float alpha = 0.55f + (float)Math.sin(mc.player.tickCount * 0.45f) * 0.25f;
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
            // Passing the screen size as both region and texture size maps the whole image once
            // across the screen.
            guiGraphics.blit(MANGA_SPEEDLINES_TEXTURE, 0, 0, 0.0f, 0.0f, screenWidth, screenHeight, screenWidth, screenHeight);
            // Reset so the following fills and text are not tinted by this alpha.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // 2. Manga Impact Flash (white)
        if (CinematicManager.impactFrameTicks > 0) {
            // Fades with the counter: 3 ticks gives alpha 220, 2 gives 146, and 1 gives 73.
            float flashFactor = CinematicManager.impactFrameTicks / 3.0f;
            int alpha = (int) (flashFactor * 220.0f);
            // Packs the alpha into the top byte of an ARGB int over pure white.
            int color = (alpha << 24) | 0xFFFFFF; // Instant high-brilliance white impact flash!
            guiGraphics.fill(0, 0, screenWidth, screenHeight, color);
        }

        // 3. Draw Cinematic Letterbox Bars
        if (CinematicManager.isCinematicActive()) {
            // Bars scale with height but never drop below 26; for example, a 480-high screen gives
            // 43.
            int barHeight = Math.max(26, screenHeight / 11);
            // Top black bar
            guiGraphics.fill(0, 0, screenWidth, barHeight, 0xEE000000);
            // Bottom black bar
            guiGraphics.fill(0, screenHeight - barHeight, screenWidth, screenHeight, 0xEE000000);
            
            // 1px crimson decorative borders for the bars
            guiGraphics.fill(0, barHeight - 1, screenWidth, barHeight, 0xFFFF2222);
            // Each 1px line sits on the inner edge of its bar: the last row of the top bar and the
            // first row of the bottom bar.
            guiGraphics.fill(0, screenHeight - barHeight, screenWidth, screenHeight - barHeight + 1, 0xFFFF2222);
        }

        // 4. Draw Screen Cracks
        if (CinematicManager.screenFractureTicks > 0) {
            // The float cast avoids integer division, so opacity falls linearly from full at
            // maxScreenFractureTicks toward zero, capped at 0.9 by the next line.
            float crackAlpha = (float) CinematicManager.screenFractureTicks / CinematicManager.maxScreenFractureTicks;
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, crackAlpha * 0.9f);
            guiGraphics.blit(SCREEN_CRACKS_TEXTURE, 0, 0, 0.0f, 0.0f, screenWidth, screenHeight, screenWidth, screenHeight);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // 5. Death Punch dark red overlay
        if (CinematicManager.deathPunchTicks > 0) {
            // At 65 ticks the tint alpha is 160, and at 30 ticks it is 73.
            float fade = CinematicManager.deathPunchTicks / 65.0f;
            int darkAlpha = (int) (fade * 160.0f);
            int darkRed = (darkAlpha << 24) | 0x110000;
            guiGraphics.fill(0, 0, screenWidth, screenHeight, darkRed);
        }

        // 6. Aerial Slam stage cues
        if (CinematicManager.aerialSlamTicks > 0) {
            String phase;
            if (CinematicManager.aerialSlamTicks > 104) {
                phase = "§c§l【 STAGE 1 】 §e§lHYPERSONIC UPPERCUT (LAUNCH)";
                guiGraphics.drawCenteredString(mc.font, phase, (int) centerX, 10, 0xFFFF3333);
                guiGraphics.drawCenteredString(mc.font, "§7Target launched into stratosphere... Saitama locking on!", (int) centerX, screenHeight - 20, 0xFFFFFFFF);
            } else if (CinematicManager.aerialSlamTicks > 80) {
                phase = "§6§l【 STAGE 2 】 §c§lPOWER SQUAT & KINETIC CHARGE";
                guiGraphics.drawCenteredString(mc.font, phase, (int) centerX, 10, 0xFFFF7700);
                guiGraphics.drawCenteredString(mc.font, "§eSaitama flexing knees to leap... (Ground trembling)", (int) centerX, screenHeight - 20, 0xFFFFD700);
            } else if (CinematicManager.aerialSlamTicks > 50) {
                phase = "§b§l【 STAGE 3 】 §f§lAPEX SUSPENSION (STRATOSPHERE)";
                guiGraphics.drawCenteredString(mc.font, phase, (int) centerX, 10, 0xFF55FFFF);
                guiGraphics.drawCenteredString(mc.font, "§aMid-air suspension & Double Hammer stance! (Slow-Mo)", (int) centerX, screenHeight - 20, 0xFF55FF55);
            } else if (CinematicManager.aerialSlamTicks > 30) {
                phase = "§4§l【 STAGE 4 】 §c§lMETEORIC DOUBLE HAMMER SLAM!";
                guiGraphics.drawCenteredString(mc.font, phase, (int) centerX, 10, 0xFFFF1111);
                guiGraphics.drawCenteredString(mc.font, "§cMACH-20 CRASH DIVE!", (int) centerX, screenHeight - 20, 0xFFFF5555);
            } else {
                phase = "§4§l【 STAGE 5 】 §6§lCATACLYSMIC IMPACT & BEDROCK CRATER!";
                guiGraphics.drawCenteredString(mc.font, phase, (int) centerX, 10, 0xFFFF0000);
                guiGraphics.drawCenteredString(mc.font, "§4☠ 1 SEPTILLION ONE-HIT! TARGET & SURROUNDINGS OBLITERATED! ☠", (int) centerX, screenHeight - 20, 0xFFFFAA00);
            }
        }

        // 7. Cues for special modes
        if (CinematicManager.sideHopsTicks > 0) {
            // These captions use the same top and bottom rows as the other cue blocks, so cues
            // that are active together overlap.
            guiGraphics.drawCenteredString(mc.font, "§e§l⚡ SERIOUS SERIES: SERIOUS SIDE HOPS! ⚡", (int) centerX, 8, 0xFFFFD700);
            guiGraphics.drawCenteredString(mc.font, "§f§l(SERIOUS SIDE HOPS - HYPERSONIC AFTERIMAGES)", (int) centerX, screenHeight - 18, 0xFFFFFFFF);
        }
        if (CinematicManager.sneezeTicks > 0) {
            // Above 15 ticks the inhale caption shows; from 15 down to 1 the shockwave caption
            // replaces it.
            if (CinematicManager.sneezeTicks > 15) {
                guiGraphics.drawCenteredString(mc.font, "§c§l... A C H O O ... §7(Inhaling)", (int) centerX, 8, 0xFFFF5555);
            } else {
                guiGraphics.drawCenteredString(mc.font, "§4§l💥 G A A A H ! !  (PLANETARY SHOCKWAVE) 💥", (int) centerX, 8, 0xFFFF0000);
            }
        }
        if (CinematicManager.seriousPunchTicks > 0) {
            if (CinematicManager.seriousPunchTicks > 15) {
                // The tint deepens as the counter falls: 55 gives 0, and 16 gives 39/40, about
                // alpha 58. At 15 or below nothing in this block is drawn.
                float pulse = (55 - CinematicManager.seriousPunchTicks) / 40.0f;
                int redAlpha = (int) (pulse * 60.0f);
                guiGraphics.fill(0, 0, screenWidth, screenHeight, (redAlpha << 24) | 0x220000);
                guiGraphics.drawCenteredString(mc.font, "§4§l⚡ SERIOUS SERIES: SERIOUS PUNCH! ⚡", (int) centerX, 8, 0xFFFF3333);
                guiGraphics.drawCenteredString(mc.font, "§e§lSERIOUS SERIES: SERIOUS PUNCH", (int) centerX, screenHeight - 18, 0xFFFFD700);
            }
        }

        // 8. Supermarket 90% Sale Marker Guide HUD
        if (MarketManager.eventActive && MarketManager.marketPos != null && mc.player != null) {
            // The target is offset 4.5 and 3.5 blocks from marketPos. Only horizontal distance
            // counts; height is ignored.
            double dx = MarketManager.marketPos.getX() + 4.5 - mc.player.getX();
            double dz = MarketManager.marketPos.getZ() + 3.5 - mc.player.getZ();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // 20 ticks per second, truncated, so 39 ticks shows 1s.
            int secondsLeft = MarketManager.remainingTicks / 20;

            // Calculate angle direction
            double targetAngle = Math.toDegrees(Math.atan2(dz, dx)) - 90.0;
            // Subtracting 90 turns the atan2 angle into Minecraft's yaw convention (a target
            // straight along +Z gives 0). The difference from the player's yaw is then wrapped
            // into the -180..180 range.
            double relAngle = Mth.wrapDegrees(targetAngle - mc.player.getYRot());
            // FORWARD also covers the boundary values ±35 exactly, which none of the ranges below
            // include.
            String arrow = "⬆ FORWARD";
            // For example, a relative angle of 90 gives RIGHT, -90 gives LEFT, and 150 or -150
            // gives BEHIND.
            if (relAngle > 35.0 && relAngle < 145.0) arrow = "➡ RIGHT";
            else if (relAngle < -35.0 && relAngle > -145.0) arrow = "⬅ LEFT";
            else if (relAngle >= 145.0 || relAngle <= -145.0) arrow = "⬇ BEHIND";

            // A 300-wide panel centered on screen, padded 6 px each side, spanning from by-4 to
            // by+26, with a 2px crimson strip along its top.
            int bx = (screenWidth - 300) / 2;
            int by = 12;
            guiGraphics.fill(bx - 6, by - 4, bx + 300 + 6, by + 26, 0xEA15151A);
            guiGraphics.fill(bx - 6, by - 4, bx + 300 + 6, by - 2, 0xFFFF2222); // sale crimson border

            // Distance is truncated to whole blocks.
            String saleText = "§e§l🏪 SUPERMARKET: §f" + (int)dist + "m §6§l" + arrow + " §c§l[90% OFF SALE] §e(" + secondsLeft + "s)";
            guiGraphics.drawCenteredString(mc.font, saleText, screenWidth / 2, by + 2, 0xFFFFFFFF);
            guiGraphics.drawCenteredString(mc.font, "§a✦ Rush to the golden beacon and grab 90% OFF Saitama Beef Bowls!", screenWidth / 2, by + 14, 0xFFFFFFAA);
        }

        // 9. Top-Left Custom Ability Controls HUD (displays when hideGui is false)
        if (!mc.options.hideGui && !CinematicManager.isCinematicActive()) {
            // The key panel is hidden while letterbox bars are up and when the GUI is toggled off.
            renderControlHud(guiGraphics, mc);
        }

        // Undoes the enable at the top so later layers render with their own blend settings.
        RenderSystem.disableBlend();
    }

    private void renderControlHud(GuiGraphics g, Minecraft mc) {
        int x = 10, y = 10;
        // Drawn before y is advanced, so the box is sized from the original origin, not the moving
        // text cursor.
        g.fill(x - 4, y - 4, x + 215, y + 144, 0x90000000);
        g.fill(x - 4, y - 4, x + 215, y - 2, 0xFFFFD700); // gold border

        g.drawString(mc.font, "§e§l⚡ SAITAMA (ONE PUNCH MAN) ⚡", x, y, 0xFFFFFFFF, true);
        y += 12;
        g.drawString(mc.font, "§6[Z] §fNormal Punch §7(Kinetic Shockwave)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§c[X] §e§lSerious Punch §7(Canyon Splitter)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§6[C] §fConsecutive Punches §7(12-Arm Barrage)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§4[G] §cDeath Punch §7(Absolute Obliteration)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§c[R] §e§lAerial Meteor Slam §7(5-Stage Aerial Combo)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§b[B] §fSerious Side Hops §7(10-Clone Wall)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§a[Y] §fSerious Sneeze §7(Planetary Shockwave)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§e[F] §fLight-Speed Dash §7(Sonic Cone)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§6[V] §fCore Drill §7(Bedrock Chasm)", x, y, 0xFFFFFFFF, true);
        y += 10;
        g.drawString(mc.font, "§e[M] §fMarket Bargain Dash §7(90% Off Sale Rush)", x, y, 0xFFFFFFFF, true);
        y += 11;
        
        // Show Bored/Dream Meter directly on the HUD with color coordination
        int bPct = BoredomClientManager.getBoredomPercent();
        // Color bands: 90 and up is dark red, 75–89 red, 50–74 gold, and anything lower green.
        String bColor = bPct >= 90 ? "§4§l" : bPct >= 75 ? "§c§l" : bPct >= 50 ? "§6§l" : "§a§l";
        // The percent sign is placed before the number, so 80 renders as "%80".
        g.drawString(mc.font, "§d[💤] §fDream Meter: " + bColor + "%" + bPct + " §7(Drink Dream Potion)", x, y, 0xFFFFFFFF, true);
    }
}
