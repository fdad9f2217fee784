package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the game's player. Overlay (HUD) messages are kept in {@link #overlayMessages}.
 */
public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    public final List<Component> overlayMessages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    /**
     * Using the item in a hand on an entity.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // Passes straight to the entity's interact; the game's first checks spectator mode and
        // then also tries the held item on the entity.
        return entity.interact(this, hand);
    }
}
