/*
 * Server-side checks of a player's goggles, read only from the head slot. Both counters go through
 * getThermalHelmet, so goggles anywhere but the head count as none, and the use-tick rules stay in
 * ThermalImagerAccessoryItem.
 */
package com.yourname.thermalvision.common;

import com.yourname.thermalvision.item.ThermalImagerAccessoryItem;
import com.yourname.thermalvision.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class ThermalVisionAccess {
    private ThermalVisionAccess() {
    }

    /**
     * The goggles worn on the head, or the empty stack when the head holds anything else.
     */
    public static ItemStack getThermalHelmet(ServerPlayer player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        return head.m_150930_(ModItems.THERMAL_GOGGLES.get()) ? head : ItemStack.f_41583_;
    }

    /**
     * Zero without goggles.
     */
    public static int getRemainingUseTicks(ServerPlayer player) {
        ItemStack goggles = getThermalHelmet(player);
        // A head stack that is not the goggles gives zero at once, so the item helper only ever
        // sees goggles.
        return goggles.m_41619_() ? 0 : ThermalImagerAccessoryItem.getThermalUseTicks(goggles);
    }

    public static boolean canUseThermalVision(ServerPlayer player) {
        ItemStack goggles = getThermalHelmet(player);
        return !goggles.m_41619_() && ThermalImagerAccessoryItem.hasThermalUseRemaining(goggles);
    }
}
