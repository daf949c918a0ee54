/*
 * Adds a clickable banner row to the multiplayer server list that shows an icon, a title and up to
 * two wrapped lines of description. The title and description are read from the
 * ServerCreatorBanner module each frame. Clicking the row opens the order screen with the
 * multiplayer screen as its parent, and joining from the row does nothing.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.ServerCreatorBanner;
import com.pelleno.mods.bhmenu.utils.MiscUtil;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.NonNull;

public class BannerEntry extends ServerSelectionList.Entry {
    private final JoinMultiplayerScreen parent;
    private final Minecraft minecraft;
    private static final Identifier ICON_RES = ModRef.res("textures/gui/serverlistbanner/icon.png");

    public BannerEntry(Minecraft mc, JoinMultiplayerScreen parent) {
        this.minecraft = mc;
        this.parent = parent;
    }

    @Override
    public void extractContent(@NonNull GuiGraphicsExtractor context, boolean hovering) {
        int mouseX = context.mouseX();
        int mouseY = context.mouseY();
        float deltaTicks = context.partialTicks();

        // The row's bounds are passed to render with 4 pixels taken off the height, and -1 is
        // passed because this entry has no list index.
        render(
                context, -1, this.getY(), this.getX(), this.getWidth(), this.getHeight() - 4,
                mouseX, mouseY, hovering, deltaTicks
        );
    }

    public void render(GuiGraphicsExtractor context, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovering, float tickDelta) {
        // Draws the icon as a square as tall as the reduced row height, starting at the row's left
        // edge.
        context.blit(GuiPipeline.TEXTURED, ICON_RES, x, y
                , 0, 0, height, height, height, height
        );

        ServerCreatorBanner serverCreatorBanner = ModRoot.get().modules.serverCreatorBanner;
        // Text starts 35 pixels from the left, which is 32 for the icon column plus a 3-pixel gap.
        context.text(minecraft.font, serverCreatorBanner.getTitle(), x + 32 + 3, y + 1, MiscUtil.opaque(0xFFFFFF));

        // The description is wrapped to the row width minus 34. For a row 300 pixels wide, lines
        // wrap at 266 pixels.
        List<FormattedCharSequence> list = minecraft.font.split(serverCreatorBanner.getDescription(), width - 32 - 2);

        // Draws at most two wrapped lines, at y+12 and y+21. A third line and any beyond it are
        // dropped.
        for (int i = 0; i < Math.min(list.size(), 2); i++) {
            context.text(minecraft.font, list.get(i), x + 32 + 3, y + 12 + 9 * i, MiscUtil.opaque(0x808080));
        }
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubled) {
        // Every click opens the order screen and returns true, whatever the button or click count.
        minecraft.gui.setScreen(new BHOrderScreen(parent));
        return true;
    }

    @Override
    public @NonNull Component getNarration() {
        return Component.literal("Server Banner");
    }

    @Override
    public boolean matches(ServerSelectionList.@NonNull Entry entry) {
        // Any BannerEntry matches any other, so the list treats all banner rows as the same entry.
        return entry instanceof BannerEntry;
    }

    @Override
    public void join() {
        // do nothing
    }
}
