/*
 * Cures another player: used on a server-side player, it uses up one stone, clears that player's
 * curse level and tells the user whose sight was restored.
 */
package fr.quasaren;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ResurrectionStoneItem extends Item {
    public ResurrectionStoneItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player healer, LivingEntity target, InteractionHand hand) {
        // Only a server-side player target counts; other entities, and every client-side call,
        // return PASS and nothing is consumed.
        if (!target.level().isClientSide() && target instanceof ServerPlayer friend) {
            // One stone is consumed per cure, even if the target had no curse level.
            stack.shrink(1);
            QuasaRenCurse.heal(friend);
            healer.sendSystemMessage(Component.literal("§bTu as rendu la vue à " + friend.getName().getString() + "."));
            return InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.PASS;
    }
}
