// Stand-in of the game (see README).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import standin.Host;

/** Translated text resolves through the mod's lang file; an unknown key shows as the key. */
public final class Component {
    private final String text;
    private final boolean translated;
    private final Object[] args;
    private ChatFormatting color;

    private Component(String text, boolean translated, Object... args) {
        this.text = text;
        this.translated = translated;
        this.args = args;
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, true, args);
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public Component m_130940_(ChatFormatting format) {
        color = format;
        return this;
    }

    /**
     * String.format here keeps colour tags on Component args and takes any specifier; the game
     * uses their plain text and accepts only %s-style ones.
     */
    public String getString() {
        return translated ? String.format(Host.translate(text), args) : text;
    }

    @Override
    public String toString() {
        return (color == null ? "" : "[" + color + "] ") + getString();
    }
}
