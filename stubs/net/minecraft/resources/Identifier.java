/* Stand-in for Minecraft's Identifier (namespace:path). */
package net.minecraft.resources;

/**
 * The constructor accepts any strings; Minecraft's checks them.
 */
public record Identifier(String namespace, String path) {
    public static Identifier tryBuild(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new Identifier(namespace, path) : null;
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
