// Stand-in for the game (Minecraft).
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    private ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /**
     * EMPTY gives null; the game gives air when empty.
     */
    public Item getItem() { return item; }

    public boolean is(Item item) { return !isEmpty() && this.item == item; }

    public boolean isEmpty() { return item == null || count <= 0; }

    public ItemStack copy() { return new ItemStack(item, count); }

    public void shrink(int amount) { count -= amount; }
}
