// Stand-in for the game (Minecraft).
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

    /**
     * Null for any id not added first; nothing loads from data.
     */
    public AdvancementHolder get(Identifier id) { return advancements.get(id); }

    public void add(AdvancementHolder advancement) { advancements.put(advancement.id(), advancement); }
}
