// Stand-in of the game (see README).
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final String category;
    private int clickCount;

    /**
     * keyCode is ignored here; the game's mapping binds to it.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.category = category;
    }

    /** The host's key press. */
    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    @Override
    public String toString() {
        return Component.m_237115_(name).getString() + " (" + Component.m_237115_(category).getString() + ")";
    }
}
