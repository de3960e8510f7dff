// Stand-in of the game (see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Keeps each vertex's transformed position; colour, texture and light are not used. */
public class BufferBuilder {
    private final List<Vector3f> vertices = new ArrayList<>();

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        vertices.add(matrix.transformPosition(new Vector3f(x, y, z)));
        return this;
    }

    /**
     * Colour is dropped, as are UV and light below; the game's builder stores them in the vertex.
     */
    public BufferBuilder m_85950_(float red, float green, float blue, float alpha) {
        return this;
    }

    public BufferBuilder m_7421_(float u, float v) {
        return this;
    }

    public BufferBuilder m_85969_(int packedLight) {
        return this;
    }

    public void m_5752_() {
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(List.copyOf(vertices));
    }

    public record RenderedBuffer(List<Vector3f> vertices) {
    }
}
