// Stand-in for the game (Minecraft).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** Each message received, "[chat] " or "[overlay] " before its text. */
    public final List<String> received = new ArrayList<>();
    /** The operator level, 0 (none) to 4. */
    public int permissionLevel;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    @Override public ServerLevel level() { return (ServerLevel) level; }

    @Override public void sendSystemMessage(Component message) { received.add("[chat] " + message.getString()); }

    public void sendOverlayMessage(Component message) { received.add("[overlay] " + message.getString()); }

    public PlayerAdvancements getAdvancements() { return advancements; }

    /**
     * Only moves the player between level lists and sets its position; relatives, rotations and
     * the camera flag are ignored here.
     */
    public boolean teleportTo(ServerLevel to, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean resetCamera) {
        level().getAllEntities().remove(this);
        to.addFreshEntity(this);
        level = to;
        setPos(x, y, z);
        return true;
    }
}
