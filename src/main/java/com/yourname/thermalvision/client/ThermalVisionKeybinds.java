/*
 * Registers the thermal vision toggle key, V by default, on the mod bus and only on the client.
 * The Lazy builds the mapping on its first get(), which the registration handler makes, and every
 * later get() hands back that same instance.
 */
package com.yourname.thermalvision.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "thermal_vision", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ThermalVisionKeybinds {
    public static final Lazy<KeyMapping> TOGGLE_THERMAL_VISION = Lazy.of(() -> new KeyMapping(
            "key.thermal_vision.toggle", GLFW.GLFW_KEY_V, "key.categories.thermal_vision"));

    private ThermalVisionKeybinds() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_THERMAL_VISION.get());
    }
}
