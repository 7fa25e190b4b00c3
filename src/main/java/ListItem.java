/**
 * A label that also renders list rows; while pressed it paints with the pressed style instead of
 * the normal one.
 */
public abstract class ListItem extends Label implements CellRenderer {
    private boolean pressed;

    public ListItem(boolean focusable) {
        setFocusable(focusable);
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public Style getStyle() {
        return pressed ? getPressedStyle() : super.getStyle();
    }
}
