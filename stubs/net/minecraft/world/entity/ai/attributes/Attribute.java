// Stand-in for the game (Minecraft).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {}
