/*
 * Implements the goggles as an armor item whose remaining thermal use time lives in the stack's
 * NBT under "ThermalUseTicks". A stack without that key counts as full, holding TOTAL_USE_TICKS.
 * Reads and writes clamp the value at zero, and consumeThermalUseTick takes off one tick at a
 * time. The tooltip turns the count into whole seconds, rounded up.
 */
package com.yourname.thermalvision.item;

import com.yourname.thermalvision.common.ThermalVisionConfig;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class ThermalImagerAccessoryItem extends ArmorItem {
    private static final String THERMAL_USE_TICKS_TAG = "ThermalUseTicks";

    public ThermalImagerAccessoryItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    /**
     * No tag or no key means the full 1200 ticks, so new goggles need no setup; a negative stored
     * value reads as 0.
     */
    public static int getThermalUseTicks(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(THERMAL_USE_TICKS_TAG)) {
            return ThermalVisionConfig.TOTAL_USE_TICKS;
        }
        return Math.max(0, tag.m_128451_(THERMAL_USE_TICKS_TAG));
    }

    public static boolean hasThermalUseRemaining(ItemStack stack) {
        return getThermalUseTicks(stack) > 0;
    }

    public static int consumeThermalUseTick(ItemStack stack) {
        // A stack at 0 stays at 0; the first call on an untagged stack writes 1199 and so creates
        // the key.
        int remainingTicks = Math.max(0, getThermalUseTicks(stack) - 1);
        setThermalUseTicks(stack, remainingTicks);
        return remainingTicks;
    }

    public static void setThermalUseTicks(ItemStack stack, int ticks) {
        // Clamps before writing, so a negative argument stores 0.
        stack.m_41784_().m_128405_(THERMAL_USE_TICKS_TAG, Math.max(0, ticks));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adding 19 before dividing rounds up: 1199 ticks gives 60 s, 1 tick gives 1 s, and only 0
        // gives 0, shown in red.
        int seconds = Math.max(0, (getThermalUseTicks(stack) + 19) / 20);
        tooltip.add(Component.m_237115_("tooltip.thermal_vision.thermal_goggles").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.thermal_vision.thermal_goggles.range").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237110_("tooltip.thermal_vision.thermal_goggles.use_time", seconds).m_130940_(seconds > 0 ? ChatFormatting.GOLD : ChatFormatting.RED));
    }
}
