/*
 * One step of the order flow in BHOrderScreen. The screen hands on its init, ticks, drawing and
 * closing to the current step; every step fills in the shared OrderData and decides in onClose
 * which step (or screen) closing goes back to.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class ProcessStep {
    protected final OrderData orderData;

    public ProcessStep(OrderData orderData) {
        this.orderData = orderData;
    }

    /**
     * Runs when the step is shown and again on every resize; widgets go to the screen through
     * addChild.
     */
    public void init(BHOrderScreen screen, Consumer<GuiEventListener> addChild) {
    }

    public void tick(BHOrderScreen screen) {
    }

    public abstract void render(BHOrderScreen screen, Font font, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks);

    /**
     * Drawn after render, on top of everything else.
     */
    public void renderLast(BHOrderScreen screen, Font font, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
    }

    public abstract void onClose(BHOrderScreen screen);
}
