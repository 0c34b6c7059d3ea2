// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): collects a mod's entries for one registry and adds
// them, in the order given, when that registry's RegisterEvent is posted on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry.key(), namespace);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    /**
     * Unlike NeoForge, which throws once its RegisterEvent has been seen, this stub still accepts
     * entries afterwards, and they bind only if another such event runs.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        for (DeferredHolder<T, ? extends T> holder : entries.keySet()) {
            if (holder.getId().equals(id)) {
                throw new IllegalArgumentException("Duplicate registration " + name);
            }
        }
        DeferredHolder<T, I> holder = new DeferredHolder<>(id);
        entries.put(holder, supplier);
        return holder;
    }

    /**
     * Unlike NeoForge, which throws on a second bus, this stub adds one more RegisterEvent
     * listener for each call.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    public Collection<DeferredHolder<T, ? extends T>> getEntries() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    private void addEntries(RegisterEvent event) {
        Registry<T> registry = event.getRegistry(registryKey);
        if (registry == null) {
            return;
        }
        entries.forEach((holder, supplier) -> bindTo(registry, holder, supplier));
    }

    @SuppressWarnings("unchecked")
    private static <T, I extends T> void bindTo(Registry<T> registry, DeferredHolder<T, I> holder, Supplier<? extends T> supplier) {
        holder.bind(Registry.register(registry, holder.getId(), (I) supplier.get()));
    }
}
