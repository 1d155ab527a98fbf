// Stand-in for the game (Minecraft).
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); registerGoals(); }

    /**
     * Returns an empty builder here, unlike the game, which starts it with base mob attributes
     * such as follow range.
     */
    public static AttributeSupplier.Builder createMobAttributes() { return new AttributeSupplier.Builder(); }

    protected void registerGoals() {}

    public void setTarget(LivingEntity target) { this.target = target; }

    public boolean isNoAi() { return noAi; }

    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    /** A hit lands on a living target. */
    public boolean doHurtTarget(ServerLevel level, Entity target) { return target instanceof LivingEntity; }

    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
