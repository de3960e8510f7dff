package com.yourname.thermalvision.common;

/**
 * One player's thermal vision: whether it is on, the use ticks left and the cooldown ticks left.
 */
public record ThermalVisionState(boolean active, int remainingTicks, int cooldownTicks) {
}
