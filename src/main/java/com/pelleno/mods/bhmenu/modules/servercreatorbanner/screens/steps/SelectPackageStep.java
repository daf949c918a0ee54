package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.BisectOnePlan;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.Currency;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class SelectBisectOnePlan extends ProcessStep {
    private final Component perfectPlan = Component.m_237115_("step.select_package.plan");
    private final Component moveSlider = Component.m_237115_("step.select_package.slider");
    private ForgeSlider slider;
    private int packageIndex;

    public SelectBisectOnePlan(OrderData orderData) {
        super(orderData);
        packageIndex = getPackagePlanIndexFromRecommendations();
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiEventListener> addRenderableWidget) {
        super.init(screen, addRenderableWidget);
        // Keeps the slider at least 120 px from the top so the heading drawn 77 px above it stays
        // on screen.
        int sliderY = Mth.m_14045_(screen.f_96544_ / 2 - 10, 120, screen.f_96544_ - 50);
        // The slider spans every plan index and starts on the recommended one. Its own text is
        // disabled because render draws the plan details above it.
        slider = new ForgeSlider(screen.f_96543_ / 2 - 100, sliderY, 200, 20, Component.m_237113_(""), Component.m_237113_(""), 0, ApiData.BISECT_ONE_PLANS.size() - 1, packageIndex, false) {
            @Override
            protected void m_5697_() {
                packageIndex = getValueInt();
            }
        };
        Button next = Button.m_253074_(Component.m_237115_("step.select_package.order_plan"), button -> {
            // The package id must be set before openOrderUrl, which reads it into the link.
            orderData.packageId = getCurrentPlan().getId();
            openOrderUrl();
            screen.getMinecraft().m_91152_(screen.parent);
        }).m_252794_(screen.f_96543_ / 2 - 50, sliderY + 30).m_252780_(100).m_253136_();
        addRenderableWidget.accept(slider);
        addRenderableWidget.accept(next);
    }

    @Override
    public void render(BHOrderScreen screen, Font font, GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        BisectOnePlan plan = getCurrentPlan();

        graphics.m_280430_(font, perfectPlan, (screen.f_96543_ - font.m_92852_(perfectPlan)) / 2, slider.m_252907_() - 77, 0xFFFFFF);

        String planName = plan.getName();
        graphics.m_280488_(font, planName, (screen.f_96543_ - font.m_92895_(planName)) / 2, slider.m_252907_() - 50, 0xFFFFFF);
        MutableComponent price = Component.m_237110_("step.select_package.price", new Object[]{plan.getPrice(Currency.USD)});
        graphics.m_280430_(font, price, (screen.f_96543_ - font.m_92852_(price)) / 2, slider.m_252907_() - 40, 0xFFFFFF);
        graphics.m_280430_(font, moveSlider, (screen.f_96543_ - font.m_92852_(moveSlider)) / 2, slider.m_252907_() - 15, 0xFFFFFF);

    }

    private void openOrderUrl() {
        StringBuilder orderLink = new StringBuilder()
                // Part one: Base order link
                .append("https://orders.example/modredirect.php")
                // Part two: Package ID
                .append("?pid=")
                .append(orderData.packageId)
                // Part three: Forced values
                .append("&configoption[2553]=25893")
                .append("&configoption[29]=")
                .append(orderData.getJarId()) // Jar type
                .append("&source=mod");
        String aid = GlobalConfigs.partnerId.get();
        // The aid parameter is added only when a partner id is configured.
        if (!aid.isEmpty()) {
            orderLink.append("&aid=").append(aid);
        }
        ModRef.LOGGER.info("Setting up order link " + orderLink);
        Util.m_137581_().m_137646_(orderLink.toString());
    }

    private BisectOnePlan getCurrentPlan() {
        return ApiData.BISECT_ONE_PLANS.get(packageIndex);
    }

    private int getPackagePlanIndexFromRecommendations() {
        int ramRequired = ApiData.RAM_RECOMMENDATIONS.get(orderData.getJarId()).getRamForPlayers(orderData.playerCount);
        int index = 0;
        for (; index < ApiData.BISECT_ONE_PLANS.size(); index++) {
            BisectOnePlan plan = ApiData.BISECT_ONE_PLANS.get(index);
            // Integer division truncates, so 6144 / 1024 = 6 meets a requirement of 6, while 5120
            // / 1024 = 5 does not.
            if (plan.getRam() / 1024 >= ramRequired) break;
        }
        // Fall back to the largest plan when none offers enough RAM
        return Math.max(0, Math.min(index, ApiData.BISECT_ONE_PLANS.size() - 1));
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        // Closing steps back to jar selection instead of leaving the order screen.
        screen.setStep(new SelectJarStep(orderData));
    }
}
