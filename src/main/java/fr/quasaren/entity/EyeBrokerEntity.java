/*
 * Defines a pathfinding mob with no goals of its own here, giving it 24 health and 0.23 movement
 * speed.
 */
package fr.quasaren.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public final class EyeBrokerEntity extends PathfinderMob {
    public EyeBrokerEntity(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }
    /**
     * Starts from the standard mob attribute set, so any attribute not added here keeps its
     * default.
     */
    public static AttributeSupplier.Builder attributes() { return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 24.0).add(Attributes.MOVEMENT_SPEED, 0.23); }
}
