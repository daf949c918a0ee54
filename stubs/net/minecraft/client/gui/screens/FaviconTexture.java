/* Stand-in for Minecraft's FaviconTexture: a server icon registered under an id made from the address. */
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class FaviconTexture {
    private final TextureManager textureManager;
    private final Identifier textureLocation;

    private FaviconTexture(TextureManager textureManager, Identifier textureLocation) {
        this.textureManager = textureManager;
        this.textureLocation = textureLocation;
    }

    public static FaviconTexture forServer(TextureManager textureManager, String address) {
        // The id is built from String.hashCode. Minecraft instead names the icon with a SHA-1 hash
        // of the address.
        return new FaviconTexture(textureManager, Identifier.withDefaultNamespace("servers/" + Integer.toHexString(address.hashCode()) + "/icon"));
    }

    public void upload(NativeImage image) {
        textureManager.register(textureLocation, image);
    }

    public void clear() {
        textureManager.release(textureLocation);
    }

    public Identifier textureLocation() {
        return textureLocation;
    }
}
