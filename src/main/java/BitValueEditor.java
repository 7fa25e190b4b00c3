/**
 * A form for entering a three-digit value and a unit, switched between off and on by a toggle. Off
 * sets every picker to its first entry and disables the digits and unit, and on enables them.
 * refreshState records the current screen, the three digits and the unit text. Back puts the
 * pickers back to those recorded values and then chooses the state: off only when all three digits
 * read "0". OK only switches off, and only when all three digits read "0". The toggle sets the
 * state directly. setState keeps the label, the pickers and the toggle's checked mark in
 * agreement.
 */
public final class BitValueEditor extends Form implements ActionListener {
    private static final String onLabel;
    private static final String offLabel;
    private static final String okLabel;
    private boolean active = false;
    private Form screen;
    private int leftDigit;
    private int middleDigit;
    private int rightDigit;
    private String unitText;
    private final Label stateLabel = new Label();
    private final Toggle toggle = new Toggle("Switch");
    private final Container digits = new Container(new BoxLayout(1));
    private final DigitField left, middle, right, unit;
    private final Command okCommand = new Command(okLabel);
    private final Command backCommand = new Command("Back");

    public BitValueEditor(String[] units) {
        String[] values = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
        left = new DigitField(values);
        middle = new DigitField(values);
        right = new DigitField(values);
        unit = new DigitField(units);
        Container row = new Container(new BoxLayout(1));
        row.addComponent(toggle);
        row.addComponent(stateLabel);
        addComponent(row);
        digits.addComponent(left);
        digits.addComponent(middle);
        digits.addComponent(right);
        addComponent(digits);
        addComponent(unit);
        addCommand(okCommand);
        setBackCommand(backCommand);
        addCommandListener(this);
        toggle.addActionListener(this);
        // A new editor starts off, so it shows the first entry of every picker and the pickers
        // cannot be used until the toggle is checked.
        setState(false);
    }

    private void setState(boolean state) {
        active = state;
        if (active) {
            stateLabel.setText(onLabel);
            digits.setEnabled(true);
            unit.setEnabled(true);
            // Setting the checked mark here keeps the toggle in step when the state is changed by
            // OK or Back rather than by the toggle itself.
            toggle.setChecked(true);
            repaint();
        } else {
            stateLabel.setText(offLabel);
            // Index 0 of each digit list is "0", so an editor that is off always reads 000 with
            // the first unit.
            left.select(0);
            middle.select(0);
            right.select(0);
            unit.select(0);
            digits.setEnabled(false);
            unit.setEnabled(false);
            toggle.setChecked(false);
            repaint();
        }
    }

    public final void refreshState() {
        screen = Display.getInstance().getCurrent();
        // parseInt cannot fail here because each digit picker only offers "0" to "9". Back depends
        // on these values; before the first call the digits are 0 and unitText is null.
        leftDigit = Integer.parseInt(String.valueOf(
                left.getValue()));
        middleDigit = Integer.parseInt(String.valueOf(
                middle.getValue()));
        rightDigit = Integer.parseInt(String.valueOf(
                right.getValue()));
        unitText = String.valueOf(unit.getValue());
        super.refreshState();
    }

    public final void handleAction(ActionEvent event) {
        // These ifs have no braces, so OK acts only when all three digits read "0": 0,0,0 switches
        // off, while 0,5,0 leaves the state as it is. OK never switches on.
        if (event.getSource() == okCommand)
            if (String.valueOf(left.getValue()).equals("0")) {
                if (String.valueOf(middle.getValue()).equals("0")) {
                    if (String.valueOf(right.getValue()).equals("0"))
                        setState(false);
                }
            }
        if (event.getSource() == backCommand) {
            // Each captured value must appear in its field's list, where indexOf returning -1
            // means absent. The checks run left, middle, right, then unit, and the first failure
            // throws; then each field is set back to its captured value.
            if (left.indexOf(
                    String.valueOf(leftDigit)) == -1)
                throw new IllegalArgumentException(
                        "Value of left bit must be in range 0 to 9");
            if (middle.
                    indexOf(String.valueOf(middleDigit)) == -1)
                throw new IllegalArgumentException(
                        "Value of middle bit must be in range 0 to 9");
            if (right.indexOf(
                    String.valueOf(rightDigit)) == -1)
                throw new IllegalArgumentException(
                        "Value of right bit must be in range 0 to 9");
            if (unit.indexOf(unitText) ==
                                                   -1)
                throw new IllegalArgumentException(
                        "Value of unit is not valid");
            left.select(left.indexOf(String.valueOf(leftDigit)));
            middle.select(middle.indexOf(String.valueOf(middleDigit)));
            right.select(right.indexOf(String.valueOf(rightDigit)));
            unit.select(unit.indexOf(unitText));
            // The state follows the restored digits: recorded digits 0,0,7 switch on, and 0,0,0
            // switch off.
            if (String.valueOf(left.getValue()).equals("0")) {
                if (String.valueOf(middle.getValue()).equals("0")) {
                    if (String.valueOf(right.getValue()).equals("0"))
                        setState(false);
                    else
                        setState(true);
                } else {
                    setState(true);
                }
            } else {
                setState(true);
            }
        }
        // Each branch answers one source: the OK command, the Back command, then the toggle,
        // whose checked state sets the state.
        if (event.getSource() == toggle)
            setState(toggle.isChecked());
    }

    static {
        // Static initialization finishes before any instance is built, so okCommand is created
        // with the localized label even though this block comes last.
        onLabel = ThemeManager.getInstance().localize("On", "On");
        offLabel = ThemeManager.getInstance().localize("Off", "Off");
        okLabel = ThemeManager.getInstance().localize("ok", "OK");
    }
}
