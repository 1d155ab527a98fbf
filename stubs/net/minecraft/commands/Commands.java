// Stand-in for the game (Minecraft).
package net.minecraft.commands;

import java.util.function.Predicate;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;

    public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.hasPermission(level); }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

    /**
     * Only DEDICATED exists here; the game also has ALL and INTEGRATED.
     */
    public enum CommandSelection { DEDICATED }
}
