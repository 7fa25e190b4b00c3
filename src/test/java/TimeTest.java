/*
 * Drives the example's TimePicker through the emulated phone. Each test opens it from the form's
 * button, drags the minute and hour knobs to points around the dial centre, and then checks the
 * hour, minute and AM/PM fields, or the form's label after OK or Back. The setup finds the knobs
 * by their places in the dial container and takes the centre from the minute dial, so every drag
 * target is an offset from that one point. The last test compares AngleMath.atan2 with Math.atan2.
 */
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class TimeTest {
    private AppMidlet midlet;
    private TimePicker picker;
    private Component minuteKnob, hourKnob;
    private int centerX, centerY;

    /** Opens the picker from the example's button. */
    @Before
    public void open() {
        midlet = Phone.start();
        Phone.tap(midlet.timeButton);
        picker = midlet.timePicker;
        assertSame(picker, Display.getInstance().getCurrent());
        Container dials = (Container) picker.components.elementAt(1);
        Component minuteDial = (Component) dials.components.elementAt(0);
        minuteKnob = (Component) dials.components.elementAt(2);
        hourKnob = (Component) dials.components.elementAt(3);
        // Drag targets are offsets from this centre. For example, (centerX, centerY - 60) lies
        // straight above it, at twelve o'clock.
        centerX = minuteDial.getAbsoluteX() + minuteDial.getWidth() / 2;
        centerY = minuteDial.getAbsoluteY() + minuteDial.getHeight() / 2;
    }

    private String shown() {
        return TimePicker.getHourField(picker).getText() + ":" + TimePicker.getMinuteField(picker).getText() + " "
                + TimePicker.getAmPmField(picker).getText();
    }

    @Test
    public void opensWithTheCurrentTime() {
        Calendar now = Calendar.getInstance();
        // Calendar.HOUR runs from 0 to 11, and noon or midnight shows as 12 on a 12-hour face, so
        // 0 is mapped to 12.
        int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
        int hourShown = Integer.parseInt(TimePicker.getHourField(picker).getText());
        assertTrue(hourShown >= 1 && hourShown <= 12);
        assertEquals(hour, hourShown);
        int minute = Integer.parseInt(TimePicker.getMinuteField(picker).getText());
        // The minute may tick between reading the clock and opening the picker. Modulo 58 also
        // accepts 59 against 0 across an hour wrap: |59 - 0| = 59, and 59 % 58 = 1.
        assertTrue(Math.abs(now.get(Calendar.MINUTE) - minute) % 58 <= 1);
        assertEquals(now.get(Calendar.AM_PM) == 0 ? "AM" : "PM", TimePicker.getAmPmField(picker).getText());
    }

    @Test
    public void minuteKnobAtTwelveIsZeroAtThreeFifteenAndOkKeepsIt() {
        Phone.drag(minuteKnob, centerX, centerY - 60);
        assertEquals("00", TimePicker.getMinuteField(picker).getText());
        // This point is a quarter turn clockwise from the top at the same 60-pixel radius, so it
        // means a quarter past.
        Phone.drag(minuteKnob, centerX + 60, centerY);
        assertEquals("15", TimePicker.getMinuteField(picker).getText());
        Phone.softKey("OK");
        assertSame(midlet.form, Display.getInstance().getCurrent());
        assertTrue(midlet.timeLabel.getText(), midlet.timeLabel.getText().indexOf(":15 ") > 0);
    }

    @Test
    public void hourKnobAcrossTwelveFlipsAmPmOnce() {
        String amPm = TimePicker.getAmPmField(picker).getText();
        // The path comes from the one-to-two o'clock side onto twelve and then stays there.
        // Reaching twelve must flip AM/PM once, even though two of the points lie on twelve.
        Phone.drag(hourKnob, centerX + 20, centerY - 20, centerX, centerY - 25, centerX, centerY - 20);
        assertEquals("12", TimePicker.getHourField(picker).getText());
        assertFalse(amPm.equals(TimePicker.getAmPmField(picker).getText()));
        // One pixel right of twelve must still read as hour 12.
        Phone.drag(hourKnob, centerX + 1, centerY - 25);
        assertEquals("12", TimePicker.getHourField(picker).getText());
        // Arriving at twelve from the eleven side crosses back, so the starting AM/PM must return.
        Phone.drag(hourKnob, centerX - 20, centerY - 20, centerX, centerY - 25);
        assertEquals(amPm, TimePicker.getAmPmField(picker).getText());
    }

    @Test
    public void backPutsKnobsAndLabelsBack() {
        String held = shown();
        // Knob positions are saved so that Back can be checked to restore the layout as well as
        // the labels.
        int knobX = minuteKnob.getX(), knobY = minuteKnob.getY(), hourX = hourKnob.getX();
        Phone.drag(minuteKnob, centerX - 60, centerY);
        Phone.drag(hourKnob, centerX, centerY + 25);
        assertFalse(held.equals(shown()));
        Phone.softKey("Back");
        assertEquals(held, shown());
        assertEquals(held, midlet.timeLabel.getText());
        assertEquals(knobX, minuteKnob.getX());
        assertEquals(knobY, minuteKnob.getY());
        assertEquals(hourX, hourKnob.getX());
    }

    @Test
    public void atan2AgreesWithMathAtan2() {
        AngleMath math = new AngleMath();
        // The pairs are (x, y). They cover the four axes and four diagonals, then uneven points in
        // each quadrant, so each sign combination of x and y is tried.
        double[] points = { 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 3, 0.5, -0.2, 4, -5, -0.3, 0.7, -9 };
        for (int i = 0; i < points.length; i += 2)
            assertEquals(Math.atan2(points[i + 1], points[i]), math.atan2(points[i + 1], points[i]), 1e-9);
    }
}
