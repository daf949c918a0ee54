/*
 * Prepares an image to become a registered texture on the render thread. The constructor records
 * the size at once and queues the upload, and callers poll isReady or getTexture until that queued
 * task has finished.
 */
package com.pelleno.mods.bhmenu.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ExternalTextureProvider;
import net.minecraft.client.renderer.texture.TextureResources;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class DeferredDynamicTexture {
    private final Identifier iconId;
    private final int width;
    private final int height;

    private TextureResources icon;

    private boolean registered;

    public DeferredDynamicTexture(@Nullable Identifier iconId, @Nullable NativeImage iconImage) {
        this.iconId = iconId;
        // The size is read eagerly because the image is closed after upload; with no image both
        // dimensions stay zero.
        this.width = iconImage == null ? 0 : iconImage.getWidth();
        this.height = iconImage == null ? 0 : iconImage.getHeight();
        // With no id or no image nothing is queued, so isReady stays false for this object's whole
        // life.
        if (this.iconId == null || iconImage == null) return;

        // Need to register texture on the render thread
        Minecraft.getInstance().execute(() -> {
            // try-with-resources closes the native image once it has been turned into texture
            // resources.
            try (NativeImage image = iconImage) {
                this.icon = TextureResources.from2dImage(iconId::toString, iconImage);

                Minecraft.getInstance().getTextureManager().registerProvider(iconId, new ExternalTextureProvider(icon));
                registered = true;
            }
        });
    }

    public boolean isReady() {
        return this.iconId != null
                && this.icon != null
                && this.registered;
    }

    public Optional<TextureResources> getTexture() {
        // Stays empty until the render-thread task has set both icon and registered, which avoids
        // handing out a half-registered texture.
        return Optional.ofNullable(isReady() ? this.icon : null);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
