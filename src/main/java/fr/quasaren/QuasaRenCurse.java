/*
 * Keeps a curse level for each player on the server, raised by hurt up to 6, cleared by heal and
 * enforced by tick. At level 6, tick puts short darkness and blindness on the player unless they
 * wear the resurrection glasses.
 */
package fr.quasaren;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;

public final class QuasaRenCurse {
    /**
     * Levels live only in this static map, keyed by UUID; an absent entry counts as level 0.
     */
    private static final Map<UUID, Integer> LEVELS = new HashMap<>();
    private QuasaRenCurse() {}

    public static void hurt(ServerPlayer player) {
        // Capped at 6: from 5 a hurt gives 6, and further hurts stay at 6 and resend the level-6
        // message.
        final int level = Math.min(6, LEVELS.getOrDefault(player.getUUID(), 0) + 1);
        LEVELS.put(player.getUUID(), level);
        player.sendOverlayMessage(Component.literal("§4§lYEUX BRISÉS : niveau " + level + " / 6"));
        if (level == 6) {
            player.sendSystemMessage(Component.literal("§cTes yeux sont brisés. Porte les Lunettes de Résurgence ou trouve le Final Witness."));
        }
    }

    public static void heal(ServerPlayer player) {
        LEVELS.remove(player.getUUID());
        player.sendOverlayMessage(Component.literal("§b§lLa Pierre de Résurrection répare ta vision."));
    }

    public static void tick(ServerPlayer player) {
        if (LEVELS.getOrDefault(player.getUUID(), 0) < 6) {
            return;
        }

        if (player.getItemBySlot(EquipmentSlot.HEAD).is(QuasaRen.RESURRECTION_GLASSES)) {
            return;
        }

        // The effects last 30 ticks and hide ambient particles and icons, so they persist only
        // while tick keeps reapplying them.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 30, 0, false, false));
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 30, 0, false, false));
    }
}
