/*
 * Defines a pathfinding mob that chases and melees the nearest visible player. A player who
 * right-clicks it on the server while holding a resurrection stone uses up one stone, gets the
 * curse's heal, and receives a chat message.
 */
package fr.quasaren.entity;

import fr.quasaren.QuasaRen;
import fr.quasaren.QuasaRenCurse;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class FinalWitnessEntity extends PathfinderMob {
    public FinalWitnessEntity(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }
    /**
     * The base mob set has no attack damage, so it is added here for the melee goal to use. Health
     * is set to 90 and speed to 0.32.
     */
    public static AttributeSupplier.Builder attributes() { return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 90.0).add(Attributes.MOVEMENT_SPEED, 0.32).add(Attributes.ATTACK_DAMAGE, 9.0); }
    /**
     * The melee goal moves at 1.1 times base speed and, with false, stops chasing a target it
     * cannot see. The targeting goal also requires line of sight.
     */
    @Override protected void registerGoals() { goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.1, false)); targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true)); }
    /**
     * Clients and non-server players fall through to default handling, so the stone is shrunk and
     * the heal runs only on the server. Any other held item also falls through.
     */
    @Override protected InteractionResult mobInteract(Player player, InteractionHand hand) { ItemStack held = player.getItemInHand(hand); if (level().isClientSide() || !(player instanceof ServerPlayer sp)) return super.mobInteract(player, hand); if (held.is(QuasaRen.RESURRECTION_STONE)) { held.shrink(1); QuasaRenCurse.heal(sp); sp.sendSystemMessage(Component.literal("§bFinal Witness : La lumière revient.")); return InteractionResult.SUCCESS_SERVER; } return super.mobInteract(player, hand); }
}
