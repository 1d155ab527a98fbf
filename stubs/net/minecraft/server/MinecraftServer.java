// Stand-in for the game (Minecraft).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        // Only the overworld and the End exist here; the game also has the Nether.
        levels.put(Level.OVERWORLD, new ServerLevel());
        levels.put(Level.END, new ServerLevel());
    }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public PlayerList getPlayerList() { return playerList; }

    public ServerAdvancementManager getAdvancements() { return advancements; }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** Ticks every entity of every level, then fires the end of the tick. */
    public void tick() {
        for (ServerLevel level : levels.values()) for (Entity entity : new ArrayList<>(level.getAllEntities())) entity.tick();
        // No start-of-tick event fires here.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
