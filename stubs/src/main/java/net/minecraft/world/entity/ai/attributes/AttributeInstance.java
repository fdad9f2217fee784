package net.minecraft.world.entity.ai.attributes;

/**
 * Stand-in: one entity's value of an attribute (no modifiers).
 */
public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() {
        // Base only; the game's applies modifiers, clamping.
        return baseValue;
    }
}
