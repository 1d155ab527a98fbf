// Stand-in for the game (Minecraft).
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * Bare instances, unlike the game's registered attributes.
     */
    public static final Attribute MAX_HEALTH = new Attribute();
    public static final Attribute MOVEMENT_SPEED = new Attribute();
    public static final Attribute ATTACK_DAMAGE = new Attribute();
}
