package fr.quasaren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class QuasaRenCreditsScreen extends Screen {
    private static final String[] LINES = {"BROKEN EYES", "", "Idée", "Quillmoor", "", "Code", "Quillmoor", "", "Les Yeux Brisés regardent encore.", "", "FIN"};
    private int age;

    public QuasaRenCreditsScreen() { super(Component.literal("Broken Eyes — Générique")); }
    public boolean isPauseScreen() { return false; }

    public void tick() {
        // age counts ticks, so the screen closes once age passes 300 (about 15 s).
        if (++age > 300) Minecraft.getInstance().gui.setScreen(null);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        g.fill(0, 0, width, height, 0xFF050008);
        // The text starts 30 px below the bottom and rises a pixel per tick. By age 300 it has
        // risen 300 px, and "FIN" stands 30 px above the bottom.
        int baseY = height + 30 - age;
        for (int i = 0; i < LINES.length; i++) {
            // The first and last lines use the red accent colour.
            g.centeredText(font, Component.literal(LINES[i]), width / 2, baseY + i * 24, i == 0 || i == LINES.length - 1 ? 0xFFED1945 : 0xFFE8DCC0);
        }
    }
}
