/**
 * A button that stays selected after a tap and draws in its selected style while selected.
 * Selecting first clears every member of its group, then sets itself, so setting through
 * setSelected leaves at most one selected. Setting false clears only this button. A tap selects
 * before the listeners fire, so they see the new selection.
 */
public class UiRadioButton extends UiButton {
    private boolean selected;
    RadioButtonGroup group;

    public UiRadioButton(String text) {
        super(text);
        setStyleId("RadioButton");
    }

    /** Selecting a button clears the others of its group. */
    public void setSelected(boolean selected) {
        for (int i = 0; selected && group != null && i < group.getButtonCount(); i++)
            group.getRadioButton(i).selected = false;
        this.selected = selected;
        repaint();
    }

    public boolean isSelected() {
        return selected;
    }

    public Style getStyle() {
        return selected ? getSelectedStyle() : super.getStyle();
    }

    public void pointerReleased(int x, int y) {
        setSelected(true);
        super.pointerReleased(x, y);
    }
}
