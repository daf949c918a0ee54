/* Stand-in for Minecraft's TextureResources: a texture made from an image, as a record of its size. */
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public record TextureResources(String label, int width, int height) {
    public static TextureResources from2dImage(Supplier<String> label, NativeImage image) {
        return new TextureResources(label.get(), image.getWidth(), image.getHeight());
    }
}
