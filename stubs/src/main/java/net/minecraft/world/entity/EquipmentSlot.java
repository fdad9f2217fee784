package net.minecraft.world.entity;

/**
 * Stand-in: the slots a living entity holds items in.
 */
public enum EquipmentSlot {
    MAINHAND, OFFHAND, BODY
}
