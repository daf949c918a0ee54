/*
 * Shows a wizard step where the user picks between two plans, laid out side by side as info panels
 * fed from ApiData.PLANS, with the left plan as premium and the right as budget. init builds the
 * panels and two buttons and registers them with the screen through the children consumer. render
 * draws the panels and scaled headings placed from the panel bounds, so it relies on init having
 * run first. Either button records the choice in the shared OrderData and moves on to
 * SelectPackageStep, while closing steps back to SelectJarStep.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.PlanService;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.PlanInfoPanel;
import com.pelleno.mods.bhmenu.utils.MiscUtil;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class SelectPlanTypeStep extends ProcessStep {
    private PlanInfoPanel premiumInfoPanel;
    private PlanInfoPanel budgetInfoPanel;
    private final Component choosePlan = Component.translatable("step.select_plan.choose_plan");

    public SelectPlanTypeStep(OrderData orderData) {
        super(orderData);
        // Each new instance sets isPremium to true, even if an earlier pass chose budget, so the
        // flag holds premium until a button is pressed.
        orderData.isPremium = true; // Set default to premium
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiEventListener> children) {
        super.init(screen, children);

        // The panel band is centred vertically and at most 100 px tall, with its top kept at 74 or
        // lower and its bottom at least 80 px above the screen edge. At height 300 this gives 100
        // to 200, and at height 200 it gives 74 to 120.
        int listTop = Math.max(74, screen.height / 2 - 50);
        int listBottom = Math.min(screen.height - 80, screen.height / 2 + 50);

        // Create and add the info panels
        this.premiumInfoPanel = new PlanInfoPanel(screen.getMinecraft(), screen.width / 2 - 20, listBottom - listTop, listTop, ApiData.PLANS.getLeft());
        // Each panel is half the screen width minus 20. They sit at x 10 and width/2 + 10, leaving
        // a 20 px gap between them; at width 400 both are 180 wide, at x 10 and 210.
        this.premiumInfoPanel.setX(10);
        this.budgetInfoPanel = new PlanInfoPanel(screen.getMinecraft(), screen.width / 2 - 20, listBottom - listTop, listTop, ApiData.PLANS.getRight());
        this.budgetInfoPanel.setX(screen.width / 2 + 10);

        // Create and add the selection buttons
        Button premiumButton = Button.builder(Component.translatable("step.select_plan.choose_premium"), b -> {
                orderData.isPremium = true;
                screen.setStep(new SelectPackageStep(orderData));
            })
            .pos(premiumInfoPanel.getLeft() + (premiumInfoPanel.getWidth() - 120) / 2, premiumInfoPanel.getBottom() + 8)
            .width(120)
            .build();
        Button budgetButton = Button.builder(Component.translatable("step.select_plan.choose_budget"), b -> {
                orderData.isPremium = false;
                screen.setStep(new SelectPackageStep(orderData));
            })
            .pos(budgetInfoPanel.getLeft() + (budgetInfoPanel.getWidth() - 120) / 2, budgetInfoPanel.getBottom() + 8)
            .width(120)
            .build();

        // Only components passed to children receive input.
        children.accept(premiumButton);
        children.accept(budgetButton);
        children.accept(this.premiumInfoPanel);
        children.accept(this.budgetInfoPanel);
    }

    @Override
    public void renderLast(BHOrderScreen screen, Font font, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.renderLast(screen, font, graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void render(BHOrderScreen screen, Font font, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // Panels are drawn here first, so the headings below land on top of them.
        this.premiumInfoPanel.extractRenderState(graphics);
        this.budgetInfoPanel.extractRenderState(graphics);

        PlanService premiumData = ApiData.PLANS.getLeft();
        PlanService budgetData = ApiData.PLANS.getRight();

        Component premiumTitle = ModRef.getTranslatableOrElse("step.select_plan.premium_name", premiumData.name);
        Component budgetTitle = ModRef.getTranslatableOrElse("step.select_plan.budget_name", budgetData.name);

        graphics.pose().pushMatrix();
            float scale = 1.5f;
            graphics.pose().scale(scale, scale);
            // Under the 1.5 scale, screen positions are divided by scale. At width 400 with text
            // 100 wide, (400 - 150) / 2 = 125 and 125 / 1.5 gives 83, which is drawn back at about
            // 125; y puts the heading 37.5 px above the panels.
            int x = (int)((screen.width - font.width(choosePlan) * scale) / 2F / scale);
            int y = (int)((this.premiumInfoPanel.getTop() - 25F * scale) / scale);
            graphics.text(font, choosePlan, x, y, MiscUtil.opaque(0xFFFFFF));
            x = (int)((this.premiumInfoPanel.getLeft() + (this.premiumInfoPanel.getWidth() - font.width(premiumTitle) * scale) / 2F) / scale);
            // Plan titles are centred over their own panel, 15 screen px above its top.
            y = (int)((this.premiumInfoPanel.getTop() - 10F * scale) / scale);
            graphics.text(font, premiumTitle, x, y, MiscUtil.opaque(0xFFFFFF));
            x = (int)((this.budgetInfoPanel.getLeft() + (this.budgetInfoPanel.getWidth() - font.width(budgetTitle) * scale) / 2F) / scale);
            y = (int)((this.budgetInfoPanel.getTop() - 10F * scale) / scale);
            graphics.text(font, budgetTitle, x, y, MiscUtil.opaque(0xFFFFFF));
        graphics.pose().popMatrix();
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        // Closing steps back to SelectJarStep and keeps the same order data.
        screen.setStep(new SelectJarStep(orderData));
    }

}
