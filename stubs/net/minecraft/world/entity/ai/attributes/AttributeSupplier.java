// Stand-in for the game (Minecraft).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    /**
     * Lacks the game's build method.
     */
    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder add(Attribute attribute, double value) { values.put(attribute, value); return this; }
    }
}
