// Stand-in for the game (Minecraft).
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent ENDERMAN_STARE = new SoundEvent();
    public static final SoundEvent WARDEN_HEARTBEAT = new SoundEvent();
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent();
}
