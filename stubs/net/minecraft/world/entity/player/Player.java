// Stand-in for the game (Minecraft).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level, String name) { super(null, level); this.name = name; }

    public Component getName() { return Component.literal(name); }

    public Inventory getInventory() { return inventory; }

    /**
     * Discards the message; the game delivers it.
     */
    public void sendSystemMessage(Component message) {}
}
