/*
 * Full-screen form for choosing a 12-hour time on two dials, a minute dial with a smaller hour
 * dial centred inside it, each with a button placed on a circle. The constructor seeds hour,
 * minute and AM/PM from the current Calendar time, builds the header and a coordinate-layout
 * panel, and positions the dials and buttons. A press picks which button a drag moves (dragMode).
 * Each drag turns the pointer angle into a minute in 6° steps or an hour in 30° steps, but changes
 * only the button and the label text. OK parses the labels back into the committed fields; Back
 * resets labels and buttons from those fields. The three text labels come in through the static
 * setters.
 */
import java.util.Calendar;

public final class TimePicker
extends Form
implements ActionListener {

    /**
     * Radii of the circles on which the button centres travel.
     */
    private int minuteRadius = 0;
    private int hourRadius = 0;
    /**
     * Dial centres in clock panel coordinates.
     */
    private int minuteCenterX;
    private int minuteCenterY;
    private int hourCenterX;
    private int hourCenterY;
    private int minuteDialX;
    private int minuteDialY;
    private int hourDialX;
    private int hourDialY;
    private int minuteDialWidth;
    private int minuteDialHeight;
    private int hourDialWidth;
    private int hourDialHeight;
    /**
     * Top-left corners of the buttons, recomputed whenever a value or drag moves them.
     */
    private int minuteButtonX;
    private int minuteButtonY;
    private int hourButtonX;
    private int hourButtonY;
    /**
     * Committed values, changed only through setTimeField: hour 1 to 12, minute 0 to 59.
     */
    private int minute;
    private int hour;
    /**
     * 1 means no drag, 2 means the hour button and 3 means the minute button.
     */
    private int dragMode;
    private int draggedHour;
    private int draggedMinute;
    /**
     * 3 means AM and 4 means PM, as checked in setTimeField.
     */
    private int amPm;
    /**
     * Armed while the hour hand is away from twelve; cleared after one AM/PM flip.
     */
    private boolean amPmToggle;
    private final static String AM_TEXT = ThemeManager.getInstance().localize("am", "AM");
    private final static String PM_TEXT = ThemeManager.getInstance().localize("pm", "PM");
    private final static String OK_TEXT = ThemeManager.getInstance().localize("ok", "OK");
    private AngleMath angleCalculator;
    private TimePickerHeader clockFace;
    private Container clockPanel;
    private DialLabel minuteLabel;
    private DialLabel hourLabel;
    private DialLabel hourButton;
    private DialLabel minuteButton;
    private Command okButton;
    private Command backButton;
    private Label hourField;
    private Label minuteField;
    private Label amPmField;
    /**
     * Both styles are loaded in refreshTheme and read on press and release, so refreshTheme must
     * have run first.
     */
    private Style labelFormatter;
    private Style labelFont;
    private Form previousDisplay;
    
    public TimePicker() {
    	TimePicker picker = this;
        setStyleId("Form");
        // Start with no drag active.
        picker.dragMode = 1;
        picker.angleCalculator = new AngleMath();
        
        picker.setLayout(new BoxLayout(2));
        picker.okButton = new Command(OK_TEXT);
        picker.backButton = new Command("Back");
        picker.addCommandListener(picker);
        picker.amPmToggle = true;
        // The header is created before updateLabels runs below, and updateLabels writes to
        // hourField, minuteField and amPmField, so those labels must already be set through the
        // static setters at that point.
        picker.clockFace = new TimePickerHeader(picker);
        picker.clockPanel = new Container(new CoordinateLayout(Display.getInstance().getDisplayWidth(), 190));
        picker.minuteButton = new DialLabel(picker, "TimePickerMinuteButton");
        picker.hourButton = new DialLabel(picker, "TimePickerHourButton");
        Calendar localCalendar = Calendar.getInstance();
        // Calendar.HOUR runs from 0 to 11 and is 0 at noon and midnight. For example, 12:30 reads
        // as 0 and is stored as hour 12.
        if (localCalendar.get(Calendar.HOUR) == 0) {
        	picker.setTimeField(1, 12);
        } else {
        	picker.setTimeField(1, localCalendar.get(Calendar.HOUR));
        }

        picker.setTimeField(2, localCalendar.get(Calendar.MINUTE));
        if (localCalendar.get(Calendar.AM_PM) == Calendar.AM) {
        	picker.setTimeField(5, 3);
        } else {
        	picker.setTimeField(5, 4);
        }

        picker.updateLabels();
        picker.minuteLabel = new DialLabel(picker, "TimePickerMinute");
        // The minute dial is offset from the panel origin by its style margins on sides 1 and 0.
        picker.minuteDialX = picker.minuteLabel.getStyle().getMargin(1);
        picker.minuteDialY = picker.minuteLabel.getStyle().getMargin(0);
        picker.minuteLabel.setX(picker.minuteDialX);
        picker.minuteLabel.setY(picker.minuteDialY);
        picker.minuteDialWidth = picker.minuteLabel.getWidth();
        picker.minuteDialHeight = picker.minuteLabel.getHeight();
        picker.clockPanel.addComponent(picker.minuteLabel);
        picker.hourLabel = new DialLabel(picker, "TimePickerHour");
        picker.hourDialWidth = picker.hourLabel.getWidth();
        picker.hourDialHeight = picker.hourLabel.getHeight();
        // This centres the hour dial inside the minute dial. For example, a 200 px minute dial and
        // a 140 px hour dial give an offset of 30.
        picker.hourDialX = picker.minuteDialX + (picker.minuteDialWidth - picker.hourDialWidth) / 2;
        picker.hourDialY = picker.minuteDialY + (picker.minuteDialHeight - picker.hourDialHeight) / 2;
        picker.hourLabel.setX(picker.hourDialX);
        picker.hourLabel.setY(picker.hourDialY);
        picker.clockPanel.addComponent(picker.hourLabel);
        picker.minuteCenterX = picker.minuteDialX + picker.minuteDialWidth / 2;
        picker.minuteCenterY = picker.minuteDialY + picker.minuteDialHeight / 2;
        picker.hourCenterX = picker.hourDialX + picker.hourDialWidth / 2;
        picker.hourCenterY = picker.hourDialY + picker.hourDialHeight / 2;
        // Half the dial width minus half the button width keeps the button inside the dial. For
        // example, a 200 px dial and a 40 px button give 80.
        picker.minuteRadius = picker.minuteDialWidth / 2 - picker.minuteButton.getWidth() / 2;
        picker.minuteButtonX = picker.computeMinuteButtonX(picker.minute);
        picker.minuteButtonY = picker.computeMinuteButtonY(picker.minute);
        picker.minuteButton.setX(picker.minuteButtonX);
        picker.minuteButton.setY(picker.minuteButtonY);
        picker.clockPanel.addComponent(picker.minuteButton);
        // The hour button runs 9 px further in than the edge of its dial.
        picker.hourRadius = picker.hourDialWidth / 2 - picker.hourButton.getWidth() / 2 - 9;
        picker.hourButtonX = picker.computeHourButtonX(picker.hour);
        picker.hourButtonY = picker.computeHourButtonY(picker.hour);
        picker.hourButton.setX(picker.hourButtonX);
        picker.hourButton.setY(picker.hourButtonY);
        picker.clockPanel.addComponent(picker.hourButton);
        picker.addComponent(picker.clockFace);
        picker.addComponent(picker.clockPanel);
        picker.addCommand(picker.okButton);
        picker.setBackCommand(picker.backButton);
        picker.setScrollable(false);
    }

    private int getAmPmValue(int amPm) {
        return this.amPm;
    }

    /**
     * Field 1 is the hour, 2 the minute and 5 AM/PM; an out-of-range value or any other field code
     * throws IllegalArgumentException. For example, (2, 60) throws, and (1, 12) stores 12.
     */
    private void setTimeField(int field, int value) {
        switch (field) {
            case 1: {
            	if (value > 0 && value <= 12) {
            		this.hour = value;
            		return;
            	}
                throw new IllegalArgumentException("Invalid hour value.  Value must be in range 1 to 12");
            }
            case 2: {
            	if (value >= 0 && value <= 59) {
            		this.minute = value;
            		return;
            	}
                throw new IllegalArgumentException("Invalid minute value. Value must be in range 0 to 59");
            }
            case 5: {
            	if (value == 3 || value == 4) {
            		this.amPm = value;
            		return;
            	}
                throw new IllegalArgumentException("Invalid value for field");
            }
        }
        throw new IllegalArgumentException("Invalid field");
    }

    protected final void refreshTheme() {
        super.refreshTheme();
        this.labelFont = ThemeManager.getInstance().getStyle("TimePickerLabel");
        this.labelFormatter = ThemeManager.getInstance().getSelectedStyle("TimePickerLabel");
    }

    /**
     * Copies the committed values into both the buttons and the labels, two digits each.
     */
    private void updateLabels() {
        if (this.getAmPmValue(5) == 3) {
            this.amPmField.setText(AM_TEXT);
        } else {
            this.amPmField.setText(PM_TEXT);
        }
        this.hourButton.setText(new StringBuffer().append("").append(TimePicker.formatTwoDigits(this.hour)).toString());
        this.hourField.setText(new StringBuffer().append("").append(TimePicker.formatTwoDigits(this.hour)).toString());
        this.minuteButton.setText(new StringBuffer().append("").append(TimePicker.formatTwoDigits(this.minute)).toString());
        this.minuteField.setText(new StringBuffer().append("").append(TimePicker.formatTwoDigits(this.minute)).toString());
    }

    public final void refreshState() {
        // Records the form that is current before this one is shown.
        this.previousDisplay = Display.getInstance().getCurrent();
        this.updateLabels();
        super.refreshState();
    }

    // button positions on the dials: 60 minute steps and 12 hour steps around the circle
    private int computeMinuteButtonX(int i) {
        // (i << 1) * π / 60 is i * 2π / 60. For example, minute 15 gives sin 1 and cos 0, so the
        // button centre sits at (cx + r, cy); minute 0 puts it at (cx, cy - r). Subtracting half
        // the button size turns the centre into a top-left corner.
        return (int)(this.minuteCenterX + this.minuteRadius * Math.sin((i << 1) * 3.14159F / 60.0F)) - this.minuteButton.getWidth() / 2;
    }

    private int computeMinuteButtonY(int i) {
        return (int)(this.minuteCenterY - this.minuteRadius * Math.cos((i << 1) * 3.14159F / 60.0F)) - this.minuteButton.getHeight() / 2;
    }

    private int computeHourButtonX(int i) {
        // The same mapping with 12 steps: hour 3 lands at the right edge, and hour 12 gives 2π,
        // the same spot as 0.
        return (int)(this.hourCenterX + this.hourRadius * Math.sin((i << 1) * 3.14159F / 12.0F)) - this.hourButton.getWidth() / 2;
    }

    private int computeHourButtonY(int i) {
        return (int)(this.hourCenterY - this.hourRadius * Math.cos((i << 1) * 3.14159F / 12.0F)) - this.hourButton.getHeight() / 2;
    }

    public final void pointerPressed(int mouseX, int mouseY) {
        super.pointerPressed(mouseX, mouseY);
        // The minute button is tested first, so where the two buttons overlap, the minute button
        // wins the drag. The matching label is highlighted in the selected foreground colour.
        if (this.minuteButton.contains(mouseX, mouseY)) {
            this.dragMode = 3;
            TimePicker.setFieldOffset(this.minuteField, this.labelFormatter.getFgColor());
        } else if (this.hourButton.contains(mouseX, mouseY)) {
            this.dragMode = 2;
            TimePicker.setFieldOffset(this.hourField, this.labelFormatter.getFgColor());
        } else {
            this.dragMode = 1;
        }
        this.repaint();
    }

    public final void pointerDragged(int mouseX, int mouseY) {
        super.pointerDragged(mouseX, mouseY);
        // Subtracting the header height turns the pointer y into clock panel coordinates, where
        // the dial centres are kept.
        int localY = mouseY - this.clockFace.getHeight();
        if (this.dragMode == 3) {
            int y = localY;
            int x = mouseX;
            TimePicker picker = this;
            double dx = x - picker.minuteCenterX;
            // Negated so that the y value grows upward, as atan2 expects.
            double dy = -(y - picker.minuteCenterY);
            double angle = picker.angleCalculator.atan2(dy, dx);
            // angle measured clockwise from twelve o'clock
            double z;
            // Tracing the branch: an angle of 0 gives z = π/2 = 90°, which is minute 15. An angle
            // of π/2 gives z = 0, takes the else branch and becomes 2π.
            if ((z = angle - 1.5707963267948966) < 0.0) {
                z = Math.abs(z);
            } else {
                z = 6.283185307179586 - z;
            }
            // 6° per minute; % 60 folds a full 360° (60) back to 0.
            picker.draggedMinute = (int)(Math.toDegrees(z) / 6.0) % 60;
            picker.minuteButtonX = picker.computeMinuteButtonX(picker.draggedMinute);
            picker.minuteButtonY = picker.computeMinuteButtonY(picker.draggedMinute);
            picker.minuteButton.setX(picker.minuteButtonX);
            picker.minuteButton.setY(picker.minuteButtonY);
            picker.minuteButton.setText(new StringBuffer().append("").append(formatTwoDigits(picker.draggedMinute)).toString());
            picker.minuteField.setText(new StringBuffer().append("").append(formatTwoDigits(picker.draggedMinute)).toString());
        }
        if (this.dragMode == 2) {
            int y = localY;
            int x = mouseX;
            TimePicker picker = this;
            double dx = x - picker.hourCenterX;
            double dy = -(y - picker.hourCenterY);
            double angle = picker.angleCalculator.atan2(dy, dx);
            double z;
            if ((z = angle - 1.5707963267948966) < 0.0) {
                z = Math.abs(z);
            } else {
                z = 6.283185307179586 - z;
            }
            // 30° per hour; a full turn yields 12, so the result runs from 0 to 12.
            int hourStep = (int)(Math.toDegrees(z) / 30.0);
            picker.hourButtonX = picker.computeHourButtonX(hourStep);
            picker.hourButtonY = picker.computeHourButtonY(hourStep);
            picker.hourButton.setX(picker.hourButtonX);
            picker.hourButton.setY(picker.hourButtonY);
            // passing twelve o'clock flips AM/PM once until the hand moves away again
            if ((hourStep == 0 || hourStep == 12) && picker.amPmToggle) {
            	picker.draggedHour = 12;
                if (picker.amPmField.getText().equals(AM_TEXT)) {
                	picker.amPmField.setText(PM_TEXT);
                } else {
                	picker.amPmField.setText(AM_TEXT);
                }
                picker.amPmToggle = false;
            } else if (hourStep > 0 && hourStep < 12) {
            	picker.amPmToggle = true;
            	picker.draggedHour = hourStep;
            } else {
            	picker.draggedHour = 12;
            }
            picker.hourButton.setText(new StringBuffer().append("").append(formatTwoDigits(picker.draggedHour)).toString());
            picker.hourField.setText(new StringBuffer().append("").append(formatTwoDigits(picker.draggedHour)).toString());
        }
        this.repaint();
    }

    /**
     * Drag state is reset and both labels return to the normal foreground colour. The buttons and
     * label text keep the dragged values until OK or Back.
     */
    public final void pointerReleased(int mouseX, int mouseY) {
        super.pointerReleased(mouseX, mouseY);
        this.dragMode = 1;
        this.draggedMinute = 0;
        this.draggedHour = 0;
        TimePicker.setFieldOffset(this.minuteField, this.labelFont.getFgColor());
        TimePicker.setFieldOffset(this.hourField, this.labelFont.getFgColor());
        this.repaint();
    }

    public final void handleAction(ActionEvent action) {
        if (action.getSource() == this.okButton) {
            // Parses the two-digit text, so "07" gives 7 and "12" gives 12, and stores the result
            // through the range checks in setTimeField.
            this.setTimeField(1, Integer.parseInt(this.hourField.getText()));
            this.setTimeField(2, Integer.parseInt(this.minuteField.getText()));
            String selectedItem = this.amPmField.getText();
            if (selectedItem.equals(AM_TEXT)) {
                this.setTimeField(5, 3);
            } else {
                this.setTimeField(5, 4);
            }
        }
        // Back discards the drag: text and button positions are rebuilt from the committed hour,
        // minute and amPm.
        if (action.getSource() == this.backButton) {
            this.hourButton.setText(new StringBuffer().append("").append(TimePicker.formatTwoDigits(this.hour)).toString());
            this.hourField.setText(new StringBuffer().append("").append(TimePicker.formatTwoDigits(this.hour)).toString());
            this.minuteButton.setText(new StringBuffer().append("").append(TimePicker.formatTwoDigits(this.minute)).toString());
            this.minuteField.setText(new StringBuffer().append("").append(TimePicker.formatTwoDigits(this.minute)).toString());
            if (this.getAmPmValue(5) == 3) {
                this.amPmField.setText(AM_TEXT);
            } else {
                this.amPmField.setText(PM_TEXT);
            }
            this.minuteButtonX = this.computeMinuteButtonX(this.minute);
            this.minuteButtonY = this.computeMinuteButtonY(this.minute);
            this.minuteButton.setX(this.minuteButtonX);
            this.minuteButton.setY(this.minuteButtonY);
            this.hourButtonX = this.computeHourButtonX(this.hour);
            this.hourButtonY = this.computeHourButtonY(this.hour);
            this.hourButton.setX(this.hourButtonX);
            this.hourButton.setY(this.hourButtonY);
        }
    }

    /**
     * Pads only below 10: 7 gives "07", and 12 stays "12".
     */
    private static String formatTwoDigits(int time) {
        if (time < 10) {
            return new StringBuffer().append("0").append(time).toString();
        }
        return String.valueOf(time);
    }

    /**
     * Sets the label's foreground colour; used to highlight the label of the button being dragged
     * and to restore it.
     */
    private static void setFieldOffset(Label field, int offset) {
        field.getStyle().setFgColor(offset);
    }

    /**
     * Returns the label it stores, so a caller can assign and register it in one expression.
     */
    static Label setHourField(TimePicker picker, Label hourField) {
        picker.hourField = hourField;
        return hourField;
    }

    static Label getHourField(TimePicker picker) {
        return picker.hourField;
    }

    /**
     * Shares one Style carrying the font across the selected, unselected, pressed and disabled
     * styles of the label.
     */
    static void applyStyleTo(TimePicker picker, Label item, Font style) {
        Font style2 = style;
        Component current = item;
        Style f;
        (f = item.getStyle()).setFont(style2, true);
        current.setSelectedStyle(f);
        current.setUnselectedStyle(f);
        current.setPressedStyle(f);
        current.setDisabledStyle(f);
    }

    static Label setMinuteField(TimePicker picker, Label minuteField) {
        picker.minuteField = minuteField;
        return minuteField;
    }

    static Label getMinuteField(TimePicker picker) {
        return picker.minuteField;
    }

    static Label setAmPmField(TimePicker picker, Label amPmField) {
        picker.amPmField = amPmField;
        return amPmField;
    }

    static Label getAmPmField(TimePicker picker) {
        return picker.amPmField;
    }

}
