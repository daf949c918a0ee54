/*
 * Stand-in for Minecraft's ContainerObjectSelectionList: rows that hold widgets of their own and
 * pass clicks, keys and typed characters on to them.
 */
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> implements ContainerEventHandler {
        private GuiEventListener focusedChild;

        public abstract List<? extends NarratableEntry> narratables();

        @Override
        public GuiEventListener getFocused() {
            return focusedChild;
        }

        @Override
        public void setFocused(GuiEventListener child) {
            if (focusedChild != null && focusedChild != child) focusedChild.setFocused(false);
            focusedChild = child;
            if (child != null) child.setFocused(true);
        }
    }
}
