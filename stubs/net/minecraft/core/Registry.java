// Stand-in for the game (Minecraft).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<T, Identifier> keys = new HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.keys.put(value, key.location());
        return value;
    }

    /**
     * Unregistered values give null, unlike the game's defaulted registries.
     */
    public Identifier getKey(T value) { return keys.get(value); }
}
