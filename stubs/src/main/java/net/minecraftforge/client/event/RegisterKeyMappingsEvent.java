// Stand-in of the loader (see README).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

import standin.Host;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> mappings;

    public RegisterKeyMappingsEvent(List<KeyMapping> mappings) {
        this.mappings = mappings;
    }

    /**
     * Only collects and prints; the game's options never see it.
     */
    public void register(KeyMapping mapping) {
        mappings.add(mapping);
        Host.print("registered key mapping " + mapping);
    }
}
