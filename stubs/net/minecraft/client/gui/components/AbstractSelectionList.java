/*
 * Stand-in for Minecraft's AbstractSelectionList: rows of one height laid out from the list's top,
 * centred at getRowWidth(); only rows inside the list are drawn or clicked. A click goes to the row
 * under the mouse, which becomes the focused and selected row when it takes the click.
 */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget implements ContainerEventHandler {
    protected final Minecraft minecraft;
    protected final int defaultEntryHeight;
    private final List<E> children = new ArrayList<>();
    private E selected;
    private GuiEventListener focused;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, CommonComponents.EMPTY);
        this.minecraft = minecraft;
        this.defaultEntryHeight = itemHeight;
    }

    @Override
    public List<E> children() {
        return children;
    }

    protected int addEntry(E entry) {
        entry.list = this;
        children.add(entry);
        return children.size() - 1;
    }

    protected void addEntryToTop(E entry) {
        entry.list = this;
        children.add(0, entry);
    }

    protected void clearEntries() {
        children.clear();
        selected = null;
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E entry) {
        selected = entry;
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return getX() + width / 2 - getRowWidth() / 2 + 2;
    }

    /**
     * Each row's top comes only from a fixed offset and its index, because this stub never
     * scrolls. Minecraft's list also subtracts its scroll amount and adds any header height, so
     * its rows move.
     */
    public int getRowTop(int index) {
        return getY() + 4 + index * defaultEntryHeight;
    }

    protected int scrollBarX() {
        return getRowLeft() + getRowWidth() + 6;
    }

    public E getEntryAtPosition(double mouseX, double mouseY) {
        if (mouseX < getRowLeft() || mouseX > getRowLeft() + getRowWidth() || mouseY < getY() || mouseY >= getBottom()) return null;
        int index = (int) Math.floor((mouseY - getY() - 4) / defaultEntryHeight);
        return mouseY >= getY() + 4 && index < children.size() ? children.get(index) : null;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
        E hovered = getEntryAtPosition(graphics.mouseX(), graphics.mouseY());
        for (int i = 0; i < children.size(); i++) {
            int top = getRowTop(i);
            // Rows that would cross the bottom edge are not drawn at all, and with no scrolling
            // here they can never be reached. Minecraft instead scrolls the list and clips rows to
            // its area.
            if (top + defaultEntryHeight > getBottom()) break;
            E entry = children.get(i);
            if (entry == selected) graphics.fill(getRowLeft() - 2, top - 2, getRowLeft() + getRowWidth() + 2, top + defaultEntryHeight - 2, 0xFF808080);
            entry.extractContent(graphics, entry == hovered);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        if (!isMouseOver(event.x(), event.y())) return false;
        E entry = getEntryAtPosition(event.x(), event.y());
        if (entry == null || !entry.mouseClicked(event, doubled)) return false;
        if (focused != entry && focused instanceof ContainerEventHandler container) container.setFocused(null);
        setFocused(entry);
        return true;
    }

    @Override
    public GuiEventListener getFocused() {
        return focused;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFocused(GuiEventListener listener) {
        if (focused != null && focused != listener) focused.setFocused(false);
        focused = listener;
        if (listener == null) return;
        listener.setFocused(true);
        if (children.contains(listener)) setSelected((E) listener);
    }

    /** One row; its place comes from the list it was added to. */
    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        AbstractSelectionList<E> list;
        private boolean focused;

        public abstract void extractContent(GuiGraphicsExtractor graphics, boolean hovered);

        public int getX() {
            return list.getRowLeft();
        }

        public int getY() {
            return list.getRowTop(list.children().indexOf(this));
        }

        public int getWidth() {
            return list.getRowWidth();
        }

        public int getHeight() {
            return list.defaultEntryHeight;
        }

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return list.getEntryAtPosition(mouseX, mouseY) == this;
        }

        @Override
        public void setFocused(boolean focused) {
            this.focused = focused;
        }

        @Override
        public boolean isFocused() {
            return focused;
        }
    }
}
