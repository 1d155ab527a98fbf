// Stand-in for the game (Minecraft).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** The stacks held, at most one per slot of the 36. */
    public final List<ItemStack> items = new ArrayList<>();
    private final Player player;

    public Inventory(Player player) { this.player = player; }

    /** False when every slot holds a stack. */
    public boolean add(ItemStack stack) {
        items.removeIf(ItemStack::isEmpty);
        return items.size() < 36 && items.add(stack);
    }

    public boolean contains(ItemStack stack) { return items.stream().anyMatch(held -> held.is(stack.getItem())); }

    /** Adds the stack, or drops it at the player's feet when the inventory is full. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack) && player.level() instanceof ServerLevel level) level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY(), player.getZ(), stack));
    }
}
