// Stand-in for the game (Minecraft).
package net.minecraft.world.item.component;

public interface TooltipDisplay {}
