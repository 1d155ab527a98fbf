// Stand-in for the game (Minecraft).
package net.minecraft.client.model.geom;

public class ModelPart {}
