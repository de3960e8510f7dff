// Stand-in of the game (see README).
package com.mojang.blaze3d.platform;

/** A 1280 by 720 window at GUI scale 3. */
public class Window {
    public int m_85445_() {
        return 427;
    }

    public int m_85446_() {
        return 240;
    }
}
