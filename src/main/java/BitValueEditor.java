public final class BitValueEditor extends Screen implements Listener {
    private static final String onLabel;
    private static final String offLabel;
    private boolean active = false;
    private Screen screen;
    private int leftDigit;
    private int middleDigit;
    private int rightDigit;
    private String unitText;

    private BitValueEditor() {
    }

    /**
     * On: shows the on label, enables two items and checks the toggle. Off: shows the off label,
     * resets four digit fields to index 0, disables the items and unchecks the toggle. Both then
     * request invalidation.
     */
    private void setState(boolean state) {
        active = state;
        if (active) {
            Item item = this;
            ((Display) null).setText(onLabel);
            ((Item) null).setEnabled(true);
            ((Item) null).setEnabled(true);
            ((Toggle) null).setChecked(true);
            item.invalidate();
        } else {
            Item item = this;
            ((Display) null).setText(offLabel);
            ((DigitField) null).select(0);
            ((DigitField) null).select(0);
            ((DigitField) null).select(0);
            ((DigitField) null).select(0);
            ((Item) null).setEnabled(false);
            ((Item) null).setEnabled(false);
            ((Toggle) null).setChecked(false);
            item.invalidate();
        }
    }

    public final void init() {
        // Captures the current screen and the field values before the superclass initialises.
        screen = Session.getInstance().getCurrentScreen();
        BitValueEditor bitEditor = this;
        // Integer.parseInt throws NumberFormatException if a field value is not an integer string.
        leftDigit = Integer.parseInt(String.valueOf((
                (DigitField) null).getValue()));
        bitEditor.middleDigit = Integer.parseInt(String.valueOf((
                (DigitField) null).getValue()));
        bitEditor.rightDigit = Integer.parseInt(String.valueOf((
                (DigitField) null).getValue()));
        bitEditor.unitText = String.valueOf(((DigitField) null).getValue());
        super.init();
    }

    public final void handle(Event event) {
        // This branch can only switch the editor off, and only when all three fields read "0".
        if (event.getSource() == null)
            if (String.valueOf(((DigitField) null).getValue()).equals("0")) {
                if (String.valueOf(((DigitField) null).getValue()).equals("0")) {
                    if (String.valueOf(((DigitField) null).getValue()).equals("0"))
                        setState(false);
                }
            }
        if (event.getSource() == null) {
            BitValueEditor bitEditor = this;
            int leftDigit = bitEditor.leftDigit;
            int middleDigit = bitEditor.middleDigit;
            int rightDigit = bitEditor.rightDigit;
            String unitText = bitEditor.unitText;
            int rightValue = rightDigit;
            int middleValue = middleDigit;
            int leftValue = leftDigit;
            BitValueEditor bitEditor1 = this;
            // Each captured value must appear in its field's list, where indexOf returning -1
            // means absent. The checks run left, middle, right, then unit, and the first failure
            // throws.
            if (((DigitField) null).indexOf(
                    String.valueOf(leftValue)) == -1)
                throw new IllegalArgumentException(
                        "Value of left bit must be in range 0 to 9");
            if (((DigitField) null).
                    indexOf(String.valueOf(middleValue)) == -1)
                throw new IllegalArgumentException(
                        "Value of middle bit must be in range 0 to 9");
            if (((DigitField) null).indexOf(
                    String.valueOf(rightValue)) == -1)
                throw new IllegalArgumentException(
                        "Value of right bit must be in range 0 to 9");
            if (((DigitField) null).indexOf(unitText) ==
                                                   -1)
                throw new IllegalArgumentException(
                        "Value of unit is not valid");
            // The editor is off only when all three fields read "0". Any other value turns it on.
            if (String.valueOf(((DigitField) null).getValue()).equals("0")) {
                if (String.valueOf(((DigitField) null).getValue()).equals("0")) {
                    if (String.valueOf(((DigitField) null).getValue()).equals("0"))
                        bitEditor1.setState(false);
                    else
                        bitEditor1.setState(true);
                } else {
                    bitEditor1.setState(true);
                }
            } else {
                bitEditor1.setState(true);
            }
        }
        // Every branch tests the same condition, so one event may run all three. Each later
        // setState overrides the earlier ones, and the toggle's checked state is applied last.
        if (event.getSource() == null) 
            setState(((Toggle) null).isChecked());
    }

    static {
        // Label lookups fall back to the English text.
        onLabel = Strings.getInstance().get("On", "On");
        offLabel = Strings.getInstance().get("Off", "Off");
        Strings.getInstance().get("ok", "OK");
    }
}
