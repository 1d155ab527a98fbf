// Stand-in for the game (Minecraft).
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory) { this.factory = factory; }

    /** Refuses a living entity whose type has no default attributes, as the game does. */
    public T create(Level level, EntitySpawnReason reason) {
        T entity = factory.create(this, level);
        if (entity instanceof LivingEntity && FabricDefaultAttributeRegistry.get(this) == null) {
            throw new IllegalStateException("No default attributes for " + BuiltInRegistries.ENTITY_TYPE.getKey(this));
        }
        return entity;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped here.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        /**
         * The size is dropped here.
         */
        public Builder<T> sized(float width, float height) { return this; }

        /**
         * The key is dropped here.
         */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory); }
    }
}
