/*
 * Defines a rideable mob whose saddle flag, installed block, drift stage, boost ticks and roll
 * angle live in synched entity data so clients can see them. Right-clicking installs one block or
 * a saddle, sneak-right-clicking drops the block first and then the saddle, and otherwise an
 * unridden cube is mounted. While a living rider is aboard, travel feeds the rider's input to a
 * DriftMechanicHandler and moves the cube with acceleration, top speed, friction and gravity read
 * from the installed block through BlockFrictionModifier. On the server each tick copies the
 * handler's drift stage, boost ticks and roll into synched data for the renderer.
 */
package com.drabevo.entity;

import com.drabevo.client.particle.DriftBoostParticleHandler;
import com.drabevo.physics.BlockFrictionModifier;
import com.drabevo.physics.DriftMechanicHandler;
import com.drabevo.physics.DriftState;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Rideable Sulfur Cube entity.
 * Holds a saddle and an installed block, whose properties drive the ridden drift physics.
 */
public class SulfurCubeEntity extends PathfinderMob {
    /**
     * Default false, set in defineSynchedData; saved and loaded under the key "Saddled".
     */
    private static final EntityDataAccessor<Boolean> SADDLED =
            SynchedEntityData.defineId(SulfurCubeEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Empty means no block; mobInteract installs a count-1 copy, and the value is saved only when
     * non-empty.
     */
    private static final EntityDataAccessor<ItemStack> INSTALLED_BLOCK =
            SynchedEntityData.defineId(SulfurCubeEntity.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Carries DriftState as its int level; getDriftState converts it back with fromLevel.
     */
    private static final EntityDataAccessor<Integer> DRIFT_STAGE =
            SynchedEntityData.defineId(SulfurCubeEntity.class, EntityDataSerializers.INT);
    /**
     * Written from the handler in tick; the renderer copies it into its render state.
     */
    private static final EntityDataAccessor<Integer> BOOST_TICKS =
            SynchedEntityData.defineId(SulfurCubeEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> ROLL_ANGLE =
            SynchedEntityData.defineId(SulfurCubeEntity.class, EntityDataSerializers.FLOAT);

    /**
     * Per-cube physics state, updated in travel and read in tick and travel, so each cube drifts
     * on its own.
     */
    private final DriftMechanicHandler driftMechanicHandler = new DriftMechanicHandler();

    public SulfurCubeEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SADDLED, false);
        builder.define(INSTALLED_BLOCK, ItemStack.EMPTY);

        // These defaults match the initial values of SulfurCubeRenderState.
        builder.define(DRIFT_STAGE, DriftState.NONE.getLevel());
        builder.define(BOOST_TICKS, 0);
        builder.define(ROLL_ANGLE, 0.0F);
    }

    public boolean isSaddled() {
        return this.entityData.get(SADDLED);
    }

    public void setSaddled(boolean saddled) {
        this.entityData.set(SADDLED, saddled);
    }

    public ItemStack getInstalledBlock() {
        return this.entityData.get(INSTALLED_BLOCK);
    }

    public void setInstalledBlock(ItemStack stack) {
        // Stores a copy so later changes to the passed stack, such as a shrink, don't alter the
        // synched value.
        this.entityData.set(INSTALLED_BLOCK, stack.copy());
    }

    public DriftState getDriftState() {
        return DriftState.fromLevel(this.entityData.get(DRIFT_STAGE));
    }

    public int getBoostTicks() {
        return this.entityData.get(BOOST_TICKS);
    }

    public float getRollAngle() {
        return this.entityData.get(ROLL_ANGLE);
    }

    @Override
    public boolean isPickable() {
        // Stays targetable until removed, which lets players interact with it.
        return !this.isRemoved();
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        // Raises the seat by 0.65 per unit of scale; at scale 1 the rider sits 0.65 blocks above
        // the default point.
        return super.getPassengerAttachmentPoint(passenger, dimensions, scale).add(0, 0.65D * scale, 0);
    }

    @Override
    public LivingEntity getControllingPassenger() {
        // Any living first passenger steers; with no passenger or a non-living one this returns
        // null, and travel falls back to default movement.
        if (this.getFirstPassenger() instanceof LivingEntity livingPassenger) {
            return livingPassenger;
        }
        return null;
    }

    /**
     * Hands the rider's input to travel, which reads x as sideways and z as forward.
     */
    @Override
    protected Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        // Vertical input is always zero, so riding input never lifts the cube.
        return new Vec3(player.xxa, 0.0D, player.zza);
    }

    @Override
    public void tick() {
        super.tick();

        // The server always takes the else branch, so its handler values are what synched data
        // sends to clients.
        if (this.level().isClientSide() && this.isVehicle()) {
            // Client-side drift and boost particles while ridden
            DriftBoostParticleHandler.tickClientParticles(this);
        } else {
            // Copy the drift handler's state into synched data for rendering
            this.entityData.set(DRIFT_STAGE, driftMechanicHandler.getCurrentDriftState().getLevel());
            this.entityData.set(BOOST_TICKS, driftMechanicHandler.getActiveBoostTicks());
            this.entityData.set(ROLL_ANGLE, driftMechanicHandler.getCurrentRollAngle());
        }
    }

    /**
     * Ridden movement. Follows the passenger's facing, feeds the input to the drift handler and
     * applies the installed block's acceleration, top speed and friction.
     */
    @Override
    public void travel(Vec3 travelVector) {
        // The pattern match also rejects a null controller, so only a living rider gets the custom
        // movement.
        if (this.isAlive() && this.isVehicle() && this.getControllingPassenger() instanceof LivingEntity passenger) {
            // Follow the passenger's yaw, with half of its pitch
            this.setYRot(passenger.getYRot());
            // Setting the previous yaw too keeps the cube from interpolating between its old
            // heading and the rider's.
            this.yRotO = this.getYRot();
            // Half the rider's pitch: looking down 60 degrees gives the cube 30.
            this.setXRot(passenger.getXRot() * 0.5F);
            this.setRot(this.getYRot(), this.getXRot());

            // z is forward and x sideways, in the order getRiddenInput builds the vector.
            float forwardInput = (float) travelVector.z;
            float sidewaysInput = (float) travelVector.x;

            // Pipe character inputs down into our logic manager
            driftMechanicHandler.updatePhysics(this, this.getInstalledBlock(), forwardInput, sidewaysInput);
            // Rebuilt each tick from the same installed block just passed to updatePhysics.
            BlockFrictionModifier physics = BlockFrictionModifier.fromItemStack(this.getInstalledBlock());

            if (forwardInput == 0.0F && sidewaysInput == 0.0F) {
                // Drift slowly shedding speed if no input is given
                Vec3 vel = this.getDeltaMovement();
                // Keeps 85% per tick: 0.4 falls to 0.34, then about 0.289; vertical speed is
                // untouched.
                this.setDeltaMovement(vel.x * 0.85D, vel.y, vel.z * 0.85D);
            } else {
                // The look vector includes the halved pitch, so its horizontal part shrinks; at 30
                // degrees it is about 0.866 long. Only forward input scales thrust, so sideways
                // input alone adds none but still skips the coasting branch.
                Vec3 look = this.getLookAngle();

                // Force additional thrust application if actively inside boost frames
                double speedMultiplier = physics.getAcceleration()
                        * (driftMechanicHandler.getActiveBoostTicks() > 0 ? 1.8D : 1.0D);

                Vec3 accelVec = new Vec3(
                        look.x * forwardInput * speedMultiplier,
                        0.0D,
                        look.z * forwardInput * speedMultiplier
                );

                // Integrate velocity
                Vec3 currentVel = this.getDeltaMovement();
                Vec3 newVel = currentVel.add(accelVec);

                // Enforce max velocity around physical block attributes
                double maxSpeed = physics.getMaxSpeed() * (driftMechanicHandler.getActiveBoostTicks() > 0 ? 1.6D : 1.0D);
                double horizontalSpeed = Math.sqrt(newVel.x * newVel.x + newVel.z * newVel.z);

                if (horizontalSpeed > maxSpeed) {
                    // Scales x and z together to keep direction: (0.6, 0.8) has speed 1.0, and
                    // with a cap of 0.5 becomes (0.3, 0.4); y is left alone.
                    double scale = maxSpeed / horizontalSpeed;
                    newVel = new Vec3(newVel.x * scale, newVel.y, newVel.z * scale);
                }

                // Apply block-specific slide friction factor
                this.setDeltaMovement(newVel.x * physics.getFriction(), newVel.y, newVel.z * physics.getFriction());
            }

            // Ridden movement bypasses the default travel and its gravity, so the installed
            // block's gravity is added here while the cube is in the air.
            if (!this.onGround()) {
                Vec3 vel = this.getDeltaMovement();
                // Subtracted once per airborne tick; gravity 0.08 takes a vertical speed of 0 to
                // -0.08, then -0.16.
                this.setDeltaMovement(vel.x, vel.y - physics.getGravity(), vel.z);
            }

            // Nothing else moves the cube this tick.
            this.move(MoverType.SELF, this.getDeltaMovement());
            // Returning skips super.travel, so the default movement does not run a second time.
            return;
        }

        // Unridden or dead cubes use the default mob movement.
        super.travel(travelVector);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack heldItem = player.getItemInHand(hand);

        // Sneak-use removes one thing per click, the installed block before the saddle.
        if (player.isSecondaryUseActive()) {
            if (!this.getInstalledBlock().isEmpty()) {
                // Only the server spawns the drop and changes state; the client still returns
                // SUCCESS for the same click.
                if (this.level() instanceof ServerLevel serverLevel) {
                    // Copies before clearing so the dropped item is separate from the synched
                    // value.
                    this.spawnAtLocation(serverLevel, this.getInstalledBlock().copy());
                    this.setInstalledBlock(ItemStack.EMPTY);
                }
                return InteractionResult.SUCCESS;
            } else if (this.isSaddled()) {
                if (this.level() instanceof ServerLevel serverLevel) {
                    this.spawnAtLocation(serverLevel, new ItemStack(Items.SADDLE));
                    this.setSaddled(false);
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }

        // Any block item installs when the slot is empty; a full slot lets the click fall through
        // to the branches below.
        if (heldItem.getItem() instanceof BlockItem && this.getInstalledBlock().isEmpty()) {
            ItemStack insertedStack = heldItem.copy();
            // Only one unit is installed, even from a stack of 64.
            insertedStack.setCount(1);
            this.setInstalledBlock(insertedStack);
            // Players who can build instantly keep their held item.
            if (!player.getAbilities().instabuild) {
                heldItem.shrink(1);
            }
            return InteractionResult.SUCCESS;
        } else if (heldItem.is(Items.SADDLE) && !this.isSaddled()) {
            if (!player.getAbilities().instabuild) {
                heldItem.shrink(1);
            }
            this.setSaddled(true);
            return InteractionResult.SUCCESS;
        } else if (!this.isVehicle()) {
            if (!this.level().isClientSide()) {
                player.startRiding(this);
            }
            return InteractionResult.SUCCESS;
        }

        // A ridden cube hands the click to the default mob handling.
        return super.mobInteract(player, hand);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Saddled", this.isSaddled());
        // An empty block is not written, so on load the key is absent and the slot stays empty.
        if (!this.getInstalledBlock().isEmpty()) {
            output.store("InstalledBlock", ItemStack.CODEC, this.getInstalledBlock());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing key loads as unsaddled.
        this.setSaddled(input.getBooleanOr("Saddled", false));
        input.read("InstalledBlock", ItemStack.CODEC).ifPresent(this::setInstalledBlock);
    }
}
