/** A switch: a tap flips it, then fires. */
public class Toggle extends UiButton {
    private boolean checked;

    public Toggle(String text) {
        super(text);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        repaint();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * While checked the selected style wins, so UiButton's pressed style is not shown then.
     */
    public Style getStyle() {
        return checked ? getSelectedStyle() : super.getStyle();
    }

    public void pointerReleased(int x, int y) {
        // Flipped before the superclass fires its listeners, so they read the new value.
        checked = !checked;
        super.pointerReleased(x, y);
    }
}
