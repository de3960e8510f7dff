package com.yourname.thermalvision;

import com.yourname.thermalvision.network.ModNetworking;
import com.yourname.thermalvision.registry.ModItems;
import com.yourname.thermalvision.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The start: the loader constructs this class, which hands the registers to the mod bus and sets
 * up the channel.
 */
@Mod("thermal_vision")
public final class ThermalVisionMod {
    public ThermalVisionMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModNetworking.register();
    }
}
