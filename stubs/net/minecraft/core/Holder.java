// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a holder of a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
