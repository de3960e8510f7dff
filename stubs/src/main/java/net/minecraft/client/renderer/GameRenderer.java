// Stand-in of the game (see README).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR_TEX_LIGHTMAP = new ShaderInstance();
    private PostChain postEffect;

    public static ShaderInstance m_172835_() {
        return POSITION_COLOR_TEX_LIGHTMAP;
    }

    /** Throws when the chain or one of its programs is not in the resources. */
    public void m_109128_(ResourceLocation location) {
        postEffect = new PostChain(location);
    }

    public void m_109086_() {
        postEffect = null;
    }

    public String describeEffect() {
        return "post effect: " + (postEffect == null ? "none" : postEffect);
    }
}
