/*
 * Declares the goggles' on, loop and break sound events in a deferred register that
 * ThermalVisionMod hands to the mod bus.
 */
package com.yourname.thermalvision.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "thermal_vision");

    /**
     * These fields need SOUND_EVENTS set first; static fields initialise in text order, so they
     * must stay below it.
     */
    public static final RegistryObject<SoundEvent> THERMAL_GOGGLES_ON = register("thermal_goggles_on");
    public static final RegistryObject<SoundEvent> THERMAL_GOGGLES_LOOP = register("thermal_goggles_loop");
    public static final RegistryObject<SoundEvent> THERMAL_GOGGLES_BREAK = register("thermal_goggles_break");

    private ModSounds() {
    }

    /**
     * Each id takes the mod namespace, so "thermal_goggles_loop" becomes
     * thermal_vision:thermal_goggles_loop.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("thermal_vision", name)));
    }
}
