// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the client's side of the host. It posts the client's
// registration events and keeps what they register, and does the client's part of each console command: a tick,
// a key press, a frame of the GUI or of the world, and the screens. Each returns what it shows as plain text.
package host;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public final class ClientHost {
    /** The field of view setting's default, which each frame starts from. */
    private static final double FOV = 70.0;
    /** Full block and sky light, packed as renderers take it; the stand-in keeps no light levels. */
    private static final int FULL_BRIGHT = 0xF000F0;
    /** How far round the player entities are drawn. */
    private static final double DRAW_DISTANCE = 64.0;

    private static final Map<ResourceLocation, LayeredDraw.Layer> guiLayers = new LinkedHashMap<>();
    private static final Map<ModelLayerLocation, LayerDefinition> layerDefinitions = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    private static final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);

    private ClientHost() {
    }

    /** Posts the client's registration events on the mod bus, in the host's order, and keeps what they register. */
    public static void registerClient(IEventBus modBus) {
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(mc.options));

        // The game's own layers come first; the stand-in draws nothing in them.
        guiLayers.put(VanillaGuiLayers.EXPERIENCE_BAR, (graphics, deltaTracker) -> {
        });
        modBus.post(new RegisterGuiLayersEvent(guiLayers));

        Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(definitions));
        definitions.forEach((location, supplier) -> layerDefinitions.put(location, supplier.get()));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet(layerDefinitions));

        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        playerRenderers.put(PlayerSkin.Model.WIDE, new PlayerRenderer(context, false));
        playerRenderers.put(PlayerSkin.Model.SLIM, new PlayerRenderer(context, true));
        modBus.post(new EntityRenderersEvent.AddLayers(playerRenderers, context));
    }

    /** What the client registration kept: key mappings, GUI layers, model layers, renderers and player layers. */
    public static String registered() {
        List<String> keys = new ArrayList<>();
        for (KeyMapping key : Minecraft.getInstance().options.keyMappings) {
            keys.add(key.getName());
        }
        List<String> types = new ArrayList<>();
        renderers.forEach((type, renderer) -> types.add(BuiltInRegistries.ENTITY_TYPE.getKey(type) + " " + renderer.getClass().getSimpleName()));
        StringBuilder out = new StringBuilder();
        out.append("key mappings: ").append(keys).append('\n');
        out.append("GUI layers: ").append(guiLayers.keySet()).append('\n');
        out.append("model layers: ").append(layerDefinitions.keySet()).append('\n');
        out.append("entity renderers: ").append(types);
        playerRenderers.forEach((skin, renderer) -> {
            List<String> layers = new ArrayList<>();
            ((LivingEntityRenderer<?, ?>) renderer).getLayers().forEach(layer -> layers.add(layer.getClass().getSimpleName()));
            out.append('\n').append("player renderer ").append(skin).append(" layers: ").append(layers);
        });
        return out.toString();
    }

    /** One client tick: what is under the crosshair, the entities, then ClientTickEvent.Post; run each game tick. */
    public static void clientTick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null && mc.level != null) {
            mc.hitResult = pick(mc.player, mc.level);
            mc.level.tickEntities();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * The block along the look within block reach, unless a living thing is nearer along it within
     * entity reach (3 blocks, 5 in creative, as the interaction ranges are by default). The client's
     * view reads the server's entities, so players - the only one is the one looking - are passed over.
     */
    private static HitResult pick(LocalPlayer player, ClientLevel level) {
        double entityReach = player.isCreative() ? 5.0 : 3.0;
        double blockReach = player.isCreative() ? 5.0 : 4.5;
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        HitResult block = level.clip(new ClipContext(eye, eye.add(look.scale(blockReach)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        double nearest = block.getType() == HitResult.Type.MISS ? entityReach : Math.min(entityReach, eye.distanceTo(block.getLocation()));
        Vec3 end = eye.add(look.scale(entityReach));
        HitResult hit = block;
        for (Entity entity : level.getEntities(player, player.getBoundingBox().expandTowards(look.scale(entityReach)).inflate(1.0),
                e -> e instanceof LivingEntity && !(e instanceof Player) && e.isAlive())) {
            Vec3 at = entity.getBoundingBox().clip(eye, end).orElse(null);
            if (at != null && eye.distanceTo(at) < nearest) {
                nearest = eye.distanceTo(at);
                hit = new EntityHitResult(entity, at);
            }
        }
        return hit;
    }

    /** Queues one press on the registered mapping key.saitama.<name>. */
    public static String pressKey(String name) {
        String id = "key.saitama." + name;
        for (KeyMapping key : Minecraft.getInstance().options.keyMappings) {
            if (key.getName().equals(id)) {
                key.press();
                return "pressed " + id;
            }
        }
        return "no key mapping " + id + " is registered";
    }

    /** Draws one frame of the GUI layers, in order, and lists what each drew. */
    public static String hud() {
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics graphics = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
        StringBuilder out = new StringBuilder();
        guiLayers.forEach((id, layer) -> {
            int from = graphics.drawn.size();
            layer.render(graphics, DeltaTracker.ZERO);
            if (graphics.drawn.size() > from) {
                out.append(id).append(":\n");
                graphics.drawn.subList(from, graphics.drawn.size()).forEach(line -> out.append("  ").append(line).append('\n'));
            }
        });
        missingTextures(graphics.textures, out);
        return out.length() == 0 ? "(the GUI layers drew nothing)" : out.toString().stripTrailing();
    }

    /**
     * Draws one frame of the world: the camera's angles and field of view as the viewport events leave
     * them, the level-stage drawing after translucent blocks, each entity near the player with the
     * renderer registered for its type, and the player with its player renderer.
     */
    public static String render() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) {
            return "no world to render";
        }
        float partialTick = 1.0f;
        CameraType cameraType = mc.options.getCameraType();
        Camera camera = new Camera();
        camera.setup(player, cameraType != CameraType.FIRST_PERSON, cameraType == CameraType.THIRD_PERSON_FRONT);
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(
                new ViewportEvent.ComputeCameraAngles(player.getYRot(), player.getXRot(), 0.0f));
        ViewportEvent.ComputeFov fov = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(FOV));
        StringBuilder out = new StringBuilder(String.format("camera %s yaw %.2f pitch %.2f roll %.2f fov %.1f%n",
                cameraType, angles.getYaw(), angles.getPitch(), angles.getRoll(), fov.getFOV()));

        // The level stage draws in the camera's view, turned by its angles; entities are drawn
        // upright, each moved to its place round the camera.
        PoseStack view = new PoseStack();
        view.mulPose(Axis.ZP.rotationDegrees(angles.getRoll()));
        view.mulPose(Axis.XP.rotationDegrees(angles.getPitch()));
        view.mulPose(Axis.YP.rotationDegrees(angles.getYaw() + 180.0f));
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        buffers.takeCounts();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, view, camera));
        out.append("level stage after translucent blocks: ").append(describe(buffers.takeCounts())).append('\n');
        // The particles the client added and those the server sent it since the last frame; counted, not drawn.
        Map<ResourceLocation, Integer> particles = new LinkedHashMap<>(mc.level.particleCounts);
        GameHost.player.serverLevel().particleCounts.forEach((type, n) -> particles.merge(type, n, Integer::sum));
        mc.level.particleCounts.clear();
        GameHost.player.serverLevel().particleCounts.clear();
        out.append("particles: ").append(particles.isEmpty() ? "none" : particles).append('\n');

        Vec3 cam = camera.getPosition();
        for (Entity entity : mc.level.getEntities(player, player.getBoundingBox().inflate(DRAW_DISTANCE), e -> !(e instanceof Player))) {
            String name = "#" + entity.getId() + " " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
            EntityRenderer<?> renderer = renderers.get(entity.getType());
            if (renderer == null) {
                out.append(name).append(": no renderer (the stand-in draws only the mod's entities)\n");
                continue;
            }
            draw(renderer, entity, cam, partialTick, buffers);
            out.append(name).append(" by ").append(renderer.getClass().getSimpleName()).append(": ")
                    .append(describe(buffers.takeCounts())).append('\n');
        }
        EntityRenderer<? extends Player> renderer = playerRenderers.get(player.getSkin().model());
        draw(renderer, player, cam, partialTick, buffers);
        out.append("player ").append(player.getName().getString()).append(" by ").append(renderer.getClass().getSimpleName())
                .append(": ").append(describe(buffers.takeCounts()));
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> void draw(EntityRenderer<T> renderer, Entity entity, Vec3 cam, float partialTick,
                                                MultiBufferSource buffers) {
        PoseStack poseStack = new PoseStack();
        poseStack.translate(entity.getX() - cam.x, entity.getY() - cam.y, entity.getZ() - cam.z);
        renderer.render((T) entity, entity.getYRot(), partialTick, poseStack, buffers, FULL_BRIGHT);
    }

    /**
     * The render types drawn into, each with its texture, its vertex count, how tall the drawing stands
     * and whether the texture is missing.
     */
    private static String describe(Map<RenderType, MultiBufferSource.Counter> counts) {
        if (counts.isEmpty()) {
            return "nothing drawn";
        }
        List<String> parts = new ArrayList<>();
        counts.forEach((type, counter) -> parts.add(String.format("%s %d vertices, %.2f blocks tall%s", type, counter.vertices(),
                counter.height(), type.texture() != null && !hasTexture(type.texture()) ? " (missing texture)" : "")));
        return String.join("; ", parts);
    }

    private static void missingTextures(Set<ResourceLocation> textures, StringBuilder out) {
        for (ResourceLocation texture : textures) {
            if (!hasTexture(texture)) {
                out.append("missing texture ").append(texture).append('\n');
            }
        }
    }

    /** The stand-in ships none of the game's own assets, so only the mod's textures are looked for. */
    private static boolean hasTexture(ResourceLocation texture) {
        return "minecraft".equals(texture.getNamespace())
                || ClientHost.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
    }

    /** Opens the world-selection screen, over a title screen. */
    public static String openWorldSelection() {
        Minecraft.getInstance().setScreen(new SelectWorldScreen(new TitleScreen()));
        return screenName();
    }

    /** Clicks the middle of the first active widget on the open screen whose label holds the text. */
    public static String pressButton(String text) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) {
            return "no screen is open";
        }
        for (GuiEventListener child : screen.children()) {
            if (child instanceof AbstractWidget widget && widget.active && widget.visible
                    && plain(widget.getMessage().getString()).toLowerCase().contains(text.toLowerCase())) {
                String label = plain(widget.getMessage().getString());
                screen.mouseClicked(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0);
                return "pressed \"" + label + "\"; " + screenName();
            }
        }
        return "no active widget labelled \"" + text + "\" on " + screenName();
    }

    /** A left click on the open screen. */
    public static String click(double x, double y) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) {
            return "no screen is open";
        }
        boolean handled = screen.mouseClicked(x, y, 0);
        return (handled ? "click taken; " : "nothing there to click; ") + screenName();
    }

    /** Turns the mouse wheel by n notches (positive is up) over the middle of the open screen. */
    public static String scroll(double notches) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) {
            return "no screen is open";
        }
        screen.mouseScrolled(screen.width / 2.0, screen.height / 2.0, 0.0, notches);
        return "scrolled " + notches + "; " + screenName();
    }

    /** Draws the open screen once, the mouse off it, and lists what it drew. */
    public static String drawScreen() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) {
            return "no screen is open";
        }
        GuiGraphics graphics = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
        mc.screen.render(graphics, -1, -1, 0.0f);
        StringBuilder out = new StringBuilder(screenName()).append('\n');
        graphics.drawn.forEach(line -> out.append("  ").append(line).append('\n'));
        missingTextures(graphics.textures, out);
        return out.toString().stripTrailing();
    }

    private static String screenName() {
        Screen screen = Minecraft.getInstance().screen;
        return screen == null ? "no screen open" : "screen \"" + plain(screen.getTitle().getString()) + "\"";
    }

    private static String plain(String text) {
        return text.replaceAll("§.", "");
    }
}
