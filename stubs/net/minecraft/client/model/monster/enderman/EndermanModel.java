// Stand-in for the game (Minecraft).
package net.minecraft.client.model.monster.enderman;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

public class EndermanModel<S> extends HumanoidModel<S> {
    /**
     * No parts are built from the root here.
     */
    public EndermanModel(ModelPart root) { super(root); }
}
