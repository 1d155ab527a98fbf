/*
 * An item that opens the archive screen when used, only on the client side, and whose tooltip
 * lists four fixed lines rating each archived creature.
 */
package fr.quasaren;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class ArchiveBookItem extends Item {
    public ArchiveBookItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The screen opens through ArchiveScreen, so this class names no client class and loads on a
        // dedicated server too.
        if (level.isClientSide()) ArchiveScreen.open();
        // Returned on both sides, whether or not the screen was opened here.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        // Lines are literal text rather than translation keys; each § pair is a legacy formatting
        // code that sets the colour of the text after it.
        lines.accept(Component.literal("§4THE STALKER §8— §cDangerosité : EXTRÊME | Neutralité : AUCUNE"));
        lines.accept(Component.literal("§dNEUROBRAIN §8— §dDangerosité : ÉLEVÉE | Neutralité : AUCUNE"));
        lines.accept(Component.literal("§6EYE BROKER §8— §eDangerosité : INCERTAINE | Neutralité : CONDITIONNELLE"));
        lines.accept(Component.literal("§bF_ I N A L WITNESS §8— §bAllié probable après la fin."));
    }
}
