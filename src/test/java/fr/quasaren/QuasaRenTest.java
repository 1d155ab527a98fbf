/*
 * Exercises the mod's server side on the one server that Game starts: the joining gift, the
 * jumpscare and gift commands with their operator checks, the spawn commands, the stalker's curse
 * and its cures, the glasses, the stalker's proximity messages, the archive freeze, the death
 * hooks and the End trial. Each test joins its own players, and Game.join places each new player
 * 1000 blocks beyond the last, well past the 128-block reach seen in
 * theStalkerScaresAnnouncesAndSpeaks. Results are read from effects, inventories, the newest
 * entity in a level, and each player's received messages with their [chat] or [overlay] prefix.
 */
package fr.quasaren;

import static fr.quasaren.Game.messages;
import static java.util.Collections.frequency;
import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import fr.quasaren.entity.FinalWitnessEntity;
import fr.quasaren.entity.StalkerEntity;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class QuasaRenTest {
    /**
     * The overlay a jumpscare shows; tests count it to tell when the stalker's scare has fired.
     */
    private static final String SCARE = "[overlay] TU N'ES PAS SEUL.";

    private static boolean holds(ServerPlayer player, Item item) {
        return player.getInventory().items.stream().anyMatch(stack -> stack.is(item));
    }

    /**
     * Relies on getAllEntities keeping insertion order, so the last entry is the entity added most
     * recently; throws if the level holds none.
     */
    private static Entity newest(ServerLevel level) {
        return level.getAllEntities().get(level.getAllEntities().size() - 1);
    }

    /**
     * Fills every free slot with archive books until add refuses one, so anything given afterwards
     * has to be dropped into the level instead.
     */
    private static ServerPlayer joinWithAFullInventory() {
        ServerPlayer player = Game.join();
        while (player.getInventory().add(new ItemStack(QuasaRen.ARCHIVE_BOOK))) {}
        return player;
    }

    @Test
    void theModStartsOnADedicatedServerWithoutTheClientClasses() throws Exception {
        // Only the code locations of Main and Gson, with the platform loader as parent. That
        // parent knows no game classes, so each one goes through findClass, which refuses any
        // net.minecraft.client class. Starting the server through this loader fails if anything
        // Main.start runs needs a client class.
        URL[] path = {Main.class.getProtectionDomain().getCodeSource().getLocation(), Gson.class.getProtectionDomain().getCodeSource().getLocation()};
        try (URLClassLoader dedicated = new URLClassLoader(path, ClassLoader.getPlatformClassLoader()) {
            @Override protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (name.startsWith("net.minecraft.client.")) throw new ClassNotFoundException(name);
                return super.findClass(name);
            }
        }) {
            dedicated.loadClass(Main.class.getName()).getMethod("start").invoke(null);
        }
    }

    @Test
    void aJoiningPlayerGetsTheArchiveBook() {
        assertTrue(holds(Game.join(), QuasaRen.ARCHIVE_BOOK));
    }

    @Test
    void jumpscaresScareUntilTurnedOffThenOnAgain() throws CommandSyntaxException {
        // Runs the same checks for the short commands and for their quasaren forms. A jumpscare
        // returns 1 and applies darkness and blindness with one overlay. After off it returns 0
        // and applies nothing, and the player gets the toggle notice and then the refusal in chat.
        // After on, it scares again.
        for (String[] commands : new String[][] {{"jumpscare", "jumpscare off", "jumpscare on"}, {"quasaren jumpscare", "quasaren jumpscares off", "quasaren jumpscares on"}}) {
            ServerPlayer player = Game.join();
            assertEquals(1, Game.run(player, commands[0]));
            assertTrue(player.hasEffect(MobEffects.DARKNESS) && player.hasEffect(MobEffects.BLINDNESS));
            assertEquals(List.of(SCARE), messages(player));

            ServerPlayer other = Game.join();
            Game.run(other, commands[1]);
            assertEquals(0, Game.run(other, commands[0]));
            assertFalse(other.hasEffect(MobEffects.DARKNESS) || other.hasEffect(MobEffects.BLINDNESS));
            assertEquals(List.of("[chat] Broken Eyes : jumpscares désactivés.", "[chat] Les jumpscares sont désactivés."), messages(other));
            Game.run(other, commands[2]);
            assertEquals(1, Game.run(other, commands[0]));
            assertTrue(other.hasEffect(MobEffects.DARKNESS));
        }
    }

    @Test
    void giftsPutTheItemInTheInventory() throws CommandSyntaxException {
        ServerPlayer player = Game.join();
        // The player already holds one book from joining, so the gift makes two; each gift
        // confirms in chat, in the order given.
        Game.run(player, "quasaren book");
        Game.run(player, "quasaren stone");
        Game.run(player, "quasaren glasses");
        assertEquals(2, player.getInventory().items.stream().filter(stack -> stack.is(QuasaRen.ARCHIVE_BOOK)).count());
        assertTrue(holds(player, QuasaRen.RESURRECTION_STONE) && holds(player, QuasaRen.RESURRECTION_GLASSES));
        assertEquals(List.of("[chat] Archive des Yeux Brisés ajoutée.", "[chat] Pierre de Résurrection ajoutée.", "[chat] Lunettes de Résurgence ajoutée."), messages(player));
        // With no free slot the stone is not lost: the newest entity in the level is an item
        // entity holding it.
        ServerPlayer full = joinWithAFullInventory();
        Game.run(full, "quasaren stone");
        assertTrue(((ItemEntity) newest(full.level())).getItem().is(QuasaRen.RESURRECTION_STONE));
    }

    @Test
    void onlyOperatorsSpawnGiveOrSwitchJumpscares() throws CommandSyntaxException {
        ServerPlayer player = Game.join();
        // Permission level 0 removes operator rights: every listed command then fails as unknown,
        // while the plain jumpscare still runs and returns 1.
        player.permissionLevel = 0;
        for (String command : List.of("end", "jumpscare off", "quasaren jumpscares off", "quasaren book", "quasaren stone", "quasaren glasses", "quasaren spawn stalker")) {
            assertThrows(CommandSyntaxException.class, () -> Game.run(player, command), command);
        }
        assertEquals(1, Game.run(player, "jumpscare"));
    }

    @Test
    void spawnCommandsPutTheMobBesideThePlayer() throws CommandSyntaxException {
        // herobrine spawns the stalker too, and end spawns the witness. Map order is unspecified,
        // but each command gets a new player, so the order does not matter.
        Map<String, EntityType<?>> spawns = Map.of("quasaren spawn stalker", QuasaRen.STALKER, "quasaren spawn herobrine", QuasaRen.STALKER,
                "quasaren spawn neurobrain", QuasaRen.NEUROBRAIN, "quasaren spawn broker", QuasaRen.EYE_BROKER,
                "quasaren spawn witness", QuasaRen.FINAL_WITNESS, "end", QuasaRen.FINAL_WITNESS);
        for (Map.Entry<String, EntityType<?>> spawn : spawns.entrySet()) {
            ServerPlayer player = Game.join();
            assertEquals(1, Game.run(player, spawn.getKey()));
            Entity mob = newest(player.level());
            assertSame(spawn.getValue(), mob.getType(), spawn.getKey());
            // Each mob lands 4 blocks along both x and z from the player, at the player's height;
            // a player at (3000, 64, 0) gets it at (3004, 64, 4).
            assertEquals(List.of(player.getX() + 4, player.getY(), player.getZ() + 4), List.of(mob.getX(), mob.getY(), mob.getZ()));
            assertEquals("[chat] Une présence vous observe.", messages(player).get(0));
            if (spawn.getKey().equals("end")) assertEquals("[overlay] BROKEN EYES — FIN", messages(player).get(1));
        }
        // The book gift fails for a source that has no player behind it.
        assertThrows(CommandSyntaxException.class, () -> Game.SERVER.getDispatcher().execute("quasaren book", new CommandSourceStack(null)));
    }

    @Test
    void stalkerHitsCurseTheEyesAndTheStoneOrTheWitnessHealsThem() {
        // player is the victim and healer uses the stone on them; the stalker is never added to
        // the level, so only doHurtTarget acts.
        ServerPlayer player = Game.join(), healer = Game.join();
        ServerLevel level = player.level();
        StalkerEntity stalker = QuasaRen.STALKER.create(level, EntitySpawnReason.COMMAND);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(QuasaRen.RESURRECTION_GLASSES));
        // Each hit raises the curse one level, shown as an overlay from 1 / 6 up to 6 / 6; the
        // chat warning about broken eyes comes only once over the six hits.
        for (int i = 1; i <= 6; i++) {
            assertTrue(stalker.doHurtTarget(level, player));
            assertTrue(messages(player).contains("[overlay] YEUX BRISÉS : niveau " + i + " / 6"));
        }
        assertEquals(1, frequency(messages(player), "[chat] Tes yeux sont brisés. Porte les Lunettes de Résurgence ou trouve le Final Witness."));
        // With the glasses on the head, the cursed player shows no darkness after a tick;
        // bare-headed, the next tick brings darkness and blindness.
        Game.tick(1);
        assertFalse(player.hasEffect(MobEffects.DARKNESS));
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        Game.tick(1);
        assertTrue(player.hasEffect(MobEffects.DARKNESS) && player.hasEffect(MobEffects.BLINDNESS));

        ItemStack stone = new ItemStack(QuasaRen.RESURRECTION_STONE);
        // The stone does nothing on the witness (PASS) but heals a player: it uses up the single
        // stone and tells the healer, and 31 ticks later the darkness is gone.
        FinalWitnessEntity witness = QuasaRen.FINAL_WITNESS.create(level, EntitySpawnReason.COMMAND);
        assertEquals(InteractionResult.PASS, QuasaRen.RESURRECTION_STONE.interactLivingEntity(stone, healer, witness, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.SUCCESS_SERVER, QuasaRen.RESURRECTION_STONE.interactLivingEntity(stone, healer, player, InteractionHand.MAIN_HAND));
        assertTrue(stone.isEmpty());
        assertEquals(List.of("[chat] Tu as rendu la vue à " + player.getName().getString() + "."), messages(healer));
        Game.tick(31);
        assertFalse(player.hasEffect(MobEffects.DARKNESS));

        // Curse again, then hand the stone to the witness: it takes the stone from the main hand,
        // answers in chat and gives the same 31-tick recovery.
        for (int i = 0; i < 6; i++) stalker.doHurtTarget(level, player);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(QuasaRen.RESURRECTION_STONE));
        assertEquals(InteractionResult.SUCCESS_SERVER, witness.interact(player, InteractionHand.MAIN_HAND));
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(messages(player).contains("[chat] Final Witness : La lumière revient."));
        Game.tick(31);
        assertFalse(player.hasEffect(MobEffects.DARKNESS));
    }

    @Test
    void resurrectionGlassesGoOnTheHead() {
        // Three wearers: one with a stone in the head slot, one bare-headed, and one with a full
        // inventory and a stone on the head. Using the glasses from the main hand puts them on the
        // head and empties the hand in each case.
        ServerPlayer player = Game.join(), bareHeaded = Game.join(), full = joinWithAFullInventory();
        ItemStack helmet = new ItemStack(QuasaRen.RESURRECTION_STONE), fullHelmet = new ItemStack(QuasaRen.RESURRECTION_STONE);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        full.setItemSlot(EquipmentSlot.HEAD, fullHelmet);
        for (ServerPlayer wearer : List.of(player, bareHeaded, full)) {
            wearer.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(QuasaRen.RESURRECTION_GLASSES));
            assertEquals(InteractionResult.SUCCESS, QuasaRen.RESURRECTION_GLASSES.use(wearer.level(), wearer, InteractionHand.MAIN_HAND));
            assertTrue(wearer.getItemBySlot(EquipmentSlot.HEAD).is(QuasaRen.RESURRECTION_GLASSES));
            assertTrue(wearer.getMainHandItem().isEmpty());
            assertEquals(List.of("[chat] Lunettes de Résurgence équipées."), messages(wearer));
        }
        // The replaced helmet goes to the inventory when there is room. The bare-headed player
        // still holds only the book from joining. With a full inventory, the very same helmet
        // stack is dropped.
        assertTrue(player.getInventory().items.contains(helmet));
        assertEquals(1, bareHeaded.getInventory().items.size());
        assertSame(fullHelmet, ((ItemEntity) newest(full.level())).getItem());
    }

    @Test
    void theStalkerScaresAnnouncesAndSpeaks() {
        // near is 5 blocks from the stalker, edge exactly 128 and beyond 129. The distance notice
        // reaches 128 blocks inclusive but not 129, and only near gets the scare.
        ServerPlayer near = Game.join(), edge = Game.join(), beyond = Game.join();
        StalkerEntity stalker = QuasaRen.STALKER.create(near.level(), EntitySpawnReason.COMMAND);
        stalker.setPos(near.getX(), 64, 5);
        edge.setPos(near.getX() + 128, 64, 5);
        beyond.setPos(near.getX() - 129, 64, 5);
        near.level().addFreshEntity(stalker);
        // Timeline for near: the scare and the distance notice come within 2 ticks, and Herobrine
        // speaks by tick 40. By tick 200 there are five Cou lines and still one scare; the second
        // scare arrives on tick 201. Over those 201 ticks, edge gets three notices.
        Game.tick(2);
        assertEquals(List.of(SCARE, "[overlay] Herobrine est à 5 blocs de vous."), messages(near));
        Game.tick(38);
        assertEquals("[overlay] Herobrine : Tu vas mourir", messages(near).get(2));
        Game.tick(160);
        assertEquals(1, frequency(messages(near), SCARE));
        assertEquals(5, frequency(messages(near), "[overlay] Herobrine : Cou"));
        Game.tick(1);
        assertEquals(2, frequency(messages(near), SCARE));
        assertEquals(List.of("[overlay] Herobrine est à 128 blocs de vous.", "[overlay] Herobrine est à 128 blocs de vous.", "[overlay] Herobrine est à 128 blocs de vous."), messages(edge));
        assertEquals(List.of(), messages(beyond));
    }

    @Test
    void theArchiveBookFreezesTheStalkerOnce() {
        ServerPlayer player = Game.join();
        // Sneaking with the archive book in hand 5 blocks from the stalker freezes it: for 160
        // ticks the player sees only the freeze notice, once, and the scare returns on tick 161.
        player.setShiftKeyDown(true);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(QuasaRen.ARCHIVE_BOOK));
        StalkerEntity stalker = QuasaRen.STALKER.create(player.level(), EntitySpawnReason.COMMAND);
        stalker.setPos(player.getX(), 64, 5);
        player.level().addFreshEntity(stalker);
        Game.tick(160);
        assertEquals(List.of("[overlay] L'Archive brise son regard..."), messages(player));
        Game.tick(1);
        assertEquals(List.of("[overlay] L'Archive brise son regard...", SCARE), messages(player));
    }

    @Test
    void deathsBringTheWitnessAndTheCredits() {
        ServerPlayer player = Game.join();
        ServerLevel level = player.level();
        // Registers a vanilla ender_dragon type in the shared registry with a factory that builds
        // nothing, so the death hook sees an anonymous Mob of that type.
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("ender_dragon"));
        EntityType<Mob> dragonType = Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder.<Mob>of((type, world) -> null, MobCategory.MONSTER).build(key));
        Mob dragon = new Mob(dragonType, level) {};
        FinalWitnessEntity witness = QuasaRen.FINAL_WITNESS.create(level, EntitySpawnReason.COMMAND);
        ServerLivingEntityEvents.AfterDeath deaths = ServerLivingEntityEvents.AFTER_DEATH.invoker();

        // Deaths with no attacker change nothing: no new entity, no message and no night vision.
        int entities = level.getAllEntities().size();
        deaths.afterDeath(dragon, new DamageSource(null));
        deaths.afterDeath(witness, new DamageSource(null));
        assertEquals(entities, level.getAllEntities().size());
        assertEquals(List.of(), messages(player));
        assertFalse(player.hasEffect(MobEffects.NIGHT_VISION));

        // Killed by the player, the dragon brings the witness 4 blocks along x from the player;
        // the witness's death then gives night vision and announces the credits.
        deaths.afterDeath(dragon, new DamageSource(player));
        assertSame(QuasaRen.FINAL_WITNESS, newest(level).getType());
        assertEquals(player.getX() + 4, newest(level).getX());
        deaths.afterDeath(witness, new DamageSource(player));
        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
        assertEquals(List.of("[chat] Une présence vous observe.", "[chat] Le Final Witness attend. Approche-toi pour voir la fin.", "[overlay] FINAL WITNESS VAINCU — LE GÉNÉRIQUE COMMENCE"), messages(player));
    }

    @Test
    void theEndTrialStartsOnceForAPlayerInNetheriteArmour() {
        ServerPlayer player = Game.join(), other = Game.join();
        // Awarding the netherite armour advancement starts the trial on the next tick, which moves
        // the player to the End at (0.5, 81, 0.5).
        AdvancementHolder armour = new AdvancementHolder(Identifier.withDefaultNamespace("nether/netherite_armor"));
        Game.SERVER.getAdvancements().add(armour);
        player.getAdvancements().award(armour);
        Game.tick(1);

        ServerLevel end = Game.SERVER.getLevel(Level.END);
        assertSame(end, player.level());
        assertEquals(List.of(0.5, 81.0, 0.5), List.of(player.getX(), player.getY(), player.getZ()));
        // The floor at y 80 spans -9 to 9 on both axes as a checkerboard, with crying obsidian
        // where x + z is even and obsidian where it is odd. (0, 0) is crying; (1, 0) and (-1, 0)
        // are obsidian since floorMod(-1, 2) is 1. The ring at ±10 stays empty.
        for (int x = -10; x <= 10; x++) for (int z = -10; z <= 10; z++) {
            boolean floor = Math.abs(x) <= 9 && Math.abs(z) <= 9;
            assertSame(!floor ? null : Math.floorMod(x + z, 2) == 0 ? Blocks.CRYING_OBSIDIAN.defaultBlockState() : Blocks.OBSIDIAN.defaultBlockState(),
                    end.getBlockState(new BlockPos(x, 80, z)), x + ", " + z);
        }
        // The witness waits 6 blocks east of the player, and the trial announces itself with one
        // overlay.
        Entity witness = newest(end);
        assertSame(QuasaRen.FINAL_WITNESS, witness.getType());
        assertEquals(List.of(6.5, 81.0, 0.5), List.of(witness.getX(), witness.getY(), witness.getZ()));
        assertEquals(List.of("[overlay] L'ÉPREUVE DU FINAL WITNESS COMMENCE"), messages(player));

        // A second tick adds no entity and no message, so the trial does not restart; a player
        // without the advancement stays in the overworld with nothing received.
        int entities = end.getAllEntities().size();
        Game.tick(1);
        assertEquals(entities, end.getAllEntities().size());
        assertEquals(1, messages(player).size());
        assertSame(Game.SERVER.getLevel(Level.OVERWORLD), other.level());
        assertEquals(List.of(), messages(other));
    }
}
