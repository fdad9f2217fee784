package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for the game's living entity: health, attributes, equipment, hand swings, and travel
 * from its own input or, while a player controls it, from {@link #getRiddenInput}.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean jumping;
    public float xxa;
    public float yya;
    public float zza;
    public float yBodyRot;
    public float yHeadRot;
    public boolean swinging;
    public int swingTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.STEP_HEIGHT);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    @Override
    public float maxUpStep() {
        return (float) getAttribute(Attributes.STEP_HEIGHT).getValue();
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    /**
     * Damage is dealt on the server only.
     */
    public boolean hurt(DamageSource source, float amount) {
        return level() instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || !isAlive()) {
            return false;
        }
        // Damage lands in full here, with no armour and no invulnerability ticks, and a health of
        // 0 discards the entity at once; the game runs its death sequence instead.
        setHealth(health - amount);
        if (health <= 0.0F) {
            discard();
        }
        return true;
    }

    /**
     * A fall of more than 3 blocks hurts 1 per further block.
     */
    @Override
    public boolean causeFallDamage(double fallDistance, float damageModifier, DamageSource source) {
        boolean passengersHurt = super.causeFallDamage(fallDistance, damageModifier, source);
        // The 3 is fixed here; the game reads the safe fall distance and fall damage multiplier
        // attributes.
        int damage = (int) Math.ceil((fallDistance - 3.0) * damageModifier);
        if (damage > 0) {
            hurt(source, damage);
            return true;
        }
        return passengersHurt;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public boolean isJumping() {
        return jumping;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /**
     * A swing lasts 6 ticks: swingTime is -1 right after it, then counts 0, 1, 2...
     */
    public void swing(InteractionHand hand) {
        // The hand is ignored here; the game records which arm swings.
        swingTime = -1;
        swinging = true;
    }

    @Override
    public void tick() {
        super.tick();
        if (swinging && ++swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
        if (!isPassenger()) {
            Vec3 input = new Vec3(xxa, yya, zza);
            travel(getControllingPassenger() instanceof Player player && isAlive() ? getRiddenInput(player, input) : input);
        }
    }

    protected Vec3 getRiddenInput(Player controller, Vec3 selfInput) {
        return selfInput;
    }

    /**
     * Plain walking: the input, turned by the yaw and scaled by the movement speed (0.02 in the
     * air), is added to the motion; then gravity 0.08 and drag.
     */
    public void travel(Vec3 input) {
        double speed = onGround() ? getAttribute(Attributes.MOVEMENT_SPEED).getValue() * 0.1 : 0.02;
        double sin = Math.sin(Math.toRadians(getYRot()));
        double cos = Math.cos(Math.toRadians(getYRot()));
        setDeltaMovement(getDeltaMovement().add((input.x * cos - input.z * sin) * speed, 0.0, (input.z * cos + input.x * sin) * speed));
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        // Drag is the same on every block here; the game takes it from the friction of the block
        // below, so ice slides further.
        double drag = onGround() ? 0.546 : 0.91;
        setDeltaMovement(motion.x * drag, (motion.y - 0.08) * 0.98, motion.z * drag);
    }
}
