// Stand-in of the game (see README).
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    IRON
}
