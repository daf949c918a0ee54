/* Stand-in for Minecraft's TextureManager: remembers which textures are registered under which id. */
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

public class TextureManager {
    private final Map<Identifier, Object> textures = new ConcurrentHashMap<>();

    public void registerProvider(Identifier id, ExternalTextureProvider provider) {
        textures.put(id, provider);
    }

    public void register(Identifier id, Object texture) {
        textures.put(id, texture);
    }

    /**
     * Only forgets the id; Minecraft's release also closes the texture.
     */
    public void release(Identifier id) {
        textures.remove(id);
    }

    public boolean has(Identifier id) {
        return textures.containsKey(id);
    }
}
