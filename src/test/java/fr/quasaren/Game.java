package fr.quasaren;

import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The mod as its loader starts it, once per JVM: the server side, then the client entrypoints. */
final class Game {
    static final MinecraftServer SERVER = Main.start();
    private static int players;

    static {
        for (Object entrypoint : Main.entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    private Game() {}

    /** A newly joined player, an operator, moved 1000 blocks away from the others. */
    static ServerPlayer join() {
        ServerPlayer player = Main.join(SERVER, "Joueur" + ++players);
        player.permissionLevel = 4;
        player.setPos(1000 * players, 64, 0);
        return player;
    }

    static int run(ServerPlayer player, String command) throws CommandSyntaxException {
        return SERVER.getDispatcher().execute(command, new CommandSourceStack(player));
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tick();
    }

    /** The messages the player has received, without formatting codes. */
    static List<String> messages(ServerPlayer player) {
        return player.received.stream().map(message -> message.replaceAll("§.", "")).toList();
    }

    /** The client with no player, level or screen. */
    static Minecraft client() {
        Minecraft client = Minecraft.getInstance();
        client.player = null;
        client.level = null;
        client.gui.setScreen(null);
        return client;
    }
}
