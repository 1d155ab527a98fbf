// Stand-in for the game (Minecraft).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S, M> extends EntityRenderer<T, S> {
    /**
     * The model and shadow radius are dropped here.
     */
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); }
}
