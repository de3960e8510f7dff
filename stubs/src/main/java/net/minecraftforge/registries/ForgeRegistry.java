// Stand-in of the loader (see README).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

import standin.Host;

public class ForgeRegistry<V> {
    private final String kind;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(String kind) {
        this.kind = kind;
    }

    public void register(ResourceLocation id, V value) {
        entries.put(id, value);
        Host.print("registered " + kind + " " + id);
    }

    /**
     * Unknown ids give null; the loader's registry gives its default, air for items.
     */
    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }

    public Set<ResourceLocation> getKeys() {
        return entries.keySet();
    }

    public ResourceLocation getKey(V value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
