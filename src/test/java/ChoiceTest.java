/*
 * Drives the example form's three choice groups through the emulator: an inline list at index 0, a
 * single-choice picker at 1 and a multiple-choice picker at 2. Taps go through Phone, which waits
 * for the event thread, so each assertion sees the handled result. Popup state 0 means open and 1
 * means closed, as the inline test shows.
 */
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ChoiceTest {
    private AppMidlet midlet;

    @Before
    public void start() {
        midlet = Phone.start();
    }

    private PopupChoiceGroup group(int index) {
        // Groups are read from the form by position, so reordering the example form changes what
        // these indexes reach.
        return (PopupChoiceGroup) midlet.form.components.elementAt(index);
    }

    private static Component child(Container c, int index) {
        return (Component) c.components.elementAt(index);
    }

    @Test
    public void inlineListOpensSelectsAndCloses() {
        PopupChoiceGroup group = group(0);
        Component label = child(group, 0);
        Phone.tap(label);
        // 0 after the first tap: the list is open and sits as the group's third child.
        assertEquals(0, PopupChoiceGroup.getPopupState(group));
        Container list = (Container) child(group, 2);
        Phone.tap(child(list, 1));
        assertEquals("Green", PopupChoiceGroup.getTitleLabel(group).getText());
        assertTrue(((UiRadioButton) child(list, 1)).isSelected());
        assertFalse(((UiRadioButton) child(list, 0)).isSelected());
        assertEquals(1, PopupChoiceGroup.getPopupState(group));
        // Picking a row closed the list and removed it, leaving two children.
        assertEquals(2, group.components.size());
        Phone.tap(label);
        // The second pair of taps opens and then closes again, ending closed with the list
        // removed.
        Phone.tap(label);
        assertEquals(1, PopupChoiceGroup.getPopupState(group));
        assertEquals(2, group.components.size());
    }

    /** Opens the group's picker and gives its list. */
    private static ListBox open(PopupChoiceGroup group) {
        Phone.tap(child(group, 0));
        ChoicePicker picker = PopupChoiceGroup.getChoicePicker(group);
        assertSame(picker, Display.getInstance().getCurrent());
        Container content = picker.getDialogComponent();
        // The list is taken to be the dialog content's last child.
        return (ListBox) child(content, content.components.size() - 1);
    }

    private static void tapRow(ListBox list, int row) {
        // Rows are taken as equal height, the list height over the row count, and the tap hits the
        // middle; e.g. 60 pixels over 3 rows puts row 2's tap at y 50.
        int h = list.getHeight() / list.getModel().getCount();
        Phone.tap(list.getAbsoluteX() + 5, list.getAbsoluteY() + h * row + h / 2);
    }

    @Test
    public void singleChoicePicksARowOrGoesBackUnchanged() {
        PopupChoiceGroup group = group(1);
        Label field = PopupChoiceGroup.getTitleLabel(group);
        ListBox list = open(group);
        int[] screen = Phone.screen();
        // Index 175 * 176 is the first pixel of the bottom row of the 176-square screen; under the
        // picker it is darker than light grey, and after closing it is white.
        assertTrue("the form under the picker is tinted", (screen[175 * 176] & 0xffffff) < 0xc0c0c0);
        tapRow(list, 2);
        assertEquals("Plum", field.getText());
        assertSame(midlet.form, Display.getInstance().getCurrent());
        assertEquals(0xffffff, Phone.screen()[175 * 176] & 0xffffff);
        open(group);
        Phone.softKey("Back");
        assertEquals("Plum", field.getText());
        assertSame(midlet.form, Display.getInstance().getCurrent());
    }

    @Test
    public void multipleChoiceCountsTicksAndBackRestoresThem() {
        PopupChoiceGroup group = group(2);
        ChoicePicker picker = PopupChoiceGroup.getChoicePicker(group);
        Label field = PopupChoiceGroup.getTitleLabel(group);
        ListBox list = open(group);
        tapRow(list, 1);
        // Ticking row 1 makes two ticks, so the field shows a count; unticking row 0 leaves one
        // tick, shown by its own name.
        assertEquals("2 items selected", field.getText());
        tapRow(list, 0);
        assertEquals("Cream", field.getText());
        Phone.softKey("OK");
        assertSame(midlet.form, Display.getInstance().getCurrent());
        // Copied, because the picker's own vector changes when rows are ticked later.
        Vector ticks = (Vector) ChoicePicker.getSelectedIndexes(picker).clone();
        list = open(group);
        tapRow(list, 2);
        assertEquals("2 items selected", field.getText());
        Phone.softKey("Back");
        assertSame(midlet.form, Display.getInstance().getCurrent());
        assertEquals("Cream", field.getText());
        // Back restores both the field text and the ticks saved at OK.
        assertEquals(ticks, ChoicePicker.getSelectedIndexes(picker));
    }

    @Test
    public void groupWithoutChoicesIsRefused() {
        // Both a null and an empty choice array must throw IllegalArgumentException.
        String[][] bad = { null, {} };
        for (int i = 0; i < bad.length; i++) {
            try {
                new PopupChoiceGroup("x", null, bad[i], 1);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
