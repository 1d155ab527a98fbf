// Stand-in for the game (Minecraft).
package net.minecraft.client.model.geom;

public final class ModelLayers {
    public static final ModelLayerLocation ZOMBIE = new ModelLayerLocation();
    public static final ModelLayerLocation CREEPER = new ModelLayerLocation();
    public static final ModelLayerLocation WITCH = new ModelLayerLocation();
    /**
     * Bare objects here, carrying no layer name.
     */
    public static final ModelLayerLocation ENDERMAN = new ModelLayerLocation();
}
