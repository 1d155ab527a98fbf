/*
 * Registers the mod's four mob types and three items as static fields when the class loads;
 * onInitialize then wires default attributes, server events and commands around them. Every server
 * tick runs the curse and then the witness trial check for each online player, and the trial runs
 * once per player, guarded by a tag saved on that player. Dragon and Final Witness deaths, along
 * with operator commands, spawn the witness or show ending effects through the shared spawn
 * helper. One static flag, changed only by the jumpscare on/off commands, decides whether
 * triggerJumpscare does anything.
 */
package fr.quasaren;

import fr.quasaren.entity.EyeBrokerEntity;
import fr.quasaren.entity.FinalWitnessEntity;
import fr.quasaren.entity.NeuroBrainEntity;
import fr.quasaren.entity.StalkerEntity;

import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class QuasaRen implements ModInitializer {
    public static final String MOD_ID = "quasaren";
    /**
     * Held in memory for the whole server rather than per player or per world, so it returns to
     * true whenever the class is loaded again.
     */
    private static boolean jumpscaresEnabled = true;
    // Kept on the player, so it is saved with the player and a restart does not start the trial again.
    private static final String WITNESS_TRIAL_TAG = MOD_ID + ".witness_trial";
    /**
     * Passed to requires, it hides a command node from sources without game-master permission.
     */
    private static final Predicate<CommandSourceStack> OPERATOR = Commands.hasPermission(Commands.LEVEL_GAMEMASTERS);
    private static final ResourceKey<Level> FINAL_WITNESS_REALM = Level.END;

    /**
     * These run in the static initialiser, before onInitialize; sized takes width then height in
     * blocks.
     */
    public static final EntityType<StalkerEntity> STALKER = register("the_stalker", EntityType.Builder.of(StalkerEntity::new, MobCategory.MONSTER).sized(0.7F, 2.45F));
    public static final EntityType<NeuroBrainEntity> NEUROBRAIN = register("neurobrain", EntityType.Builder.of(NeuroBrainEntity::new, MobCategory.MONSTER).sized(1.15F, 1.15F));
    public static final EntityType<EyeBrokerEntity> EYE_BROKER = register("eye_broker", EntityType.Builder.of(EyeBrokerEntity::new, MobCategory.CREATURE).sized(0.75F, 2.0F));
    public static final EntityType<FinalWitnessEntity> FINAL_WITNESS = register("final_witness", EntityType.Builder.of(FinalWitnessEntity::new, MobCategory.CREATURE).sized(0.65F, 1.9F));

    public static final Item ARCHIVE_BOOK = registerItem("archive_book", new Item.Properties().stacksTo(1));
    public static final Item RESURRECTION_STONE = registerItem("resurrection_stone", new Item.Properties().stacksTo(16));
    public static final Item RESURRECTION_GLASSES = registerItem("resurrection_glasses", new Item.Properties().stacksTo(1));

    private static Identifier id(String path) { return Identifier.fromNamespaceAndPath(MOD_ID, path); }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        // The same key names the registry entry and is passed to build, so the type carries its
        // own id.
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, id(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    private static Item registerItem(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        // Picks the subclass by registry name and falls back to a plain Item for any other name;
        // setId runs before each constructor, so every item is created already carrying its key.
        Item item = name.equals("archive_book") ? new ArchiveBookItem(properties.setId(key))
                : name.equals("resurrection_stone") ? new ResurrectionStoneItem(properties.setId(key))
                : name.equals("resurrection_glasses") ? new ResurrectionGlassesItem(properties.setId(key))
                : new Item(properties.setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    @Override
    public void onInitialize() {
        // Each of these living types needs default attributes before a mob of that type is
        // spawned, so all four are registered at start-up.
        FabricDefaultAttributeRegistry.register(STALKER, StalkerEntity.attributes());
        FabricDefaultAttributeRegistry.register(NEUROBRAIN, NeuroBrainEntity.attributes());
        FabricDefaultAttributeRegistry.register(EYE_BROKER, EyeBrokerEntity.attributes());
        FabricDefaultAttributeRegistry.register(FINAL_WITNESS, FinalWitnessEntity.attributes());
        // Gives the book only when the inventory holds none, so a player who kept it does not get
        // a second copy on each join.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> { if (!handler.getPlayer().getInventory().contains(new ItemStack(ARCHIVE_BOOK))) handler.getPlayer().getInventory().add(new ItemStack(ARCHIVE_BOOK)); });
        ServerTickEvents.END_SERVER_TICK.register(server -> server.getPlayerList().getPlayers().forEach(player -> {
            QuasaRenCurse.tick(player);
            startWitnessTrial(server, player);
        }));
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Matches the vanilla dragon by registry id; the witness appears only when the killing
            // entity is a player, so dragon deaths from other causes spawn nothing.
            if (BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).equals(Identifier.withDefaultNamespace("ender_dragon"))) {
                Entity killer = source.getEntity();
                if (killer instanceof ServerPlayer player) {
                    spawn(player, FINAL_WITNESS);
                    player.sendSystemMessage(Component.literal("§bLe Final Witness attend. Approche-toi pour voir la fin."));
                }
            }
            if (entity.getType() == FINAL_WITNESS) {
                Entity killer = source.getEntity();
                if (killer instanceof ServerPlayer player) {
                    player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 100, 0, false, false));
                    player.sendOverlayMessage(Component.literal("§d§lFINAL WITNESS VAINCU — LE GÉNÉRIQUE COMMENCE"));
                }
            }
        });
        registerCommands();
    }

    private static void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // getPlayerOrException makes each of these commands fail when run from a non-player
            // source such as the console.
            dispatcher.register(Commands.literal("end").requires(OPERATOR).executes(context -> showEnding(context.getSource().getPlayerOrException())));
            // The bare jumpscare has no requires, so any player may scare themself, while on and
            // off stay operator-only; the quasaren subtree below repeats the same split.
            dispatcher.register(Commands.literal("jumpscare")
                    .executes(context -> triggerJumpscare(context.getSource().getPlayerOrException()))
                    .then(Commands.literal("on").requires(OPERATOR).executes(context -> setJumpscares(context.getSource(), true)))
                    .then(Commands.literal("off").requires(OPERATOR).executes(context -> setJumpscares(context.getSource(), false))));
            var root = Commands.literal("quasaren");
            root.then(Commands.literal("jumpscares")
                    .then(Commands.literal("on").requires(OPERATOR).executes(context -> setJumpscares(context.getSource(), true)))
                    .then(Commands.literal("off").requires(OPERATOR).executes(context -> setJumpscares(context.getSource(), false))));
            root.then(Commands.literal("jumpscare").executes(context -> triggerJumpscare(context.getSource().getPlayerOrException())));
            root.then(Commands.literal("book").requires(OPERATOR).executes(context -> giveBook(context.getSource().getPlayerOrException())));
            root.then(Commands.literal("stone").requires(OPERATOR).executes(context -> give(context.getSource().getPlayerOrException(), RESURRECTION_STONE, "Pierre de Résurrection")));
            root.then(Commands.literal("glasses").requires(OPERATOR).executes(context -> give(context.getSource().getPlayerOrException(), RESURRECTION_GLASSES, "Lunettes de Résurgence")));
            // The permission check on this node covers all five children; herobrine is a second
            // name for the stalker.
            var spawnRoot = Commands.literal("spawn").requires(OPERATOR);
            spawnRoot.then(Commands.literal("stalker").executes(context -> spawn(context.getSource().getPlayerOrException(), STALKER)));
            spawnRoot.then(Commands.literal("herobrine").executes(context -> spawn(context.getSource().getPlayerOrException(), STALKER)));
            spawnRoot.then(Commands.literal("neurobrain").executes(context -> spawn(context.getSource().getPlayerOrException(), NEUROBRAIN)));
            spawnRoot.then(Commands.literal("broker").executes(context -> spawn(context.getSource().getPlayerOrException(), EYE_BROKER)));
            spawnRoot.then(Commands.literal("witness").executes(context -> spawn(context.getSource().getPlayerOrException(), FINAL_WITNESS)));
            root.then(spawnRoot);
            // All children are attached before this call, because the tree is built from the
            // builder at registration.
            dispatcher.register(root);
        });
    }

    /**
     * Returns 1 as the command's result; the feedback goes to the sender only, not to other
     * operators.
     */
    private static int setJumpscares(CommandSourceStack source, boolean enabled) { jumpscaresEnabled = enabled; source.sendSuccess(() -> Component.literal(enabled ? "§aBroken Eyes : jumpscares activés." : "§cBroken Eyes : jumpscares désactivés."), false); return 1; }
    public static int triggerJumpscare(ServerPlayer player) {
        // Returning 0 marks the command as having done nothing while scares are off.
        if (!jumpscaresEnabled) { player.sendSystemMessage(Component.literal("§7Les jumpscares sont désactivés.")); return 0; }
        // Darkness lasts 50 ticks and blindness 14, so the blackout clears well before the
        // darkness fades.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 50, 0));
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 14, 0));
        player.sendOverlayMessage(Component.literal("§4§lTU N'ES PAS SEUL."));
        // A null player sends the sound to everyone nearby, the target included; pitches below 1
        // lower both sounds.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 1.4F, 0.55F);
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 1.0F, 0.65F);
        return 1;
    }
    /**
     * Unlike the join hook, this adds a book even when one is already held.
     */
    private static int giveBook(ServerPlayer player) { player.getInventory().placeItemBackInInventory(new ItemStack(ARCHIVE_BOOK)); player.sendSystemMessage(Component.literal("§dArchive des Yeux Brisés ajoutée.")); return 1; }
    private static int give(ServerPlayer player, Item item, String name) { player.getInventory().placeItemBackInInventory(new ItemStack(item)); player.sendSystemMessage(Component.literal("§b" + name + " ajoutée.")); return 1; }
    private static <T extends Mob> int spawn(ServerPlayer player, EntityType<T> type) {
        // Returns 0 without a message when the type cannot be created; otherwise the mob lands
        // four blocks along both +x and +z at the player's height, with no check for blocks there.
        T mob = type.create(player.level(), EntitySpawnReason.COMMAND);
        if (mob == null) return 0;
        mob.setPos(player.getX() + 4, player.getY(), player.getZ() + 4);
        player.level().addFreshEntity(mob);
        player.sendSystemMessage(Component.literal("§5Une présence vous observe."));
        return 1;
    }
    private static int showEnding(ServerPlayer player) {
        // The spawn result is ignored, so the overlay shows and 1 is returned even if no witness
        // appeared.
        spawn(player, FINAL_WITNESS);
        player.sendOverlayMessage(Component.literal("§d§lBROKEN EYES — FIN"));
        return 1;
    }

    private static void startWitnessTrial(MinecraftServer server, ServerPlayer player) {
        // Cheapest check first: once tagged, a player never reaches the advancement lookup again.
        if (player.getTags().contains(WITNESS_TRIAL_TAG)) return;
        AdvancementHolder advancement = server.getAdvancements().get(Identifier.withDefaultNamespace("nether/netherite_armor"));
        // The trial starts on the first tick after the player has completed that vanilla
        // advancement; a missing advancement or level leaves the player untagged, so the check
        // repeats on the next tick.
        if (advancement == null || !player.getAdvancements().getOrStartProgress(advancement).isDone()) return;
        ServerLevel realm = server.getLevel(FINAL_WITNESS_REALM);
        if (realm == null) return;
        // Tagged before building and teleporting, so the trial is never started twice even though
        // this runs every tick.
        player.addTag(WITNESS_TRIAL_TAG);
        // Builds a 19 by 19 checkerboard at y 80 around 0,0. Because + binds tighter than &, (x +
        // z) & 1 picks the block: 0,0 gives crying obsidian and 1,0 plain obsidian, and -1 & 1 = 1
        // keeps the pattern going across zero. Flag 3 updates neighbours and sends the change to
        // clients.
        for (int x = -9; x <= 9; x++) for (int z = -9; z <= 9; z++) {
            realm.setBlock(new BlockPos(x, 80, z), ((x + z & 1) == 0 ? Blocks.CRYING_OBSIDIAN : Blocks.OBSIDIAN).defaultBlockState(), 3);
        }
        // Lands at the centre of block 0,0, standing on the platform; the empty set makes every
        // coordinate and both angles absolute.
        player.teleportTo(realm, 0.5, 81.0, 0.5, Set.of(), 0.0F, 0.0F, false);
        FinalWitnessEntity witness = FINAL_WITNESS.create(realm, EntitySpawnReason.TRIGGERED);
        // At 6.5 on x the witness is still on the platform, six blocks east of the player; a null
        // result just skips it.
        if (witness != null) { witness.setPos(6.5, 81.0, 0.5); realm.addFreshEntity(witness); }
        player.sendOverlayMessage(Component.literal("§5§lL'ÉPREUVE DU FINAL WITNESS COMMENCE"));
    }
}
