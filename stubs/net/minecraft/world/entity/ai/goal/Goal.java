// Stand-in for the game (Minecraft).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
