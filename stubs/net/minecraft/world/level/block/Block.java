// Stand-in for the game (Minecraft).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Takes no block properties here.
 */
public class Block {
    private final BlockState defaultState = new BlockState();

    public BlockState defaultBlockState() { return defaultState; }
}
