// Stand-in for the loader (Fabric).
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/**
 * Unlike Fabric, keeps builders unbuilt and offers a lookup.
 */
public final class FabricDefaultAttributeRegistry {
    private static final Map<EntityType<?>, AttributeSupplier.Builder> BUILDERS = new HashMap<>();

    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) { BUILDERS.put(type, builder); }

    public static AttributeSupplier.Builder get(EntityType<?> type) { return BUILDERS.get(type); }
}
