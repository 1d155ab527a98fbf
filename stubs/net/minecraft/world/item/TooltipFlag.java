// Stand-in for the game (Minecraft).
package net.minecraft.world.item;

public interface TooltipFlag {}
