// Stand-in for the game (Minecraft).
package net.minecraft.world;

public enum InteractionResult { SUCCESS, SUCCESS_SERVER, PASS }
