// Stand-in of the game (see README).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class PostPass {
    private final ResourceLocation program;
    private final EffectInstance effect;

    public PostPass(ResourceLocation program) {
        this.program = program;
        this.effect = new EffectInstance(program);
    }

    @Override
    public String toString() {
        return program + " " + effect;
    }
}
