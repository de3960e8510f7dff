// Stand-in of the game (see README).
package net.minecraft.world.level.material;

/** The world holds no fluids, so every block's fluid state is the empty one. */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean m_76178_() {
        return this == EMPTY;
    }
}
