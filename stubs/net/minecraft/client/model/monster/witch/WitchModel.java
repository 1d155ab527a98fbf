// Stand-in for the game (Minecraft).
package net.minecraft.client.model.monster.witch;

import net.minecraft.client.model.geom.ModelPart;

public class WitchModel {
    public WitchModel(ModelPart root) {}
}
