/*
 * Runs a multi-step ordering flow inside one screen by delegating init, ticking, drawing and
 * closing to whichever ProcessStep is current. On the first tick it starts an asynchronous API
 * data reload and shows a LoadPlansStep bound to that future. When the reload succeeds it switches
 * to a PlayerCountStep, and every step shares the single OrderData instance. Steps add their
 * widgets through addChild, and setStep clears the previous step's widgets before the next one is
 * initialised.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.LoadPlansStep;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.PlayerCountStep;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.ProcessStep;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * The first tick starts the data reload and opens the loading step; each later tick is forwarded
 * to the current step.
 */
public class BHOrderScreen extends Screen {
    public final Screen parent;
    private final OrderData orderData = new OrderData();
    private ProcessStep currentStep;
    private boolean firstTick = true;

    public BHOrderScreen(Screen parent) {
        super(Component.translatable("bhorder.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        // Screen init runs again on resize, and the screen's widgets are rebuilt then, so the
        // current step must re-add its widgets each time.
        if (currentStep != null) currentStep.init(this, this::addChild);
    }

    public void addChild(GuiEventListener listener) {
        // The intersection casts are checked at runtime, so a listener must also implement
        // NarratableEntry or a ClassCastException is thrown. Only Renderable listeners are added
        // as drawn widgets.
        if (listener instanceof Renderable) addRenderableWidget((GuiEventListener & Renderable & NarratableEntry) listener);
        else addWidget((GuiEventListener & NarratableEntry) listener);
    }

    @Override
    public void tick() {
        // The reload is started here rather than in init, which runs again on every resize, so the
        // data is fetched only once per screen instance.
        if (firstTick) {
            CompletableFuture<Void> task = ApiData.reloadData().whenComplete((v, t) -> {
                // The switch to the player count step happens only on success. On failure the
                // loading step, which holds the same future, remains current.
                if (t == null) setStep(new PlayerCountStep(orderData));
            });
            // If the future has already completed, whenComplete runs its callback immediately
            // inside the call above. In that case this line runs afterwards, and the loading step
            // replaces the player count step.
            setStep(new LoadPlansStep(task, orderData));

            firstTick = false;
        }
        else if (currentStep != null) currentStep.tick(this);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor context) {
        int mouseX = context.mouseX();
        int mouseY = context.mouseY();
        float pTicks = context.partialTicks();

        super.extractRenderState(context);
        // renderLast is called after render, so whatever it draws appears on top of the step's
        // main drawing and the screen's widgets.
        if (currentStep != null) currentStep.render(this, font, context, mouseX, mouseY, pTicks);
        if (currentStep != null) currentStep.renderLast(this, font, context, mouseX, mouseY, pTicks);
    }

    public void setStep(ProcessStep newStep) {
        // Clearing first removes the old step's widgets before the new step adds its own. Passing
        // null leaves the screen empty.
        clearWidgets();
        currentStep = newStep;
        if (currentStep != null) currentStep.init(this, this::addChild);
    }

    @Override
    public void onClose() {
        // While a step is active, the step decides what closing does. Only when no step is set
        // does the screen return to the parent screen.
        if (currentStep != null) {
            currentStep.onClose(this);
        }
        else {
            minecraft.gui.setScreen(parent);
        }
    }
}
