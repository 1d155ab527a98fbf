// Stand-in for the game (Minecraft).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {
    /**
     * The context is ignored here.
     */
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract S createRenderState();

    public abstract Identifier getTextureLocation(S state);
}
