// Stand-in of the game (see README).
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import standin.Host;

public class PostChain {
    private final String name;
    private final List<PostPass> passes = new ArrayList<>();

    /**
     * Reads only pass names; the game's chain also sets up render targets.
     */
    public PostChain(ResourceLocation location) {
        name = location.toString();
        for (JsonElement pass : Host.json(location).getAsJsonArray("passes")) {
            passes.add(new PostPass(new ResourceLocation(pass.getAsJsonObject().get("name").getAsString())));
        }
    }

    public String m_110022_() {
        return name;
    }

    @Override
    public String toString() {
        return name + " " + passes;
    }
}
