// Stand-in of the game (see README).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.resources.ResourceLocation;

import standin.Host;

public final class BufferUploader {
    private BufferUploader() {
    }

    /**
     * Prints a line instead of drawing, unlike the game.
     */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        ResourceLocation texture = RenderSystem.boundTexture();
        Host.print("draw " + texture + ": " + buffer.vertices().size() / 4 + " quads"
                + (Host.resource(texture) == null ? " (missing texture)" : ""));
    }
}
