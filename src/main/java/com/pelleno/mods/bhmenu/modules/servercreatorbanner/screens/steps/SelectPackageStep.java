/*
 * Lets the user pick one hosting plan with a slider and then opens the order page for it in the
 * system browser. The constructor keeps only the plans whose premium flag matches the order and
 * preselects the first one with enough RAM for the chosen jar and player count. The slider writes
 * packageIndex, and render and the order button read the plan through getCurrentPlan. Ordering
 * stores the package id, builds the link from the order data, and returns to the parent screen.
 * Closing the step goes back to jar selection instead.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.BisectOnePlan;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.Currency;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.utils.MiscUtil;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class SelectPackageStep extends ProcessStep {
    private final Component perfectPlan = Component.translatable("step.select_package.plan");
    private final Component moveSlider = Component.translatable("step.select_package.slider");
    /// The packages of the chosen type, premium or budget
    private final List<BisectOnePlan> plans;
    private ExtendedSlider slider;
    private int packageIndex;

    public SelectPackageStep(OrderData orderData) {
        super(orderData);
        // The filtered list keeps the order of the source list, and that order decides which plan
        // the recommendation search meets first.
        plans = ApiData.BISECT_ONE_PLANS.stream().filter(plan -> plan.isPremium() == orderData.isPremium).toList();
        // Must run after plans is assigned, because the search walks that list.
        packageIndex = getPackagePlanIndexFromRecommendations();
    }

    @Override
    public void init(BHOrderScreen screen, Consumer<GuiEventListener> addRenderableWidget) {
        super.init(screen, addRenderableWidget);
        // Centers the slider just above mid-screen but keeps it between 120 and height - 50. With
        // height 200 the centered value 90 is raised to 120. With height 400 it stays at 190.
        int sliderY = Mth.clamp(screen.height / 2 - 10, 120, screen.height - 50);
        // The slider covers every plan index and starts at the recommended one. The final false
        // keeps it from drawing its own value, since render draws the plan text instead.
        slider = new ExtendedSlider(screen.width / 2 - 100, sliderY, 200, 20, Component.literal(""), Component.literal(""), 0, plans.size() - 1, packageIndex, false) {
            @Override
            protected void applyValue() {
                // Runs on each slider change, and the rounded whole value becomes the selected
                // plan index.
                packageIndex = getValueInt();
            }
        };
        Button next = Button.builder(Component.translatable("step.select_package.order_plan"), button -> {
            // Set before openOrderUrl, which reads packageId into the link.
            orderData.packageId = getCurrentPlan().getId();
            openOrderUrl();
            // Goes straight to the parent screen rather than through onClose, which would go back
            // a step.
            screen.getMinecraft().gui.setScreen(screen.parent);
        }).pos(screen.width / 2 - 50, sliderY + 30).width(100).build();
        addRenderableWidget.accept(slider);
        addRenderableWidget.accept(next);
    }

    @Override
    public void render(BHOrderScreen screen, Font font, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        BisectOnePlan plan = getCurrentPlan();

        // Each line is centered as (width - textWidth) / 2 and placed at a fixed offset above the
        // slider: 77, 50, 40 and 15 pixels.
        graphics.text(font, perfectPlan, (screen.width - font.width(perfectPlan)) / 2, slider.getY() - 77, MiscUtil.opaque(0xFFFFFF));

        String planName = plan.getName();
        graphics.text(font, planName, (screen.width - font.width(planName)) / 2, slider.getY() - 50, MiscUtil.opaque(0xFFFFFF));
        MutableComponent price = Component.translatable("step.select_package.price", plan.getPrice(Currency.USD));
        graphics.text(font, price, (screen.width - font.width(price)) / 2, slider.getY() - 40, MiscUtil.opaque(0xFFFFFF));
        graphics.text(font, moveSlider, (screen.width - font.width(moveSlider)) / 2, slider.getY() - 15, MiscUtil.opaque(0xFFFFFF));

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
        // The partner id is added only when it is configured, that is, non-empty.
        String aid = GlobalConfigs.partnerId.value();
        if (!aid.isEmpty()) {
            orderLink.append("&aid=").append(aid);
        }
        ModRef.LOGGER.info("Setting up order link " + orderLink);
        Util.getPlatform().openUri(orderLink.toString());
    }

    private BisectOnePlan getCurrentPlan() {
        return plans.get(packageIndex);
    }

    private int getPackagePlanIndexFromRecommendations() {
        // Looks up the recommendation for this jar and player count. It is compared below with
        // plan RAM divided by 1024 using integer division.
        int ramRequired = ApiData.RAM_RECOMMENDATIONS.get(orderData.getJarId()).getRamForPlayers(orderData.playerCount);
        int index = 0;
        // When no plan matches, index ends at plans.size(). On an empty list the clamp gives
        // min(0, -1) = -1, and Math.max raises that to 0.
        for (; index < plans.size(); index++) {
            BisectOnePlan plan = plans.get(index);
            // The first plan whose RAM meets the recommendation wins. For a recommendation of 3, a
            // plan with 3072 passes (3072 / 1024 = 3), while one with 2560 fails (2560 / 1024 =
            // 2).
            if (plan.getRam() / 1024 >= ramRequired) break;
        }
        // Fall back to the largest plan when none offers enough RAM
        return Math.max(0, Math.min(index, plans.size() - 1));
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        // Replaces this step with jar selection and passes on the same orderData.
        screen.setStep(new SelectJarStep(orderData));
    }
}
