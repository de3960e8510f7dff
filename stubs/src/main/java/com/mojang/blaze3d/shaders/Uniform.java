// Stand-in of the game (see README).
package com.mojang.blaze3d.shaders;

public class Uniform {
    private final String name;
    private float value;

    public Uniform(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public void m_5985_(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.format("%s=%.3f", name, value);
    }
}
