// Stand-in for the game (Minecraft).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private Screen screen;

    public Screen screen() { return screen; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Every screen is sized at a fixed 480 by 270 here.
        if (screen != null) screen.init(Minecraft.getInstance(), 480, 270);
    }
}
