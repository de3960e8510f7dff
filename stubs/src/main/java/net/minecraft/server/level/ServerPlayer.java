// Stand-in of the game (see README).
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import standin.Host;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * Prints here instead of sending to the player's client.
     */
    public void m_5661_(Component message, boolean overActionBar) {
        Host.print((overActionBar ? "action bar: " : "chat: ") + message.getString());
    }
}
