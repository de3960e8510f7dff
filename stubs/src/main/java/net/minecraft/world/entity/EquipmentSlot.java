// Stand-in of the game (see README).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    HEAD
}
