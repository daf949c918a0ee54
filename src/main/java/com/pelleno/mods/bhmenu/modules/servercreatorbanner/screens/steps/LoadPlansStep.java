/*
 * Shown while the order data loads: a spinner until the task is done, then, if it failed, the
 * failure text with the error's message, which stays until the player closes the screen. On
 * success BHOrderScreen moves on to the player count step itself.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.utils.MiscUtil;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;

public class LoadPlansStep extends ProcessStep {
    private static final Component LOADING_TEXT = Component.translatable("step.load_plans.loading");
    private static final Component FAILED_TEXT = Component.translatable("step.load_plans.failed");
    private final CompletableFuture<Void> task;

    public LoadPlansStep(CompletableFuture<Void> task, OrderData orderData) {
        super(orderData);
        this.task = task;
    }

    @Override
    public void render(BHOrderScreen screen, Font font, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        if (!task.isDone()) {
            graphics.text(font, LOADING_TEXT, (screen.width - font.width(LOADING_TEXT)) / 2, screen.height / 2 - 25, MiscUtil.opaque(0xFFFFFF));
            // Four frames of 300 ms, the big dot bouncing from left to right and back.
            String spinner = switch ((int) (Util.getMillis() / 300L % 4L)) {
                case 1, 3 -> "o O o";
                case 2 -> "o o O";
                default -> "O o o";
            };
            graphics.text(font, spinner, (screen.width - font.width(spinner)) / 2, screen.height / 2 - 10, MiscUtil.opaque(0xFFFFFF));
        } else if (task.isCompletedExceptionally()) {
            graphics.text(font, FAILED_TEXT, (screen.width - font.width(FAILED_TEXT)) / 2, screen.height / 2 - 25, MiscUtil.opaque(0xFFFFFF));
            // The task is done, so join returns at once. A failure from a dependent stage arrives
            // wrapped, so the cause's message is shown.
            Throwable error = task.handle((v, t) -> t).join();
            if (error instanceof CompletionException && error.getCause() != null) error = error.getCause();
            int row = 0;
            // The message is wrapped at 200 px, starting two lines below the centre.
            for (FormattedCharSequence line : font.split(Component.literal(String.valueOf(error.getMessage())), 200)) {
                graphics.text(font, line, (screen.width - font.width(line)) / 2, screen.height / 2 + (row + 2) * font.lineHeight, MiscUtil.opaque(0xFFFFFF));
                row++;
            }
        }
    }

    @Override
    public void onClose(BHOrderScreen screen) {
        // The first step, so closing leaves the order screen.
        screen.getMinecraft().gui.setScreen(screen.parent);
    }
}
