// Stand-in for the game (Minecraft).
package net.minecraft.commands;

public interface CommandBuildContext {}
