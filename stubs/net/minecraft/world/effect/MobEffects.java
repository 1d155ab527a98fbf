// Stand-in for the game (Minecraft).
package net.minecraft.world.effect;

/**
 * Plain effects, not the game's Holder references.
 */
public final class MobEffects {
    public static final MobEffect DARKNESS = new MobEffect();
    public static final MobEffect BLINDNESS = new MobEffect();
    public static final MobEffect NIGHT_VISION = new MobEffect();
}
