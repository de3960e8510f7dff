// Stand-in of the game (see README).
package net.minecraft.util;

public class RandomSource {
}
