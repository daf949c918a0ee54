/*
 * Shows a scrollable, selectable list of jar groups for the jar selection step. Each row is built
 * once from the given data and shows the group name centered, with its icon drawn to the left of
 * the name once the icon is ready. Clicking a row passes the entry to the owning SelectJarStep and
 * then marks it as the list's selection.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.SelectJarStep;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class JarGroupListWidget extends ObjectSelectionList<JarGroupListWidget.JarGroupEntry> {
    private final SelectJarStep parent;

    public JarGroupListWidget(SelectJarStep parent, Minecraft client, int width, int height, int top, List<JarGroupData> entries) {
        // Each row is two text lines plus 8 pixels tall. With a 9-pixel font that gives 26 pixels.
        super(client, width, height, top, client.font.lineHeight * 2 + 8);
        this.parent = parent;

        for (JarGroupData entry : entries) this.addEntry(new JarGroupEntry(client, entry));
    }

    @Override
    public int getRowWidth() {
        // Rows span the full widget width instead of the narrower default.
        return this.width;
    }

    @Override
    protected int scrollBarX() {
        // The scrollbar sits 6 pixels inside the widget's right edge, over the rows.
        return this.getX() + this.width - 6;
    }

    public class JarGroupEntry extends ObjectSelectionList.Entry<JarGroupEntry> {
        private final Minecraft mc;
        public final JarGroupData data;

        public JarGroupEntry(Minecraft client, JarGroupData data) {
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
            // Layout uses the list's fixed item height, not the height argument, which arrives
            // already reduced by 4.
            int containerHeight = defaultEntryHeight;
            int fontHeight = font.lineHeight;

            int textX = x + (width - font.width(data.name)) / 2;
            // Centers the name vertically and then lifts it 2 pixels. For a 26-pixel row and a
            // 9-pixel font, the name is drawn at y+6.
            int textY = y + (containerHeight - fontHeight) / 2 - 2;

            context.text(font, data.name, textX, textY, -1);

            // The icon may still be loading. Until it is ready only the name is drawn.
            if (data.icon.isReady()) {
                float aspectRatio = (float) data.icon.getWidth() / data.icon.getHeight();
                int finalHeight = containerHeight - 10;
                // Keeps the icon's aspect ratio at a height 10 pixels below the row height. A
                // 26-pixel row gives height 16, so a 2:1 icon is drawn 32 pixels wide.
                int finalWidth = (int) (finalHeight * aspectRatio);
                // Places the icon 8 pixels left of the name and centers it vertically in the row
                // minus 4. For the 26-pixel row that puts it at y+3.
                context.blit(GuiPipeline.TEXTURED, data.iconId, textX - finalWidth - 8, y + (containerHeight - 4 - finalHeight) / 2
                        , 0, 0, finalWidth, finalHeight, finalWidth, finalHeight
                );
            }
        }

        @Override
        public boolean mouseClicked(@NonNull MouseButtonEvent click, boolean doubled) {
            // The step is told about the selection before the list highlights the row. The method
            // returns false, so the entry reports the click as unhandled.
            JarGroupListWidget.this.parent.setSelectedGroup(this);
            JarGroupListWidget.this.setSelected(this);
            return false;
        }

        @Override
        public @NonNull Component getNarration() {
            return Component.literal(data.name);
        }
    }
}
