// Stand-in of the game (see README).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    protected boolean f_119578_;
    protected int f_119579_;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected boolean f_119582_;
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;
    private final SoundEvent sound;
    private boolean stopped;

    /**
     * source and random are not kept, unlike the game's instance, which stores both.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
    }

    public abstract void m_7788_();

    protected final void m_119609_() {
        stopped = true;
    }

    public boolean m_7801_() {
        return stopped;
    }

    public boolean looping() {
        return f_119578_;
    }

    public SoundEvent sound() {
        return sound;
    }

    public float volume() {
        return f_119573_;
    }

    public float pitch() {
        return f_119574_;
    }
}
