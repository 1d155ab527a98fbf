// Stand-in for the game (Minecraft).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<S> {
    public HumanoidModel(ModelPart root) {}
}
