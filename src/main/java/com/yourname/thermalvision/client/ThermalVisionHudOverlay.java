/*
 * Draws the thermal-vision HUD after the hotbar overlay while ClientThermalVisionState is active.
 * It lays two translucent tint fills over the screen, then a scanline every 4 pixels, a stepped
 * dark vignette around the edges, and a header bar with fixed labels and the remaining time in
 * seconds. Colors are ARGB ints whose top byte is alpha. The time label is cached by whole second,
 * so a new Component is built only when the shown value changes.
 */
package com.yourname.thermalvision.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public final class ThermalVisionHudOverlay {
    private static final int COLD_FALLBACK_DARKEN_ARGB = 0x28000000;
    private static final int COLD_FALLBACK_BLUE_ARGB = 0x2410315E;
    private static final int SCANLINE_ARGB = 0x235A9DDE;
    private static final int TEXT_ARGB = 0xFFB7E6FF;
    private static final int HEADER_ARGB = 0x8A020812;
    private static final int VIGNETTE_ARGB = 0xEA000000;
    private static final int VIGNETTE_CURVE_STEPS = 72;
    private static final Component THERMAL_LABEL = Component.m_237113_("THERMAL");
    private static final Component RANGE_LABEL = Component.m_237113_("6 chunks");
    /**
     * -1 never equals a computed seconds value, which is at least 0, so the first render always
     * builds the label.
     */
    private static int cachedSeconds = -1;
    private static Component cachedUseTimeLabel = Component.m_237113_("USE 0s");

    private ThermalVisionHudOverlay() {
    }

    // When the Hotbar overlay finishes rendering, check the client thermal
    // state, then draw full-screen tint, scanlines, edge vignette, and timer text on top.
    public static void render(RenderGuiOverlayEvent.Post event) {
        if (!ClientThermalVisionState.isActive()) {
            return;
        }
        // Post fires once for every overlay, so filtering to HOTBAR draws the HUD once per frame.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics graphics = event.getGuiGraphics();
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();

        graphics.m_280509_(0, 0, width, height, COLD_FALLBACK_DARKEN_ARGB);
        graphics.m_280509_(0, 0, width, height, COLD_FALLBACK_BLUE_ARGB);
        // Draws 1-pixel lines at y = 0, 4, 8 and so on; a 240-pixel-tall screen gets 60 lines.
        for (int y = 0; y < height; y += 4) {
            graphics.m_280509_(0, y, width, y + 1, SCANLINE_ARGB);
        }
        drawRoundedVignette(graphics, width, height);
        drawStatusText(minecraft, graphics, width);
    }

    // Cover the screen edges with stepped dark bands that fade inward and whose
    // insets follow a square-root curve, so the corners look rounded.
    private static void drawRoundedVignette(GuiGraphics graphics, int width, int height) {
        // The floors apply on small screens: at 400x240, 400/5 = 80 and 240/4 = 60, so the insets
        // become 96 and 72.
        int maxHorizontalInset = Math.max(96, width / 5);
        int maxVerticalInset = Math.max(72, height / 4);

        for (int step = 0; step < VIGNETTE_CURVE_STEPS; step++) {
            // progress runs from 0 to 1 over the 72 steps, and alpha falls quadratically from 234
            // to 0. For example, step 35 gives progress 0.493, alpha (int)(234 × 0.257) = 60, and
            // with a 96 inset xInset = round(96 × 0.702) = 67.
            float progress = step / (float) (VIGNETTE_CURVE_STEPS - 1);
            float curve = (float) Math.sqrt(progress);
            int alpha = Math.min(255, (int) (234.0F * (1.0F - progress) * (1.0F - progress)));
            int color = alpha << 24;
            int xInset = Math.round(maxHorizontalInset * curve);
            int yInset = Math.round(maxVerticalInset * curve);

            // Each step draws a 1-pixel band at distance step from every edge. Deeper bands have
            // larger insets, so they stop further from the corners, which rounds the dark corners.
            graphics.m_280509_(xInset, step, width - xInset, step + 1, color);
            graphics.m_280509_(xInset, height - step - 1, width - xInset, height - step, color);
            graphics.m_280509_(step, yInset, step + 1, height - yInset, color);
            graphics.m_280509_(width - step - 1, yInset, width - step, height - yInset, color);
        }
    }

    private static void drawStatusText(Minecraft minecraft, GuiGraphics graphics, int width) {
        // Adding 19 before dividing by 20 rounds up: 1 tick shows 1s, 20 ticks show 1s, 21 ticks
        // show 2s, and 0 shows 0s.
        int seconds = Math.max(0, (ClientThermalVisionState.remainingTicks() + 19) / 20);
        if (seconds != cachedSeconds) {
            cachedSeconds = seconds;
            cachedUseTimeLabel = Component.m_237113_("USE " + seconds + "s");
        }
        graphics.m_280509_(0, 0, width, 18, HEADER_ARGB);
        graphics.m_280614_(minecraft.f_91062_, THERMAL_LABEL, 8, 6, TEXT_ARGB, false);
        graphics.m_280614_(minecraft.f_91062_, cachedUseTimeLabel, 72, 6, TEXT_ARGB, false);
        graphics.m_280614_(minecraft.f_91062_, RANGE_LABEL, 138, 6, TEXT_ARGB, false);
    }
}
