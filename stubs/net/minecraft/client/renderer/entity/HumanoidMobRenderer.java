// Stand-in for the game (Minecraft).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, S, M> extends MobRenderer<T, S, M> {
    protected HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context, model, shadowRadius); }
}
