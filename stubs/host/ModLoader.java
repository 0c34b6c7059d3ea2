// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the mod loader. It finds the mod by its
// neoforge.mods.toml, constructs it, registers its event subscribers and posts the loading events
// in the host's order.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private static IEventBus modBus;

    /**
     * Loads the mod once and returns its mod bus; a later call (tests share one JVM) gets the same
     * bus, since the registries and the game bus already hold what the first load put there.
     */
    public static synchronized IEventBus load() {
        if (modBus != null) {
            return modBus;
        }
        try {
            URL toml = ModLoader.class.getClassLoader().getResource(MODS_TOML);
            if (toml == null) {
                throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
            }
            String modId = readModId(toml);
            IEventBus bus = BusBuilder.builder().build();
            List<Class<?>> classes = modClasses(toml.toURI());
            Class<?> modClass = null;
            for (Class<?> cls : classes) {
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    modClass = cls;
                }
            }
            if (modClass == null) {
                throw new IllegalStateException("No @Mod class for " + modId);
            }
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, new ModContainer());
            // Client and server share this process, so subscribers of either dist are registered.
            for (Class<?> cls : classes) {
                EventBusSubscriber subscriber = cls.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(cls);
                }
            }

            // Blocks come before items, since block items look their block up.
            bus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
            bus.post(new RegisterEvent(BuiltInRegistries.ITEM));
            bus.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
            bus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
            bus.post(new EntityAttributeCreationEvent());
            bus.post(new RegisterPayloadHandlersEvent());
            bus.post(new FMLCommonSetupEvent());
            bus.post(new FMLClientSetupEvent());
            ClientHost.registerClient(bus);
            modBus = bus;
            return bus;
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("The mod failed to load", e);
        }
    }

    private static String readModId(URL toml) throws IOException {
        try (InputStream in = toml.openStream()) {
            Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                throw new IllegalStateException("No modId in " + toml);
            }
            return m.group(1);
        }
    }

    /**
     * The classes of the classpath entry that holds the mods file: a folder (as Maven runs it) or a
     * jar. They are loaded without being initialised, so only their annotations are read here.
     */
    private static List<Class<?>> modClasses(URI toml) throws IOException, ClassNotFoundException {
        Path root = "jar".equals(toml.getScheme())
                ? FileSystems.newFileSystem(toml, Map.of()).getPath("/")
                : Path.of(toml).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(f -> root.relativize(f).toString())
                    .filter(f -> f.endsWith(".class") && !f.contains("-"))
                    .map(f -> f.substring(0, f.length() - ".class".length()).replace('/', '.').replace('\\', '.'))
                    .sorted()
                    .toList();
        }
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, loader));
        }
        return classes;
    }
}
