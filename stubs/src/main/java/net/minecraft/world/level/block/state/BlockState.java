// Stand-in of the game (see README).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Air, a stone-like full opaque block, and a glass-like full block that does not occlude. */
public final class BlockState {
    public static final BlockState AIR = new BlockState(false, false);
    public static final BlockState STONE = new BlockState(true, true);
    public static final BlockState GLASS = new BlockState(true, false);
    private final boolean solid;
    private final boolean occludes;

    private BlockState(boolean solid, boolean occludes) {
        this.solid = solid;
        this.occludes = occludes;
    }

    public boolean m_60795_() {
        return !solid;
    }

    public FluidState m_60819_() {
        return FluidState.EMPTY;
    }

    public boolean m_60815_() {
        return occludes;
    }

    public VoxelShape m_60768_(Level level, BlockPos pos) {
        return new VoxelShape(solid);
    }
}
