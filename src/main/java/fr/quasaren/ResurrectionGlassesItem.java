/*
 * Equips the glasses on use: on the server a copy of the held stack goes into the head slot, the
 * held stack shrinks by one, and any earlier head item goes back to the inventory.
 */
package fr.quasaren;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ResurrectionGlassesItem extends Item {
    public ResurrectionGlassesItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        final ItemStack glasses = player.getItemInHand(hand);
        // Only the server changes slots; both sides report SUCCESS.
        if (!level.isClientSide()) {
            // The old head item is read before the slot is overwritten, or it would be lost.
            final ItemStack old = player.getItemBySlot(EquipmentSlot.HEAD);
            // The copy is taken before the shrink, so the shrink does not reach the equipped
            // stack.
            player.setItemSlot(EquipmentSlot.HEAD, glasses.copy());
            glasses.shrink(1);
            // A previous helmet goes back to the inventory, or to the ground when it is full; an
            // empty head slot is skipped.
            if (!old.isEmpty()) player.getInventory().placeItemBackInInventory(old);
            player.sendSystemMessage(Component.literal("§bLunettes de Résurgence équipées."));
        }
        return InteractionResult.SUCCESS;
    }
}
