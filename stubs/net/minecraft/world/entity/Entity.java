// Stand-in for the game (Minecraft).
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    protected Level level;
    private double x, y, z;
    private boolean shiftKeyDown;
    private final Set<String> tags = new HashSet<>();
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public Set<String> getTags() { return tags; }

    /**
     * No limit here; the game refuses tags past 1024.
     */
    public boolean addTag(String tag) { return tags.add(tag); }

    /**
     * Plays nothing here.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}

    /**
     * Only counts ticks here; nothing moves.
     */
    public void tick() { tickCount++; }
}
