/*
 * Declares the goggles item, an iron helmet-type armour piece, in a deferred register that
 * ThermalVisionMod hands to the mod bus; the item is built only when the registry event fires and
 * is reached through THERMAL_GOGGLES.get().
 */
package com.yourname.thermalvision.registry;

import com.yourname.thermalvision.item.ThermalImagerAccessoryItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "thermal_vision");

    /**
     * Worn on the head.
     */
    public static final RegistryObject<Item> THERMAL_GOGGLES = ITEMS.register("thermal_goggles",
            () -> new ThermalImagerAccessoryItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));

    private ModItems() {
    }
}
