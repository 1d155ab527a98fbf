// Stand-in for the game (Minecraft).
package net.minecraft.world.entity;

public enum EntitySpawnReason { COMMAND, TRIGGERED }
