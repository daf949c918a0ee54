/* Stand-in for Minecraft's ExternalTextureProvider: hands registered texture resources to the manager. */
package net.minecraft.client.renderer.texture;

public record ExternalTextureProvider(TextureResources resources) {
}
