/*
 * Tests the example's BitValueEditor, a screen with a Toggle and its On/Off label, a row of three
 * DigitFields and a unit field. The setup opens the editor from the form's button. If the toggle
 * is on, the setup switches it off, confirms with OK and reopens, so each test starts at 000 mV
 * Off. value() joins the three digits, the unit and the state label into one string, such as "000
 * mV Off", so one assert checks the whole screen.
 */
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ValueTest {
    private AppMidlet midlet;
    private BitValueEditor editor;
    private Toggle toggle;
    private Label state;
    private Container digits;
    private DigitField left, middle, unit;

    /** Opens the editor from the example's button, switched off. */
    @Before
    public void open() {
        midlet = Phone.start();
        Phone.tap(midlet.valueButton);
        editor = midlet.valueEditor;
        assertSame(editor, Display.getInstance().getCurrent());
        Container row = (Container) editor.components.elementAt(0);
        toggle = (Toggle) row.components.elementAt(0);
        state = (Label) row.components.elementAt(1);
        digits = (Container) editor.components.elementAt(1);
        left = (DigitField) digits.components.elementAt(0);
        middle = (DigitField) digits.components.elementAt(1);
        unit = (DigitField) editor.components.elementAt(2);
        if (toggle.isChecked()) {
            Phone.tap(toggle);
            Phone.softKey("OK");
            Phone.tap(midlet.valueButton);
        }
    }

    private String value() {
        return "" + left.getValue() + middle.getValue() + ((DigitField) digits.components.elementAt(2)).getValue()
                + " " + unit.getValue() + " " + state.getText();
    }

    @Test
    public void opensOffAndTheToggleSwitchesItOn() {
        assertEquals("000 mV Off", value());
        assertFalse(left.enabled || unit.enabled);
        // A tap on a disabled digit must leave it at 0.
        Phone.tap(left);
        assertEquals("000 mV Off", value());
        Phone.tap(toggle);
        assertTrue(left.enabled && unit.enabled);
        Phone.tap(left);
        Phone.tap(unit);
        // One tap moves the first digit from 0 to 1 and the unit from mV to V.
        assertEquals("100 V On", value());
    }

    @Test
    public void okTurnsItOffOnlyAtZero() {
        // The editor is switched on but left at zero, so OK is expected to turn it back off.
        Phone.tap(toggle);
        Phone.softKey("OK");
        assertSame(midlet.form, Display.getInstance().getCurrent());
        assertEquals("000 mV Off", value());
        Phone.tap(midlet.valueButton);
        Phone.tap(toggle);
        Phone.tap(middle);
        Phone.softKey("OK");
        assertEquals("010 mV On", value());
    }

    @Test
    public void toggleOffResetsAndDisablesTheFields() {
        Phone.tap(toggle);
        Phone.tap(left);
        Phone.tap(middle);
        Phone.tap(unit);
        // Switching off must clear all digits and the unit, not only disable them.
        Phone.tap(toggle);
        assertEquals("000 mV Off", value());
        assertFalse(left.enabled || middle.enabled || unit.enabled);
    }

    @Test
    public void backPutsTheDigitsHeldWhenShownBack() {
        Phone.tap(toggle);
        Phone.tap(middle);
        Phone.softKey("OK");
        Phone.tap(midlet.valueButton);
        // These edits come after reopening and are dropped by Back, which restores the digits held
        // when the editor was shown.
        Phone.tap(left);
        Phone.tap(unit);
        Phone.softKey("Back");
        assertSame(midlet.form, Display.getInstance().getCurrent());
        assertEquals("010 mV On", value());
        Phone.tap(midlet.valueButton);
        // Toggling off and then pressing Back must also keep the held on-state.
        Phone.tap(toggle);
        Phone.softKey("Back");
        assertEquals("010 mV On", value());
    }
}
