// Stand-in for the phone's com.nokia.mid.ui.CanvasItem, served nowhere: an item drawn over a canvas.
package com.nokia.mid.ui;

public abstract class CanvasItem {
    private Object parent;
    private int x, y, width, height;
    private boolean visible;

    /**
     * The parent is only stored here, unlike on the phone, where setting a parent places the item
     * on that canvas.
     */
    public void setParent(Object parent) {
        this.parent = parent;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
