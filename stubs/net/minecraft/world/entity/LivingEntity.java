// Stand-in for the game (Minecraft).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, Integer> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    /**
     * Keeps only the duration and always replaces an earlier effect of the same kind; the game
     * weighs amplifier and length.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect.duration()); return true; }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    @Override public void tick() {
        super.tick();
        effects.replaceAll((effect, ticks) -> ticks - 1);
        // An infinite duration of -1 is removed on the first tick here, where the game keeps it.
        effects.values().removeIf(ticks -> ticks <= 0);
        aiStep();
    }

    public void aiStep() {}
}
