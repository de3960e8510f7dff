/*
 * Connects Forge client events to the thermal-vision classes. At the end of each client tick it
 * advances ClientThermalVisionState, and it then sends a ToggleThermalVisionC2SPacket once for
 * each true result of TOGGLE_THERMAL_VISION's m_90859_. GUI overlay and level stage events are
 * passed straight to the HUD overlay and the world renderer.
 */
package com.yourname.thermalvision.client;

import com.yourname.thermalvision.network.ModNetworking;
import com.yourname.thermalvision.network.ToggleThermalVisionC2SPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thermal_vision", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ThermalVisionClientEvents {
    private ThermalVisionClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase passes, so the state counts down once per client tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // The state ticks before the f_91074_/f_91073_ check, so the countdown and post-processor
        // teardown still run when either is null.
        ClientThermalVisionState.tick();
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }
        // The while loop keeps calling m_90859_ until it returns false, sending one packet per
        // true result.
        while (ThermalVisionKeybinds.TOGGLE_THERMAL_VISION.get().m_90859_()) {
            ModNetworking.sendToServer(new ToggleThermalVisionC2SPacket());
        }
    }

    // After each GUI overlay renders, the HUD overlay draws on top of the
    // Hotbar overlay while thermal mode is active.
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        ThermalVisionHudOverlay.render(event);
    }

    // Every rendered level stage is handed to the thermal world renderer.
    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        ThermalVisionWorldRenderer.render(event);
    }
}
