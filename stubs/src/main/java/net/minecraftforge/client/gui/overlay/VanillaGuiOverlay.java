// Stand-in of the loader (see README).
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    CROSSHAIR,
    HOTBAR,
    CHAT_PANEL;

    public VanillaGuiOverlay type() {
        return this;
    }
}
