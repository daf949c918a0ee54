/*
 * A group of server jars (e.g. Paper) with the icon the jar step shows beside its name. The icon
 * is uploaded as a texture under iconId once the render thread gets to it.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import com.pelleno.mods.bhmenu.client.DeferredDynamicTexture;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.List;

import net.minecraft.resources.Identifier;

public class JarGroupData {
    public final String name;
    public final Identifier iconId;
    public final DeferredDynamicTexture icon;
    public final List<JarData> jars;

    public JarGroupData(String name, Identifier iconId, NativeImage iconImage, List<JarData> jars) {
        this.name = name;
        this.iconId = iconId;
        this.icon = new DeferredDynamicTexture(iconId, iconImage);
        this.jars = jars;
    }

    /**
     * The id is the value the order link passes for the jar type.
     */
    public record JarData(int id, String name) {
    }
}
