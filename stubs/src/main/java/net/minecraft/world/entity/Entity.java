package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for the game's entity: position, motion, rotation, riding, synched data and a simple
 * block-cell {@link #move}.
 */
public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = RandomSource.create();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean removed;
    private boolean sprinting;
    private boolean shiftKeyDown;
    public float yRotO;
    public boolean horizontalCollision;
    public boolean hurtMarked;
    public double fallDistance;
    public int tickCount;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    /**
     * Only records the old yaw and counts ticks here; the game's entity tick also handles fire,
     * water, portals and more.
     */
    public void tick() {
        yRotO = yRot;
        tickCount++;
    }

    /**
     * A passenger ticks after its vehicle and is then put on its seat.
     */
    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) {
            sitOnVehicle();
        }
    }

    private void sitOnVehicle() {
        Vec3 seat = vehicle.getPassengerRidingPosition(this);
        setPos(seat.x, seat.y, seat.z);
    }

    public boolean startRiding(Entity newVehicle) {
        // Always succeeds here; the game can refuse a ride and then returns false.
        stopRiding();
        vehicle = newVehicle;
        newVehicle.passengers.add(this);
        sitOnVehicle();
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public LivingEntity getControllingPassenger() {
        return null;
    }

    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return position().add(getPassengerAttachmentPoint(passenger, type.getDimensions(), 1.0F));
    }

    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        return new Vec3(0.0, dimensions.height() * scale, 0.0);
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Only a removed entity is invulnerable here; the game also honours the invulnerable flag
        // and the damage types that bypass it.
        return removed;
    }

    /**
     * The base form only hands the fall on to the passengers.
     */
    public boolean causeFallDamage(double fallDistance, float damageModifier, DamageSource source) {
        for (Entity passenger : getPassengers()) {
            passenger.causeFallDamage(fallDistance, damageModifier, source);
        }
        return false;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        // Empty stacks are spawned too and no pickup delay is set here; the game returns null for
        // an empty stack and gives the item its default pickup delay.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public void saveWithoutId(ValueOutput output) {
        // Only the subclass data is written here; the game also saves position, motion, rotation
        // and other base state.
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getRandomX(double scale) {
        return x + type.getDimensions().width() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public double getRandomZ(double scale) {
        return z + type.getDimensions().width() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public AABB getBoundingBox() {
        return boxAt(x, y, z);
    }

    private AABB boxAt(double px, double py, double pz) {
        double half = type.getDimensions().width() / 2.0;
        return new AABB(px - half, py, pz - half, px + half, py + type.getDimensions().height(), pz + half);
    }

    public boolean onGround() {
        return onGround;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        setDeltaMovement(new Vec3(dx, dy, dz));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    protected void setRot(float yRot, float xRot) {
        setYRot(yRot % 360.0F);
        setXRot(xRot % 360.0F);
    }

    /**
     * Yaw 0 looks south (+Z), yaw 90 west (-X); pitch 90 looks down.
     */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * Moves axis by axis, y first. A solid block cell stops the move on that axis: falling onto
     * one lands on its top (and hands the fall to {@link #causeFallDamage}), running into one
     * sets {@link #horizontalCollision}, unless the entity is on the ground (or lands in this
     * move) and can step up onto its top within {@link #maxUpStep}. A cell that the entity's box
     * already overlaps stops nothing.
     */
    public void move(MoverType moverType, Vec3 movement) {
        AABB from = getBoundingBox();
        double newY = y + movement.y;
        boolean verticalHit = collides(boxAt(x, newY, z), from);
        if (verticalHit) {
            newY = movement.y < 0 && !collides(boxAt(x, Math.floor(newY) + 1, z), from) ? Math.floor(newY) + 1 : y;
            deltaMovement = new Vec3(deltaMovement.x, 0.0, deltaMovement.z);
        }
        boolean lands = verticalHit && movement.y < 0;
        boolean grounded = onGround || lands;
        double liftX = lift(x + movement.x, newY, z, grounded, from);
        double newX = liftX < 0 ? x : x + movement.x;
        newY += Math.max(liftX, 0);
        double liftZ = lift(newX, newY, z + movement.z, grounded, from);
        double newZ = liftZ < 0 ? z : z + movement.z;
        newY += Math.max(liftZ, 0);
        horizontalCollision = newX != x + movement.x || newZ != z + movement.z;
        onGround = lands;
        if (onGround && fallDistance > 0) {
            causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            fallDistance = 0;
        } else if (!onGround && movement.y < 0) {
            fallDistance -= movement.y;
        }
        setPos(newX, newY, newZ);
    }

    public float maxUpStep() {
        return 0.0F;
    }

    /**
     * How far the box at the given place must be lifted to be free: 0 if it is free, the step
     * onto the top of the cell it runs into if a grounded entity may take it, else -1.
     */
    private double lift(double px, double py, double pz, boolean grounded, AABB from) {
        if (!collides(boxAt(px, py, pz), from)) {
            return 0;
        }
        double top = Math.floor(py) + 1;
        return grounded && top - py <= maxUpStep() && !collides(boxAt(px, top, pz), from) ? top - py : -1;
    }

    private boolean collides(AABB box, AABB from) {
        for (int bx = (int) Math.floor(box.minX()); bx < box.maxX(); bx++) {
            for (int by = (int) Math.floor(box.minY()); by < box.maxY(); by++) {
                for (int bz = (int) Math.floor(box.minZ()); bz < box.maxZ(); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    boolean inside = from.intersects(new AABB(bx, by, bz, bx + 1, by + 1, bz + 1));
                    // Any non-empty collision shape blocks the whole cell here, unlike the game,
                    // which collides against the exact shapes.
                    if (!inside && !level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
