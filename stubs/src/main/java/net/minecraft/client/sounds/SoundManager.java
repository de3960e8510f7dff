// Stand-in of the game (see README).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

import standin.Host;

public class SoundManager {
    private final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

    public void m_120367_(AbstractTickableSoundInstance sound) {
        playing.add(sound);
        Host.playSound(sound.sound(), sound.volume(), sound.pitch());
    }

    public void m_120399_(AbstractTickableSoundInstance sound) {
        if (playing.remove(sound)) {
            Host.print("sound stopped " + sound.sound());
        }
    }

    /** Ticks each playing sound and drops those that stopped themselves. */
    public void tick() {
        for (AbstractTickableSoundInstance sound : List.copyOf(playing)) {
            sound.m_7788_();
            if (sound.isStopped()) {
                m_120399_(sound);
            }
        }
    }
}
