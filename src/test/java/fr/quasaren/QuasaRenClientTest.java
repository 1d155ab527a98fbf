/*
 * Exercises the mod's client side against the shared game that Game starts: renderer registration
 * for the four mobs, the client tick that opens the credits or the Herobrine jumpscare, the
 * archive screen's paging, and how the jumpscare and credits screens end. Each test begins with
 * Game.client(), which clears the player, level and screen, so a screen left open by one test does
 * not leak into the next. Screens are read through draw, which captures the texts they extract.
 * They are driven through press, key events and client ticks.
 */
package fr.quasaren;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import fr.quasaren.entity.StalkerEntity;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class QuasaRenClientTest {
    /**
     * Renders the screen into a fresh extractor and returns the texts it recorded, in drawing
     * order, so tests can read labels and positions without a display.
     */
    private static List<GuiGraphicsExtractor.Text> draw(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.texts;
    }

    /**
     * Finds the page counter among the drawn texts, such as "Page 2 / 4"; throws
     * NoSuchElementException when no text starts with "Page ".
     */
    private static String page(Screen archive) {
        return draw(archive).stream().map(GuiGraphicsExtractor.Text::text).filter(text -> text.startsWith("Page ")).findFirst().orElseThrow();
    }

    /**
     * Presses the first child whose label matches exactly, as a click would; throws when no child
     * carries that label.
     */
    private static void press(Screen screen, String label) {
        screen.children().stream().filter(button -> button.getMessage().getString().equals(label)).findFirst().orElseThrow().onPress();
    }

    private static void tick(Minecraft client, int ticks) {
        for (int i = 0; i < ticks; i++) client.tick();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void theEntrypointsRegisterEachMobWithItsRenderer() {
        // For each mob, three checks: it must spawn on the server, its renderer must come from the
        // registry the client entrypoints filled, and the texture that renderer names must exist
        // on the classpath under /assets/<namespace>/<path>.
        for (EntityType<?> type : List.of(QuasaRen.STALKER, QuasaRen.NEUROBRAIN, QuasaRen.EYE_BROKER, QuasaRen.FINAL_WITNESS)) {
            assertNotNull(type.create(Game.SERVER.getLevel(Level.OVERWORLD), EntitySpawnReason.COMMAND));
            EntityRenderer renderer = EntityRendererRegistry.get(type).create(new EntityRendererProvider.Context());
            Identifier texture = renderer.getTextureLocation(renderer.createRenderState());
            assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()), texture.toString());
        }
    }

    @Test
    void theClientTickOpensTheCreditsAndTheJumpscare() {
        // With night vision and a stalker 8 blocks away, the first tick opens the credits; once
        // closed they stay closed for 1199 ticks and reopen on the 1200th.
        Minecraft client = Game.client();
        client.level = new ClientLevel();
        client.player = new LocalPlayer(client.level);
        client.player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 5000, 0));
        StalkerEntity stalker = QuasaRen.STALKER.create(client.level, EntitySpawnReason.COMMAND);
        stalker.setPos(8, 0, 0);
        client.level.addEntity(stalker);
        client.tick();
        assertInstanceOf(QuasaRenCreditsScreen.class, client.gui.screen());
        client.gui.setScreen(null);
        tick(client, 1199);
        assertNull(client.gui.screen());
        client.tick();
        assertInstanceOf(QuasaRenCreditsScreen.class, client.gui.screen());

        // A fresh player with darkness instead: at 8.01 blocks nothing opens, at exactly 8 the
        // jumpscare does. Counting from the tick it opens, it stays up through tick 27, closes on
        // tick 28 and opens again on tick 241.
        client.gui.setScreen(null);
        client.player = new LocalPlayer(client.level);
        client.player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 5000, 0));
        stalker.setPos(8.01, 0, 0);
        client.tick();
        assertNull(client.gui.screen());
        stalker.setPos(8, 0, 0);
        client.tick();
        assertInstanceOf(HerobrineJumpscareScreen.class, client.gui.screen());
        tick(client, 27);
        assertInstanceOf(HerobrineJumpscareScreen.class, client.gui.screen());
        client.tick();
        assertNull(client.gui.screen());
        tick(client, 212);
        assertNull(client.gui.screen());
        client.tick();
        assertInstanceOf(HerobrineJumpscareScreen.class, client.gui.screen());
    }

    @Test
    void theArchiveBookOpensTheArchiveOverTheCurrentScreen() {
        // Used on the server level the book succeeds but opens nothing; only a client level opens
        // the archive.
        Minecraft client = Game.client();
        ServerPlayer player = Game.join();
        assertEquals(InteractionResult.SUCCESS, QuasaRen.ARCHIVE_BOOK.use(player.level(), player, InteractionHand.MAIN_HAND));
        assertNull(client.gui.screen());

        Screen parent = new QuasaRenCreditsScreen();
        client.gui.setScreen(parent);
        ClientLevel level = new ClientLevel();
        assertEquals(InteractionResult.SUCCESS, QuasaRen.ARCHIVE_BOOK.use(level, new LocalPlayer(level), InteractionHand.MAIN_HAND));
        Screen archive = client.gui.screen();
        assertInstanceOf(ArchiveScreen.class, archive);
        // Four pages that wrap: the > button and key 262 (right arrow) step forward, so 4 goes to
        // 1; the < button and key 263 (left arrow) step back, so 1 goes to 4. Fermer restores the
        // screen that was open before.
        assertEquals("Page 1 / 4", page(archive));
        press(archive, ">");
        assertEquals("Page 2 / 4", page(archive));
        archive.keyPressed(new KeyEvent(262));
        press(archive, ">");
        assertEquals("Page 4 / 4", page(archive));
        archive.keyPressed(new KeyEvent(262));
        assertEquals("Page 1 / 4", page(archive));
        press(archive, "<");
        assertEquals("Page 4 / 4", page(archive));
        archive.keyPressed(new KeyEvent(263));
        assertEquals("Page 3 / 4", page(archive));
        press(archive, "Fermer");
        assertSame(parent, client.gui.screen());

        // The tooltip adds exactly four lines, even with null context, flag and display arguments.
        List<Component> lines = new ArrayList<>();
        QuasaRen.ARCHIVE_BOOK.appendHoverText(new ItemStack(QuasaRen.ARCHIVE_BOOK), null, null, lines::add, null);
        assertEquals(4, lines.size());
    }

    @Test
    void theJumpscareIgnoresEscAndTheCreditsRollToTheirEnd() {
        Minecraft client = Game.client();
        Screen jumpscare = new HerobrineJumpscareScreen();
        client.gui.setScreen(jumpscare);
        // Key 256 is Escape; the jumpscare screen must stay open through it, and drawing it must
        // not throw.
        jumpscare.keyPressed(new KeyEvent(256));
        assertSame(jumpscare, client.gui.screen());
        draw(jumpscare);

        Screen credits = new QuasaRenCreditsScreen();
        client.gui.setScreen(credits);
        // After 300 ticks the credits have scrolled so that their eleventh text, FIN, sits 30
        // pixels above the bottom edge; the very next tick closes them.
        tick(client, 300);
        GuiGraphicsExtractor.Text end = draw(credits).get(10);
        assertEquals("FIN", end.text());
        assertEquals(credits.height - 30, end.y());
        client.tick();
        assertNull(client.gui.screen());
    }
}
