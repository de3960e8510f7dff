// Stand-in of the game (see README).
package net.minecraft.client.renderer;

public class ShaderInstance {
}
