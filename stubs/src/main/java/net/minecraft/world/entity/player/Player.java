// Stand-in of the game (see README).
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean spectator;

    public Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * A plain flag here; the game reads the game mode.
     */
    public boolean m_5833_() {
        return spectator;
    }
}
