// Stand-in for the game (Minecraft).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public record Text(String text, int x, int y) {}

    public final List<Text> texts = new ArrayList<>();

    /**
     * Draws nothing here.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public void outline(int x, int y, int width, int height, int color) {}

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(new Text(text.getString(), x, y)); }

    public void centeredText(Font font, Component text, int x, int y, int color) { text(font, text, x, y, color, true); }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // A missing texture throws here, where the game draws its missing-texture pattern instead.
        if (GuiGraphicsExtractor.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
    }
}
