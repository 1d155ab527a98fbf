// Stand-in for the game (Minecraft).
package net.minecraft.sounds;

public enum SoundSource { HOSTILE, PLAYERS }
