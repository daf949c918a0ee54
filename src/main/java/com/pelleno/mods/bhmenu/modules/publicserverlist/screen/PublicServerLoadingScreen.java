package com.pelleno.mods.bhmenu.modules.publicserverlist.screen;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.publicserverlist.data.api.PublicServerApiData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_5244;
import net.minecraft.class_5481;
import net.minecraft.class_642;

public class PublicServerLoadingScreen extends class_437 {

    private static final class_2561 LOADING_TEXT = class_2561.method_43471("modules.public_server_list.loading.loading");
    private static final class_2561 FAILED_TO_LOAD_TEXT = class_2561.method_43471("modules.public_server_list.loading.failed");
    private CompletableFuture<List<class_642>> task;
    private List<class_642> publicServers;
    private class_500 parent;
    private String errorMessage;

    public PublicServerLoadingScreen(class_437 parent) {
        super(class_2561.method_43471("modules.public_server_list.loading.title"));
        this.publicServers = new ArrayList<>();
        this.parent = (class_500) parent;

        // whenComplete's returned future finishes only after this callback runs, so once task
        // reports done, publicServers or errorMessage is already set. A failure propagates,
        // leaving task completed exceptionally.
        this.task = PublicServerApiData.reloadData(ModRoot.INSTANCE.configs.packId.getValue())
            .whenComplete((result, error) -> {
                if (error != null) {
                    // A failure from a dependent stage usually arrives wrapped, so the cause's
                    // message is preferred when present.
                    this.errorMessage = error.getCause() != null ? error.getCause().getMessage() : error.getMessage();
                    return;
                }
                this.publicServers.addAll(result);
            });
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        this.method_37063(class_4185.method_46430(class_5244.field_24339, (button) -> this.method_25419())
            .method_46433((this.field_22789 - 100) / 2, this.field_22790 - 40)
            .method_46432(100)
            .method_46431()
        );
    }

    @Override
    public void method_25393() {
        // Checked every tick. On failure the screen stays open to show the error, and a cancelled
        // task also counts as exceptional, so it never switches.
        if (task.isDone() && !task.isCompletedExceptionally()) {
            this.field_22787.method_1507(new PublicServersScreen(this.parent, this.publicServers));
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        if (!task.isDone()) {
            guiGraphics.method_27535(this.field_22793, LOADING_TEXT, (this.field_22789 / 2) - (this.field_22793.method_27525(LOADING_TEXT) / 2), (this.field_22790 / 2) - 25, 0xFFFFFFFF);
            // Cycles through four frames, one per 300 units, with frames 1 and 3 sharing the
            // middle pattern so the dot bounces. For example, 1000 / 300 = 3, and 3 % 4 = 3,
            // giving "o O o".
            String spinnerStr = switch ((int) (class_156.method_658() / 300L % 4L)) {
                case 1, 3 -> "o O o";
                case 2 -> "o o O";
                default -> "O o o";
            };

            guiGraphics.method_25303(this.field_22793, spinnerStr, (this.field_22789 / 2) - (this.field_22793.method_1727(spinnerStr) / 2), (this.field_22790 / 2) - 10, 0xFFFFFFFF);
        } else if (task.isCompletedExceptionally()) {
            guiGraphics.method_27535(this.field_22793, FAILED_TO_LOAD_TEXT, (this.field_22789 / 2) - (this.field_22793.method_27525(FAILED_TO_LOAD_TEXT) / 2), (this.field_22790 / 2) - 25, 0xFFFFFFFF);

            class_2561 error = class_2561.method_43470(this.errorMessage);
            int row = 0;
            for (class_5481 charSequence : this.field_22793.method_1728(error, 200)) {
                // Lines wrap at 200 wide and start two line heights below the centre, under the
                // failure title.
                guiGraphics.method_35720(this.field_22793, charSequence, (this.field_22789 / 2) - (this.field_22793.method_30880(charSequence) / 2), (this.field_22790 / 2) + (row + 2) * this.field_22793.field_2000, 0xFFFFFFFF);
                row++;
            }
        }
    }

    @Override
    public void method_25419() {
        if (!this.task.isDone()) {
            this.task.cancel(true);
        }

        this.field_22787.method_1507(this.parent);
    }
}
