// Stand-in for the game (Minecraft).
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    @Override public boolean isClientSide() { return false; }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public List<Entity> getAllEntities() { return entities; }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * Flags are ignored and no neighbours update here.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }

    /**
     * Unset positions give null here, where the game gives air.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

    /**
     * Plays nothing here.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
