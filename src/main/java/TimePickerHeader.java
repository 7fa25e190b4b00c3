/** The picker's hour, minute and AM/PM in a row. */
final class TimePickerHeader extends Container {
    TimePickerHeader(TimePicker picker) {
        super(new BoxLayout(1));
        Font font = Font.createSystemFont(0, 1, 18);
        // Each setter hands the picker a new label and returns a Label, which is then styled and
        // added here in hour, colon, minute, AM/PM order.
        add(picker, TimePicker.setHourField(picker, new Label()), font);
        add(picker, new Label(":"), font);
        add(picker, TimePicker.setMinuteField(picker, new Label()), font);
        add(picker, TimePicker.setAmPmField(picker, new Label()), font);
    }

    private void add(TimePicker picker, Label label, Font font) {
        // Every label, the ":" one too, gets the TimePickerLabel style id before the picker
        // applies the shared font.
        label.setStyleId("TimePickerLabel");
        TimePicker.applyStyleTo(picker, label, font);
        addComponent(label);
    }
}
