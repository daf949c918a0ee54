/*
 * The player picks a jar group on the left, then one of its jars on the right; Next goes on to
 * the plan type step once a jar is chosen. A jar chosen before (a resize, or coming back from the
 * plan type step) is shown selected again.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.JarGroupListWidget;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.JarListWidget;
import com.pelleno.mods.bhmenu.utils.MiscUtil;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class SelectJarStep extends ProcessStep {
    private final Component chooseJar = Component.translatable("step.select_jar.choose_jar");
    private JarListWidget jarList;
    private Button next;

    public SelectJarStep(OrderData orderData) {
        super(orderData);
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiEventListener> addChild) {
        super.init(screen, addChild);
        // The two lists share the width between 10 px margins, from 40 px down to 50 px above the
        // bottom, where Next sits.
        int listWidth = screen.width / 2 - 20;
        int listHeight = screen.height - 90;
        JarGroupListWidget groupList = new JarGroupListWidget(this, screen.getMinecraft(), listWidth, listHeight, 40, ApiData.JAR_GROUPS);
        groupList.setX(10);
        jarList = new JarListWidget(this, screen.getMinecraft(), listWidth, listHeight, 40);
        jarList.setX(screen.width / 2 + 10);
        next = Button.builder(Component.translatable("step.select_jar.next"), button -> screen.setStep(new SelectPlanTypeStep(orderData)))
            .pos(screen.width / 2 - 50, screen.height - 40)
            .width(100)
            .build();

        // Shows a jar chosen before as selected again.
        JarGroupData.JarData chosen = orderData.jar;
        for (JarGroupListWidget.JarGroupEntry group : groupList.children()) {
            if (group.data.jars.contains(chosen)) {
                groupList.setSelected(group);
                setSelectedGroup(group);
            }
        }
        for (JarListWidget.JarEntry jar : jarList.children()) {
            if (jar.data.equals(chosen)) jarList.setSelected(jar);
        }
        next.active = jarList.getSelected() != null;

        addChild.accept(groupList);
        addChild.accept(jarList);
        addChild.accept(next);
    }

    public void setSelectedGroup(JarGroupListWidget.JarGroupEntry entry) {
        // The jar list keeps its selection only when the group holds that jar.
        jarList.buildJarList(entry.data.jars);
        next.active = jarList.getSelected() != null;
    }

    public void setSelectedJar(JarListWidget.JarEntry entry) {
        orderData.jar = entry.data;
        next.active = true;
    }

    @Override
    public void render(BHOrderScreen screen, Font font, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        graphics.text(font, chooseJar, (screen.width - font.width(chooseJar)) / 2, 20, MiscUtil.opaque(0xFFFFFF));
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        // Closing goes back to the player count.
        screen.setStep(new PlayerCountStep(orderData));
    }
}
