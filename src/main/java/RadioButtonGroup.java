/*
 * Keeps radio buttons in the order they were added and links each back to this group, so selecting
 * one can clear the rest.
 */
import java.util.Vector;

public class RadioButtonGroup {
    private final Vector buttons = new Vector();

    public void add(UiRadioButton button) {
        buttons.addElement(button);
        button.group = this;
    }

    public UiRadioButton getRadioButton(int index) {
        return (UiRadioButton) buttons.elementAt(index);
    }

    public int getButtonCount() {
        return buttons.size();
    }
}
