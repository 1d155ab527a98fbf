/*
 * Defines a monster with 48 health, 0.24 speed and 4 attack damage on top of the standard monster
 * attributes, and it adds no goals or behaviour of its own here.
 */
package fr.quasaren.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public final class NeuroBrainEntity extends Monster {
    public NeuroBrainEntity(EntityType<? extends Monster> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder attributes() { return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 48.0).add(Attributes.MOVEMENT_SPEED, 0.24).add(Attributes.ATTACK_DAMAGE, 4.0); }
}
