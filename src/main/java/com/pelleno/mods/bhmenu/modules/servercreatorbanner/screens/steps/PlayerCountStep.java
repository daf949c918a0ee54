/*
 * First step once the data is loaded: the player picks how many players the server is for on a
 * slider from 1 to 100, which the package recommendation reads later. Next goes on to the jar
 * step.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.utils.MiscUtil;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class PlayerCountStep extends ProcessStep {
    private final Component question = Component.translatable("step.player_count.question");
    private ExtendedSlider slider;

    public PlayerCountStep(OrderData orderData) {
        super(orderData);
        // A count chosen before (coming back from the jar step) is kept.
        if (orderData.playerCount == 0) orderData.playerCount = 10;
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiEventListener> addChild) {
        super.init(screen, addChild);
        slider = new ExtendedSlider(screen.width / 2 - 100, screen.height / 2 - 10, 200, 20, Component.translatable("step.player_count.slider"), Component.empty(), 1, 100, orderData.playerCount, true) {
            @Override
            protected void applyValue() {
                orderData.playerCount = getValueInt();
            }
        };
        Button next = Button.builder(Component.translatable("step.player_count.next"), button -> screen.setStep(new SelectJarStep(orderData)))
            .pos(screen.width / 2 - 50, slider.getY() + 30)
            .width(100)
            .build();
        addChild.accept(slider);
        addChild.accept(next);
    }

    @Override
    public void render(BHOrderScreen screen, Font font, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        graphics.text(font, question, (screen.width - font.width(question)) / 2, slider.getY() - 20, MiscUtil.opaque(0xFFFFFF));
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        // The first step after loading, so closing leaves the order screen.
        screen.getMinecraft().gui.setScreen(screen.parent);
    }
}
