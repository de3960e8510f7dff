/*
 * Plays the thermal-vision sounds for the local player: a one-shot toggle-on sound and a looping
 * sound that follows the player. ensureLoopPlaying queues a new ThermalLoopSound only when none is
 * held or the held one reports m_7801_ as true. stopLoop asks the instance to stop, passes it to
 * m_120399_ and clears the field. The loop instance also checks ClientThermalVisionState.isActive
 * on each m_7788_ call and stops itself.
 */
package com.yourname.thermalvision.client;

import com.yourname.thermalvision.common.ThermalVisionConfig;
import com.yourname.thermalvision.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

/**
 * Holds at most one loop instance. loopSound is null, or stopped, whenever no loop is playing.
 */
public final class ThermalVisionClientSounds {
    private static ThermalLoopSound loopSound;

    private ThermalVisionClientSounds() {
    }

    public static void playToggleOn() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        player.m_5496_(ModSounds.THERMAL_GOGGLES_ON.get(), ThermalVisionConfig.TOGGLE_ON_SOUND_VOLUME,
                ThermalVisionConfig.TOGGLE_ON_SOUND_PITCH);
    }

    // Every client tick while active, start the loop once and let the sound
    // instance stop itself as soon as the HUD state turns off or the player disappears.
    public static void ensureLoopPlaying() {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // Calls made while f_91074_ is null or the state is inactive act like stopLoop, so callers
        // need not test the state first.
        if (player == null || !ClientThermalVisionState.isActive()) {
            stopLoop();
            return;
        }
        // A held instance whose m_7801_ is false is kept, so calling this every tick leaves one
        // loop running instead of stacking new ones.
        if (loopSound != null && !loopSound.m_7801_()) {
            return;
        }
        loopSound = new ThermalLoopSound(player);
        minecraft.m_91106_().m_120367_(loopSound);
    }

    public static void stopLoop() {
        if (loopSound == null) {
            return;
        }
        loopSound.requestStop();
        Minecraft.m_91087_().m_91106_().m_120399_(loopSound);
        // Clearing the field lets the next ensureLoopPlaying create a fresh instance rather than
        // reusing a stopped one.
        loopSound = null;
    }

    /**
     * Sound instance tied to one player, with volume and pitch taken from ThermalVisionConfig. Its
     * position is copied from that player when it is built and on each m_7788_ call.
     */
    private static final class ThermalLoopSound extends AbstractTickableSoundInstance {
        private final LocalPlayer player;

        private ThermalLoopSound(LocalPlayer player) {
            super(ModSounds.THERMAL_GOGGLES_LOOP.get(), SoundSource.PLAYERS, SoundInstance.m_235150_());
            this.player = player;
            this.f_119578_ = true;
            this.f_119579_ = 0;
            this.f_119573_ = ThermalVisionConfig.LOOP_SOUND_VOLUME;
            this.f_119574_ = ThermalVisionConfig.LOOP_SOUND_PITCH;
            this.f_119582_ = false;
            this.updatePosition();
        }

        @Override
        public void m_7788_() {
            // Stops itself when the player's m_213877_ is true or the state is no longer active,
            // even if stopLoop is never called.
            if (this.player.m_213877_() || !ClientThermalVisionState.isActive()) {
                this.requestStop();
                return;
            }
            this.updatePosition();
        }

        private void updatePosition() {
            this.f_119575_ = this.player.m_20185_();
            this.f_119576_ = this.player.m_20186_();
            this.f_119577_ = this.player.m_20189_();
        }

        private void requestStop() {
            this.m_119609_();
        }
    }
}
