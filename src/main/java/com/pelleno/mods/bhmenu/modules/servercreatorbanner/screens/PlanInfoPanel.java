/*
 * Lists the features of a plan as a scrollable column of centered text rows, 20 pixels each. The
 * feature strings are fetched once, in the constructor, for the client's currently selected
 * language. Nothing is added later, so the panel must be rebuilt to show a different plan or
 * language.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.PlanService;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.narration.NarrationElementOutput;

import org.jspecify.annotations.NonNull;

public class PlanInfoPanel extends AbstractSelectionList<PlanInfoPanel.InfoEntry> {
    public PlanInfoPanel(Minecraft client, int width, int height, int top, PlanService plan) {
        super(client, width, height, top, 20);
        // Features are looked up once, here. Changing the language later does not update an
        // existing panel.
        List<String> infos = plan.getFeatures(client.getLanguageManager().getSelected());

        for (String info : infos) {
            this.addEntry(new InfoEntry(client, info));
        }
    }

    /**
     * getLeft and getTop expose the panel's position as read from getX and getY.
     */
    public int getLeft() {
        return this.getX();
    }

    public int getTop() {
        return this.getY();
    }

    protected int scrollBarX() {
        // The scrollbar sits 6 pixels inside the panel's right edge.
        return this.getRight() - 6;
    }

    /**
     * Left empty, so the panel adds no narration of its own.
     */
    protected void updateWidgetNarration(@NonNull NarrationElementOutput builder) {
    }

    public static class InfoEntry extends Entry<InfoEntry> {
        private final Minecraft client;
        private final String info;

        public InfoEntry(Minecraft client, String info) {
            this.client = client;
            this.info = info;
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

        public void render(GuiGraphicsExtractor ctx, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // Each feature is centered horizontally and drawn at the top of its row. A string
            // wider than the row gets a negative offset and spills past both edges.
            ctx.text(
                    client.font, this.info,
                    x + (entryWidth - client.font.width(this.info)) / 2, y,
                    -1
            );
        }
    }
}
