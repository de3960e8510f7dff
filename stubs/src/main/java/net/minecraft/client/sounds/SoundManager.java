// Stand-in of the game (see README).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

import standin.Host;

public class SoundManager {
    private final List<AbstractTickableSoundInstance> playing = new ArrayList<>();
    /** Ticks left of each sound that does not loop. */
    private final Map<AbstractTickableSoundInstance, Integer> ticksLeft = new HashMap<>();

    public void m_120367_(AbstractTickableSoundInstance sound) {
        playing.add(sound);
        if (!sound.looping()) {
            ticksLeft.put(sound, Host.soundTicks(sound.sound()));
        }
        Host.playSound(sound.sound(), sound.volume(), sound.pitch());
    }

    public void m_120399_(AbstractTickableSoundInstance sound) {
        ticksLeft.remove(sound);
        if (playing.remove(sound)) {
            Host.print("sound stopped " + sound.sound());
        }
    }

    /** Ticks each playing sound, drops those that stopped themselves, and ends those whose file has played out. */
    public void tick() {
        for (AbstractTickableSoundInstance sound : List.copyOf(playing)) {
            sound.m_7788_();
            if (sound.m_7801_()) {
                m_120399_(sound);
            } else if (ticksLeft.containsKey(sound) && ticksLeft.merge(sound, -1, Integer::sum) <= 0) {
                ticksLeft.remove(sound);
                playing.remove(sound);
                Host.print("sound ended " + sound.sound());
            }
        }
    }
}
