/*
 * A paged screen that shows one archive entry per page, drawn on a centred 430 by 260 panel: a
 * portrait, the entry's name and its hostility and danger lines. The buttons and the arrow keys
 * both go through changePage, which wraps the single page index that extractRenderState reads to
 * pick from the parallel arrays. Closing returns to whichever screen was open when open() was
 * called.
 */
package fr.quasaren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ArchiveScreen extends Screen {
    private final Screen parent;
    private int page = 0;
    /**
     * Parallel tables indexed by page. Every array here must stay the same length as NAMES, since
     * changePage wraps on NAMES.length and extractRenderState indexes all of them with the same
     * page.
     */
    private static final Identifier[] PORTRAITS = { portrait("the_stalker"), portrait("neurobrain"), portrait("eye_broker"), portrait("final_witness") };
    private static final String[] NAMES = { "THE STALKER", "NEUROBRAIN", "EYE BROKER", "F_ I N A L  W I T N E S S" };
    private static final String[] ALIGNMENT = { "Hostile : OUI", "Hostile : OUI", "Hostile : NON", "Hostile : NON" };
    private static final String[] DANGER = { "Danger : EXTRÊME", "Danger : ÉLEVÉ", "Danger : INCERTAIN", "Danger : INCONNU" };
    private static final int[] ACCENT = { 0xFFB21C32, 0xFF9F4DB4, 0xFFC58B29, 0xFF59E9EE };

    public ArchiveScreen(Screen parent) { super(Component.literal("Archives des Yeux Brisés")); this.parent = parent; }
    /**
     * The screen open at call time becomes the parent, so closing restores it.
     */
    static void open() { Minecraft.getInstance().gui.setScreen(new ArchiveScreen(Minecraft.getInstance().gui.screen())); }
    private static Identifier portrait(String name) { return Identifier.fromNamespaceAndPath("quasaren", "textures/gui/portraits/" + name + ".png"); }

    @Override public boolean isPauseScreen() { return false; }
    @Override public void onClose() { this.minecraft.gui.setScreen(this.parent); }

    @Override
    protected void init() {
        // Same panel geometry as extractRenderState; the three buttons sit on one row 230 pixels
        // below the panel top, at the left edge, the centre and the right edge.
        int x = (this.width - 430) / 2, y = (this.height - 260) / 2;
        addRenderableWidget(Button.builder(Component.literal("<"), button -> changePage(-1)).bounds(x + 18, y + 230, 30, 18).build());
        addRenderableWidget(Button.builder(Component.literal("Fermer"), button -> onClose()).bounds(x + 165, y + 230, 100, 18).build());
        addRenderableWidget(Button.builder(Component.literal(">"), button -> changePage(1)).bounds(x + 382, y + 230, 30, 18).build());
    }

    /**
     * floorMod keeps the index in 0..3 in both directions: from page 0, -1 gives floorMod(-1, 4) =
     * 3, and from page 3, +1 gives 0.
     */
    private void changePage(int direction) { page = Math.floorMod(page + direction, NAMES.length); }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Returning true consumes the arrow key, so the parent handler does not also act on it.
        if (event.key() == 263) { changePage(-1); return true; } // left
        if (event.key() == 262) { changePage(1); return true; } // right
        return super.keyPressed(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        this.extractTransparentBackground(g);
        int w = 430, h = 260, x = (this.width - w) / 2, y = (this.height - h) / 2;
        g.fill(x - 4, y - 4, x + w + 4, y + h + 4, 0xFF211914);
        g.fill(x, y, x + w, y + h, 0xFFF2E4BF);
        g.outline(x, y, w, h, 0xFF6C5139);
        g.centeredText(this.font, Component.literal("ARCHIVES DES YEUX BRISÉS"), x + w / 2, y + 14, 0xFF271D16);
        // This backdrop is 132 by 170, the same size the portrait is drawn at, so transparent
        // parts of the portrait show this colour.
        g.fill(x + 18, y + 48, x + 150, y + 218, 0xFFB8AE91);
        g.blit(RenderPipelines.GUI_TEXTURED, PORTRAITS[page], x + 18, y + 48, 0.0F, 0.0F, 132, 170, 132, 170);
        g.text(this.font, Component.literal(NAMES[page]), x + 170, y + 58, ACCENT[page], false);
        g.text(this.font, Component.literal(ALIGNMENT[page]), x + 170, y + 88, 0xFF7E4038, false);
        g.text(this.font, Component.literal(DANGER[page]), x + 170, y + 105, 0xFF7E4038, false);
        g.fill(x + 170, y + 124, x + 390, y + 130, 0xFF6B6261);
        // Index 3 is the last entry, the ally, and gets its own line; every other page shares the
        // warning.
        g.text(this.font, Component.literal(page == 3 ? "Il vous aidera après la fin." : "Observation : ne jamais baisser la garde."), x + 170, y + 146, 0xFF3E3026, false);
        g.centeredText(this.font, Component.literal("Page " + (page + 1) + " / " + NAMES.length), x + w / 2, y + h - 40, 0xFF3E3026);
        // Called last so the buttons added in init are drawn over the panel.
        super.extractRenderState(g, mouseX, mouseY, delta);
    }
}
