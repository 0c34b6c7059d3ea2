// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the single-player server and its levels.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MinecraftServer {
    private static final Pattern DIMENSION_FILE = Pattern.compile("data/([^/]+)/dimension/(.+)\\.json");
    // One flat layer of a dimension file: {"block": "minecraft:bedrock", "height": 1}, keys in either order.
    private static final Pattern LAYER = Pattern.compile("\\{[^{}]*\"block\"[^{}]*}");
    private static final Pattern LAYER_BLOCK = Pattern.compile("\"block\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern LAYER_HEIGHT = Pattern.compile("\"height\"\\s*:\\s*(\\d+)");

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    // Makes the overworld, then a level for each dimension file the resources on the class path
    // hold. Call it once the mod is loaded, since a file's layers may name the mod's blocks.
    public MinecraftServer() {
        BuiltInRegistries.bootStrap();
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, overworldGround()));
        for (String path : resourcePaths()) {
            Matcher m = DIMENSION_FILE.matcher(path);
            if (m.matches()) {
                ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION,
                        ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2)));
                levels.putIfAbsent(key, new ServerLevel(this, key, flatLayers(path)));
            }
        }
    }

    // Air up to y 55, then bedrock, three layers of stone, three of dirt and grass on top at y 63.
    private static List<BlockState> overworldGround() {
        List<BlockState> ground = new ArrayList<>(Collections.nCopies(120, Blocks.AIR.defaultBlockState()));
        ground.add(Blocks.BEDROCK.defaultBlockState());
        ground.addAll(Collections.nCopies(3, Blocks.STONE.defaultBlockState()));
        ground.addAll(Collections.nCopies(3, Blocks.DIRT.defaultBlockState()));
        ground.add(Blocks.GRASS_BLOCK.defaultBlockState());
        return ground;
    }

    // The flat layers a dimension file lists, from the bottom of the world up; a file with none
    // gets the overworld's ground.
    private static List<BlockState> flatLayers(String path) {
        String json;
        try (InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(path)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<BlockState> ground = new ArrayList<>();
        Matcher layer = LAYER.matcher(json);
        while (layer.find()) {
            Matcher block = LAYER_BLOCK.matcher(layer.group());
            Matcher height = LAYER_HEIGHT.matcher(layer.group());
            if (!block.find() || !height.find()) continue;
            Block b = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(block.group(1)));
            if (b == null) throw new IllegalStateException("Unknown block " + block.group(1) + " in " + path);
            ground.addAll(Collections.nCopies(Integer.parseInt(height.group(1)), b.defaultBlockState()));
        }
        return ground.isEmpty() ? overworldGround() : ground;
    }

    private static List<String> resourcePaths() {
        List<String> paths = new ArrayList<>();
        try {
            Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path data = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(data)) {
                        files.forEach(f -> paths.add("data/" + data.relativize(f).toString().replace('\\', '/')));
                    }
                } else if (url.getProtocol().equals("jar")) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) paths.add(entries.nextElement().getName());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return paths;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    // Null when no such dimension was loaded.
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }


    // One server tick: every level ticks its entities and moves its clock on.
    public void tickServer(BooleanSupplier hasTimeLeft) {
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.tick(hasTimeLeft);
        }
    }
}
