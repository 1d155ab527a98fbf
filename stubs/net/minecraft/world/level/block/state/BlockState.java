// Stand-in for the game (Minecraft).
package net.minecraft.world.level.block.state;

public class BlockState {}
