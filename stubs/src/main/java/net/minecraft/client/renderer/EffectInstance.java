// Stand-in of the game (see README).
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.shaders.Uniform;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import standin.Host;

/** The game's own programs are not here, so theirs have no uniforms. */
public class EffectInstance {
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    /**
     * Reads only uniform names and first values; the game's instance also loads and links the
     * programs' shaders.
     */
    public EffectInstance(ResourceLocation program) {
        if (program.m_135827_().equals("minecraft")) {
            return;
        }
        ResourceLocation json = new ResourceLocation(program.m_135827_(), "shaders/program/" + program.m_135815_() + ".json");
        for (JsonElement element : Host.json(json).getAsJsonArray("uniforms")) {
            JsonObject uniform = element.getAsJsonObject();
            String name = uniform.get("name").getAsString();
            uniforms.put(name, new Uniform(name, uniform.getAsJsonArray("values").get(0).getAsFloat()));
        }
    }

    public Uniform m_108952_(String name) {
        return uniforms.get(name);
    }

    @Override
    public String toString() {
        return uniforms.values().toString();
    }
}
