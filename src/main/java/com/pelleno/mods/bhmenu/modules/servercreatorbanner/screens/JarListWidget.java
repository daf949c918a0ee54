/*
 * Shows a scrollable, selectable list of jars for the jar selection step, with each row's name
 * centered. Unlike the group list, it starts empty and is refilled through buildJarList whenever
 * the step supplies a new jar list. A click forwards the entry to the owning SelectJarStep and
 * then marks it as the list's selection.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData.JarData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.SelectJarStep;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class JarListWidget extends ObjectSelectionList<JarListWidget.JarEntry> {
    private final SelectJarStep parent;

    public JarListWidget(SelectJarStep parent, Minecraft client, int width, int height, int top) {
        // Each row is two text lines plus 8 pixels tall. With a 9-pixel font that gives 26 pixels.
        super(client, width, height, top, client.font.lineHeight * 2 + 8);
        this.parent = parent;
    }

    @Override
    public int getRowWidth() {
        // Rows span the full widget width instead of the narrower default.
        return this.width;
    }

    @Override
    protected int scrollBarX() {
        // The scrollbar sits 6 pixels inside the widget's right edge.
        return this.getX() + this.width - 6;
    }

    public void buildJarList(List<JarData> newJars) {
        // The selection is read before clearing, because clearing replaces every entry object.
        JarEntry currentEntry = this.getSelected();
        this.clearEntries();

        for (JarData newJar : newJars) {
            JarEntry newEntry = new JarEntry(minecraft, newJar);
            this.addEntry(newEntry);

            // The selection carries over only when the new list holds the very same JarData
            // instance, compared by reference. An equal copy, or an empty list, does not restore
            // the selection.
            if (currentEntry != null && currentEntry.data == newEntry.data) {
                this.setSelected(newEntry);
            }
        }
    }

    public class JarEntry extends ObjectSelectionList.Entry<JarEntry> {
        private final Minecraft mc;
        public final JarData data;

        public JarEntry(Minecraft client, JarData data) {
            this.mc = client;
            this.data = data;
        }

        @Override
        public void extractContent(@NonNull GuiGraphicsExtractor context, boolean hovering) {
            int mouseX = context.mouseX();
            int mouseY = context.mouseY();
            float deltaTicks = context.partialTicks();

            render(
                    context, -1, this.getY(), this.getX(), this.getWidth(), this.getHeight() - 4,
                    mouseX, mouseY, hovering, deltaTicks
            );
        }

        public void render(GuiGraphicsExtractor context, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovering, float tickDelta) {
            Font font = this.mc.font;
            // Centers the name horizontally and sets it 2 pixels above vertical center in the
            // fixed item height. For a 26-pixel row and a 9-pixel font, that is y+6.
            context.text(font, this.data.name(), x + (width - this.mc.font.width(this.data.name())) / 2, y + (defaultEntryHeight - font.lineHeight) / 2 - 2, -1);
        }

        @Override
        public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubled) {
            // The step is told about the selection before the list highlights the row. The method
            // returns false, so the entry reports the click as unhandled.
            JarListWidget.this.parent.setSelectedJar(this);
            JarListWidget.this.setSelected(this);
            return false;
        }

        @Override
        public @NonNull Component getNarration() {
            return Component.literal(data.name());
        }
    }
}
