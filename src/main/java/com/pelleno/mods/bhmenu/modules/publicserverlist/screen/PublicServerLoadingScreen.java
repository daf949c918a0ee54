/*
 * Shows a loading state while the public server list is fetched in the background, then hands the
 * results to PublicServersScreen. The constructor starts the fetch and attaches a callback that
 * either fills publicServers or records errorMessage. tick polls the resulting future and switches
 * screens on success, while rendering shows a spinner or the wrapped error. After a failure the
 * screen stays until Back returns to the parent.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.screen;

import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.publicserverlist.data.api.PublicServerApiData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;

public class PublicServerLoadingScreen extends Screen {

    private static final Component LOADING_TEXT = Component.translatable("modules.public_server_list.loading.loading");
    private static final Component FAILED_TO_LOAD_TEXT = Component.translatable("modules.public_server_list.loading.failed");
    /**
     * Holds the stage returned by whenComplete, not the fetch itself; the callback finishes before
     * this stage completes, so once it reports done without error, publicServers is already
     * filled.
     */
    private CompletableFuture<List<ServerData>> task;
    private List<ServerData> publicServers;
    private JoinMultiplayerScreen parent;
    private String errorMessage;

    public PublicServerLoadingScreen(Screen parent) {
        super(Component.translatable("modules.public_server_list.loading.title"));
        this.publicServers = new ArrayList<>();
        // The caller must pass a JoinMultiplayerScreen; any other screen makes this cast throw
        // ClassCastException.
        this.parent = (JoinMultiplayerScreen) parent;

        this.task = PublicServerApiData.reloadData(GlobalConfigs.packId.value())
            .whenComplete((result, error) -> {
                if (error != null) {
                    // A failure from a dependent stage usually arrives wrapped, so the cause's
                    // message is preferred when present; one without a message shows its type.
                    Throwable cause = error.getCause() != null ? error.getCause() : error;
                    this.errorMessage = cause.getMessage() != null ? cause.getMessage() : cause.toString();
                    return;
                }
                this.publicServers.addAll(result);
            });
    }

    @Override
    protected void init() {
        super.init();

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_BACK, (button) -> this.onClose())
            .pos((this.width - 100) / 2, this.height - 40)
            .width(100)
            .build()
        );
    }

    @Override
    public void tick() {
        // Checked on every tick; a failed load never leaves this screen by itself and keeps
        // showing its error until Back is pressed.
        if (task.isDone() && !task.isCompletedExceptionally()) {
            this.minecraft.gui.setScreen(new PublicServersScreen(this.parent, this.publicServers));
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics) {
        super.extractRenderState(guiGraphics);

        if (!task.isDone()) {
            guiGraphics.text(this.font, LOADING_TEXT, (this.width / 2) - (this.font.width(LOADING_TEXT) / 2), (this.height / 2) - 25, 0xFFFFFFFF);
            // The clock is split into 300 ms phases cycling 0 to 3, so the big O moves left,
            // middle, right, middle over 1200 ms; at 1500 ms, 1500 / 300 = 5 and 5 % 4 = 1, giving
            // "o O o".
            String spinnerStr = switch ((int) (Util.getMillis() / 300L % 4L)) {
                case 1, 3 -> "o O o";
                case 2 -> "o o O";
                default -> "O o o";
            };

            guiGraphics.text(this.font, spinnerStr, (this.width / 2) - (this.font.width(spinnerStr) / 2), (this.height / 2) - 10, 0xFFFFFFFF);
        } else if (task.isCompletedExceptionally()) {
            guiGraphics.text(this.font, FAILED_TO_LOAD_TEXT, (this.width / 2) - (this.font.width(FAILED_TO_LOAD_TEXT) / 2), (this.height / 2) - 25, 0xFFFFFFFF);

            Component error = Component.literal(this.errorMessage);
            int row = 0;
            // Wraps the message into lines at most 200 pixels wide, starting two line heights
            // below centre and below the failure heading.
            for (FormattedCharSequence charSequence : this.font.split(error, 200)) {
                guiGraphics.text(this.font, charSequence, (this.width / 2) - (this.font.width(charSequence) / 2), (this.height / 2) + (row + 2) * this.font.lineHeight, 0xFFFFFFFF);
                row++;
            }
        }
    }

    @Override
    public void onClose() {
        // Cancels only while the load is still running, then always returns to the multiplayer
        // screen.
        if (!this.task.isDone()) {
            this.task.cancel(true);
        }

        this.minecraft.gui.setScreen(this.parent);
    }
}
