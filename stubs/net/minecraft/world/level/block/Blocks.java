// Stand-in for the game (Minecraft).
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block OBSIDIAN = new Block();
    public static final Block CRYING_OBSIDIAN = new Block();
}
