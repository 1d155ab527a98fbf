// Stand-in for the game (Minecraft).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}

    public void tick() {}

    public boolean isPauseScreen() { return true; }

    public boolean shouldCloseOnEsc() { return true; }

    public void onClose() { minecraft.gui.setScreen(null); }

    public boolean keyPressed(KeyEvent event) {
        if (event.key() != 256 || !shouldCloseOnEsc()) return false;
        onClose();
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {}

    public void extractTransparentBackground(GuiGraphicsExtractor graphics) {}

    /**
     * Only records the button in children: in this stub no widget is drawn or receives clicks,
     * unlike the game's screens.
     */
    protected Button addRenderableWidget(Button button) { children.add(button); return button; }

    public List<Button> children() { return children; }
}
