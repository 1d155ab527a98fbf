// Stand-in for the game (Minecraft).
package net.minecraft.client.model.monster.creeper;

import net.minecraft.client.model.geom.ModelPart;

public class CreeperModel {
    public CreeperModel(ModelPart root) {}
}
