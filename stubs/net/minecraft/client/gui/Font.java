// Stand-in for the game (Minecraft).
package net.minecraft.client.gui;

public class Font {}
