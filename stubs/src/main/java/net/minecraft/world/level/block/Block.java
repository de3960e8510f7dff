// Stand-in of the game (see README).
package net.minecraft.world.level.block;

import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    public static boolean m_49916_(VoxelShape shape) {
        return shape.full();
    }
}
