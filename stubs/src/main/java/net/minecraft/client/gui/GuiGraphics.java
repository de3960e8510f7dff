// Stand-in of the game (see README).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Records what is drawn, for the host to print. */
public class GuiGraphics {
    public int fills;
    public final List<String> texts = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        fills++;
    }

    public void m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        texts.add("text '" + text.getString() + "' at " + x + "," + y);
    }
}
