/*
 * Holds the client's copy of the thermal-vision timer in static fields: an active flag, remaining
 * ticks and cooldown ticks. set applies a new state, and tick counts the state down once per call.
 * Both then start or stop the loop sound and end by handing the active flag to
 * ThermalVisionPostProcessor and ticking it, so the post effect follows each change in the same
 * call.
 */
package com.yourname.thermalvision.client;

public final class ClientThermalVisionState {
    private static boolean active;
    private static int remainingTicks;
    private static int cooldownTicks;

    private ClientThermalVisionState() {
    }

    public static boolean isActive() {
        return active;
    }

    public static int remainingTicks() {
        return remainingTicks;
    }

    public static int cooldownTicks() {
        return cooldownTicks;
    }

    public static void set(boolean nextActive, int nextRemainingTicks, int nextCooldownTicks) {
        boolean wasActive = active;
        // Active needs positive remaining ticks, so set(true, 0, 5) stays inactive; negative
        // counts are clamped to 0.
        active = nextActive && nextRemainingTicks > 0;
        remainingTicks = Math.max(nextRemainingTicks, 0);
        cooldownTicks = Math.max(nextCooldownTicks, 0);
        // Only an off-to-on change clears the post failure flag and plays the toggle sound, so
        // repeated set(true, ...) calls don't replay it.
        if (!wasActive && active) {
            ThermalVisionPostProcessor.resetFailureState();
            ThermalVisionClientSounds.playToggleOn();
        }
        if (active) {
            ThermalVisionClientSounds.ensureLoopPlaying();
        } else if (wasActive) {
            ThermalVisionClientSounds.stopLoop();
        }
        ThermalVisionPostProcessor.setDesiredActive(active);
        ThermalVisionPostProcessor.tick();
    }

    public static void tick() {
        if (active && remainingTicks > 0) {
            remainingTicks--;
            ThermalVisionClientSounds.ensureLoopPlaying();
        }
        if (cooldownTicks > 0) {
            cooldownTicks--;
        }
        // Reaching zero turns the flag off in the same call: remainingTicks 1 drops to 0 above,
        // then active becomes false and the loop stops.
        if (active && remainingTicks == 0) {
            active = false;
            ThermalVisionClientSounds.stopLoop();
        }
        if (!active) {
            ThermalVisionClientSounds.stopLoop();
        }
        ThermalVisionPostProcessor.setDesiredActive(active);
        ThermalVisionPostProcessor.tick();
    }
}
