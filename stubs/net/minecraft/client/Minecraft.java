// Stand-in for the game (Minecraft).
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    public final Font font = new Font();

    public static Minecraft getInstance() { return INSTANCE; }

    /** Ticks the open screen, then fires the end of the client tick. */
    public void tick() {
        if (gui.screen() != null) gui.screen().tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
