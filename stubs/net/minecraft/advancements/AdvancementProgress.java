// Stand-in for the game (Minecraft).
package net.minecraft.advancements;

public record AdvancementProgress(boolean isDone) {}
