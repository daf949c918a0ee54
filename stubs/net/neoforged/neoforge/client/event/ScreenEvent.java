/*
 * Stand-in for NeoForge's ScreenEvent, posted on NeoForge.EVENT_BUS. The real bus only lets
 * listeners take a concrete event whose superclasses are abstract, so ScreenEvent and Init are abstract.
 */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static abstract class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        // Posted before a screen initialises; cancelling skips its init.
        public static class Pre extends Init implements ICancellableEvent {
            public Pre(Screen screen) {
                super(screen);
            }
        }
    }
}
