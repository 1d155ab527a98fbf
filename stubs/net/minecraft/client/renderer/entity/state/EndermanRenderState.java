// Stand-in for the game (Minecraft).
package net.minecraft.client.renderer.entity.state;

public class EndermanRenderState {}
