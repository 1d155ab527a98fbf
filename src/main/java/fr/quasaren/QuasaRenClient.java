/*
 * Registers renderers that draw four mod entities with vanilla models, each with its own texture
 * and scaling, and hooks a check that runs at the end of every client tick. That check counts down
 * two cooldowns, then opens the credits screen when the player has night vision. Otherwise it
 * opens the jumpscare screen when a stalker is within 8 blocks while the player has darkness. The
 * two counters are the only state the check keeps between ticks.
 */
package fr.quasaren;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.creeper.CreeperModel;
import net.minecraft.client.model.monster.enderman.EndermanModel;
import net.minecraft.client.model.monster.witch.WitchModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.CreeperRenderState;
import net.minecraft.client.renderer.entity.state.EndermanRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.WitchRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public final class QuasaRenClient implements ClientModInitializer {
    /**
     * Ticks left before the check may fire again; while above zero, each tick only decrements it
     * and returns.
     */
    private int jumpscareCooldown;
    /**
     * Ticks left before credits may reopen, counted down even while the jumpscare cooldown blocks
     * the rest of the check.
     */
    private int creditsCooldown;

    @Override
    public void onInitializeClient() {
        // Stalker gets a 0.65 shadow radius and a 1.55 vertical stretch.
        EntityRendererRegistry.register(QuasaRen.STALKER, ctx -> new StalkerRenderer<>(ctx, texture("herobrine"), 0.65f, 1.55f));
        EntityRendererRegistry.register(QuasaRen.NEUROBRAIN, ctx -> new NeuroBrainRenderer<>(ctx, texture("neurobrain")));
        EntityRendererRegistry.register(QuasaRen.EYE_BROKER, ctx -> new EyeBrokerRenderer<>(ctx, texture("eye_broker")));
        EntityRendererRegistry.register(QuasaRen.FINAL_WITNESS, ctx -> new WitnessRenderer<>(ctx, texture("final_witness")));
        ClientTickEvents.END_CLIENT_TICK.register(this::checkHerobrineDistance);
    }

    // Night vision opens the credits; a stalker within 8 blocks while under darkness triggers the jumpscare.
    private void checkHerobrineDistance(Minecraft client) {
        // Decremented before the jumpscare early return, so the credits cooldown keeps running
        // during a jumpscare cooldown.
        if (creditsCooldown > 0) creditsCooldown--;
        if (jumpscareCooldown > 0) { jumpscareCooldown--; return; }
        // Skips the check with no player or world loaded, or while the jumpscare screen is still
        // up.
        if (client.player == null || client.level == null || client.gui.screen() instanceof HerobrineJumpscareScreen) return;
        // Night vision is tested before any stalker search, so it wins when both effects are
        // present; credits then wait 1200 ticks.
        if (creditsCooldown == 0 && client.player.hasEffect(MobEffects.NIGHT_VISION)) {
            client.gui.setScreen(new QuasaRenCreditsScreen());
            creditsCooldown = 1200;
            return;
        }
        // Scans the entities the client holds for rendering and fires on the first one that
        // matches.
        for (Entity entity : client.level.entitiesForRendering()) {
            if (entity.getType() == QuasaRen.STALKER
                    && client.player.hasEffect(MobEffects.DARKNESS)
                    && client.player.distanceToSqr(entity) <= 64.0D) {
                client.player.playSound(SoundEvents.ENDERMAN_STARE, 1.7F, 0.45F);
                client.player.playSound(SoundEvents.WARDEN_HEARTBEAT, 1.5F, 0.55F);
                client.gui.setScreen(new HerobrineJumpscareScreen());
                // The screen closes itself after 28 ticks, so about 212 more ticks pass before the
                // next check.
                jumpscareCooldown = 240;
                return;
            }
        }
    }

    /**
     * For example, "herobrine" becomes quasaren:textures/entity/herobrine.png.
     */
    private static Identifier texture(String path) {
        return Identifier.fromNamespaceAndPath("quasaren", "textures/entity/" + path + ".png");
    }

    /**
     * Draws on the zombie humanoid model; the scale narrows width and depth to 0.78 and stretches
     * height by heightScale.
     */
    private static final class StalkerRenderer<T extends Mob>
            extends HumanoidMobRenderer<T, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
        private final Identifier texture;
        private final float heightScale;

        private StalkerRenderer(EntityRendererProvider.Context context, Identifier texture, float shadow, float heightScale) {
            // The shadow argument is passed through as the renderer's shadow radius.
            super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), shadow);
            this.texture = texture;
            this.heightScale = heightScale;
        }

        public HumanoidRenderState createRenderState() { return new HumanoidRenderState(); }
        /**
         * Every render state gets the one texture passed in.
         */
        public Identifier getTextureLocation(HumanoidRenderState state) { return texture; }
        protected void scale(HumanoidRenderState state, PoseStack poseStack) {
            poseStack.scale(0.78F, heightScale, 0.78F);
        }
    }

    /**
     * Draws on the creeper model, scaled up evenly by 1.15, with a 0.55 shadow radius.
     */
    private static final class NeuroBrainRenderer<T extends Mob>
            extends MobRenderer<T, CreeperRenderState, CreeperModel> {
        private final Identifier texture;

        private NeuroBrainRenderer(EntityRendererProvider.Context context, Identifier texture) {
            super(context, new CreeperModel(context.bakeLayer(ModelLayers.CREEPER)), 0.55F);
            this.texture = texture;
        }

        public CreeperRenderState createRenderState() { return new CreeperRenderState(); }
        public Identifier getTextureLocation(CreeperRenderState state) { return texture; }
        protected void scale(CreeperRenderState state, PoseStack poseStack) {
            poseStack.scale(1.15F, 1.15F, 1.15F);
        }
    }

    /**
     * Draws on the witch model at its default scale, with a 0.45 shadow radius.
     */
    private static final class EyeBrokerRenderer<T extends Mob> extends MobRenderer<T, WitchRenderState, WitchModel> {
        private final Identifier texture;

        private EyeBrokerRenderer(EntityRendererProvider.Context context, Identifier texture) {
            super(context, new WitchModel(context.bakeLayer(ModelLayers.WITCH)), 0.45F);
            this.texture = texture;
        }

        public WitchRenderState createRenderState() { return new WitchRenderState(); }
        public Identifier getTextureLocation(WitchRenderState state) { return texture; }
    }

    /**
     * Draws on the enderman model, squeezed to 0.8 in width and depth and stretched to 1.2 in
     * height.
     */
    private static final class WitnessRenderer<T extends Mob>
            extends HumanoidMobRenderer<T, EndermanRenderState, EndermanModel<EndermanRenderState>> {
        private final Identifier texture;

        private WitnessRenderer(EntityRendererProvider.Context context, Identifier texture) {
            super(context, new EndermanModel<>(context.bakeLayer(ModelLayers.ENDERMAN)), 0.45F);
            this.texture = texture;
        }

        public EndermanRenderState createRenderState() { return new EndermanRenderState(); }
        public Identifier getTextureLocation(EndermanRenderState state) { return texture; }
        protected void scale(EndermanRenderState state, PoseStack poseStack) {
            poseStack.scale(0.8F, 1.2F, 0.8F);
        }
    }
}
