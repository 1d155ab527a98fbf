/*
 * Defines a monster that hunts the nearest visible player and applies the curse's hurt on each
 * landed hit. On the server, tick announces its distance and runs a repeating 240-tick voice
 * cycle, and aiStep fires a jumpscare at most every 200 ticks. Once per instance, a player
 * crouching within 6 blocks with the archive book in the main hand freezes it for 160 ticks.
 * During that time aiStep returns early, and tick skips the haunting because AI is off.
 */
package fr.quasaren.entity;

import fr.quasaren.QuasaRen;
import fr.quasaren.QuasaRenCurse;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class StalkerEntity extends Monster {
    /**
     * The tick at or after which the next jumpscare may fire. It starts at 0, so the first player
     * found in range triggers one at once.
     */
    private int nextJumpscareTick;
    private boolean ritualUsed;
    /**
     * The tick at which the freeze ends. A value of 0 means no freeze is pending.
     */
    private int ritualEndTick;

    public StalkerEntity(EntityType<? extends Monster> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder attributes() { return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 34.0).add(Attributes.MOVEMENT_SPEED, 0.31).add(Attributes.ATTACK_DAMAGE, 7.0); }
    @Override protected void registerGoals() { goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.12, false)); targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true)); }
    /**
     * The curse applies only when the vanilla hit lands and the target is a server player.
     */
    @Override public boolean doHurtTarget(ServerLevel level, Entity target) { boolean hit = super.doHurtTarget(level, target); if (hit && target instanceof ServerPlayer sp) QuasaRenCurse.hurt(sp); return hit; }

    @Override public void aiStep() {
        // Frozen while the one-time archive ritual lasts
        if (ritualEndTick > tickCount) return;
        // Runs on the first step after the freeze expires. It turns AI back on and clears the end
        // tick so this happens once.
        if (ritualEndTick != 0) { setNoAi(false); ritualEndTick = 0; }
        super.aiStep();
        if (level().isClientSide() || !(level() instanceof ServerLevel sl)) return;
        // 36 is 6 squared, so the ritual range is 6 blocks. Returning right away skips the
        // jumpscare check on this step.
        if (!ritualUsed) for (ServerPlayer p : sl.players()) if (distanceToSqr(p) <= 36.0 && p.isShiftKeyDown() && p.getMainHandItem().is(QuasaRen.ARCHIVE_BOOK)) { ritualUsed = true; ritualEndTick = tickCount + 160; setTarget(null); setNoAi(true); p.sendOverlayMessage(Component.literal("§b§lL'Archive brise son regard...")); sl.playSound(null, p.getX(), p.getY(), p.getZ(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.2f, 1.8f); return; }
        // 64 is 8 squared. Only the first player found within 8 blocks is hit, and then the
        // 200-tick cooldown is set.
        if (tickCount >= nextJumpscareTick) for (ServerPlayer p : sl.players()) if (distanceToSqr(p) <= 64.0) { QuasaRen.triggerJumpscare(p); nextJumpscareTick = tickCount + 200; break; }
    }

    @Override public void tick() {
        super.tick();
        if (level().isClientSide() || !(level() instanceof ServerLevel sl) || isNoAi()) return;
        // The position within a 240-tick cycle. For example, tickCount 315 gives 75, which plays
        // the second "Cou" at pitch 0.95.
        int t = tickCount % 240;
        // Announces the distance at tick 2 and then every 80 ticks.
        if (tickCount == 2 || tickCount % 80 == 0) announceDistance(sl);
        if (t == 40) speak(sl, "Tu vas mourir", 0.65f);
        if (t == 60) speak(sl, "Cou", 0.75f);
        if (t == 75) speak(sl, "Cou", 0.95f);
        if (t == 90) speak(sl, "Cou", 1.15f);
        if (t == 105) speak(sl, "Cou", 1.35f);
        if (t == 120) speak(sl, "Cou", 1.55f);
    }

    private void announceDistance(ServerLevel sl) {
        for (ServerPlayer p : sl.players()) {
            // The distance is rounded to whole blocks. For example, a squared distance of 50 gives
            // about 7.07, which rounds to 7. Players beyond 128 blocks get no message.
            int d = (int) Math.round(Math.sqrt(distanceToSqr(p)));
            if (d <= 128) p.sendOverlayMessage(Component.literal("§4Herobrine est à " + d + " blocs de vous."));
        }
    }

    private void speak(ServerLevel sl, String word, float pitch) {
        boolean done = false;
        for (ServerPlayer p : sl.players()) {
            if (distanceToSqr(p) <= 96.0 * 96.0) {
                done = true;
                p.sendOverlayMessage(Component.literal("§4§lHerobrine : " + word));
                sl.playSound(null, p.getX(), p.getY(), p.getZ(), SoundEvents.ENDERMAN_STARE, SoundSource.PLAYERS, 0.95f, pitch);
            }
        }
        // The heartbeat plays once at the entity's own position, and only if at least one player
        // was within 96 blocks.
        if (done) sl.playSound(null, getX(), getY(), getZ(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 0.8f, pitch);
    }
}
