// Stand-in of the game (see README).
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean full) {
}
