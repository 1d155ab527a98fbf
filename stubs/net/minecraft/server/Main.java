// Stand-in for the dedicated server and its loader (Fabric): the start.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;

public final class Main {
    private static MinecraftServer server;

    private Main() {}

    /** Creates the entrypoints of one kind ("main", "client") named in fabric.mod.json. */
    public static List<Object> entrypoints(String kind) {
        // Only the mod's own fabric.mod.json is read, and each named class is built with its
        // no-argument constructor, without Fabric's language adapters.
        try (Reader in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
            List<Object> entrypoints = new ArrayList<>();
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
            return entrypoints;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }

    /** Loads the mod and builds the server with its commands, once per JVM. */
    public static synchronized MinecraftServer start() {
        if (server == null) {
            for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
            server = new MinecraftServer();
            // A null build context is passed here, where Fabric passes one made from the
            // registries.
            CommandRegistrationCallback.EVENT.invoker().register(server.getDispatcher(), null, Commands.CommandSelection.DEDICATED);
        }
        return server;
    }

    /** A player joins in the overworld at 0, 64, 0. */
    public static ServerPlayer join(MinecraftServer server, String name) {
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(overworld, name);
        player.setPos(0, 64, 0);
        overworld.addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
        // The packet sender is null here, unlike Fabric.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), null, server);
        return player;
    }

    public static void main(String[] args) throws InterruptedException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        MinecraftServer server = start();
        ServerPlayer player = join(server, "Player");
        player.permissionLevel = 4; // the one who types is the server's operator
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(Optional.of(line));
            } catch (IOException e) {
                out.println("[error] " + e.getMessage());
            }
            lines.add(Optional.empty());
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (Optional<String> line; (line = lines.poll()) != null; ) {
                if (line.isEmpty()) return;
                try {
                    server.getDispatcher().execute(line.get().trim().replaceFirst("^/", ""), new CommandSourceStack(player));
                } catch (CommandSyntaxException e) {
                    out.println("[error] " + e.getMessage());
                }
                show(out, player);
            }
            server.tick();
            show(out, player);
            // The 50 ms pause gives about the game's 20 ticks a second, but time spent ticking is
            // not subtracted.
            Thread.sleep(50);
        }
    }

    /** Prints the messages the player has received since the last call, without formatting codes. */
    private static void show(PrintStream out, ServerPlayer player) {
        while (!player.received.isEmpty()) out.println(player.received.remove(0).replaceAll("§.", ""));
    }
}
