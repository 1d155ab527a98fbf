/*
 * Shows a full-screen face image that jitters sideways over black, framed by red bars, adds a red
 * caption partway through, and closes itself once its tick counter reaches 28. It does not pause
 * the game and Escape does not close it.
 */
package fr.quasaren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class HerobrineJumpscareScreen extends Screen {
    private static final Identifier FACE = Identifier.fromNamespaceAndPath("quasaren", "textures/gui/jumpscare/herobrine.png");
    /**
     * Ticks since the screen opened, read by both tick and rendering.
     */
    private int age;

    public HerobrineJumpscareScreen() { super(Component.literal("HEROBRINE")); }
    public boolean isPauseScreen() { return false; }
    public boolean shouldCloseOnEsc() { return false; }

    @Override
    public void tick() {
        // Pre-increment closes the screen on the 28th tick call, when age first equals 28.
        if (++age >= 28) Minecraft.getInstance().gui.setScreen(null);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(0, 0, width, height, 0xFF000000);
        // A square of the larger side covers the whole screen; on 854x480, size is 854 and y is
        // (480 - 854) / 2 = -187.
        int size = Math.max(width, height);
        // Age parity shakes the image: even ages shift it 7 px left, odd ages 7 px right.
        int x = (width - size) / 2 + ((age & 1) == 0 ? -7 : 7);
        int y = (height - size) / 2;
        graphics.blit(RenderPipelines.GUI_TEXTURED, FACE, x, y, 0.0F, 0.0F, size, size, 512, 512);
        // The red bars are drawn after the image, so they sit on top of it.
        graphics.fill(0, 0, width, 7, 0xFFFF0000);
        graphics.fill(0, height - 7, width, height, 0xFFFF0000);
        // The caption shows from age 9 through 27.
        if (age > 8) {
            graphics.centeredText(font, Component.literal("§4§lTU N'ES PAS SEUL"), width / 2, height - 32, 0xFFFF2222);
        }
    }
}
