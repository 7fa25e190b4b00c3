/** Shows one of its values; a tap steps to the next. */
public class DigitField extends Label {
    private final String[] values;
    private int index;

    public DigitField(String[] values) {
        super(values[0]);
        this.values = values;
        setStyleId("DigitField");
    }

    public Object getValue() {
        return values[index];
    }

    public void select(int index) {
        this.index = index;
        setText(values[index]);
    }

    /** The index of value, or -1. */
    public int indexOf(String value) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(value))
                return i;
        return -1;
    }

    public void pointerReleased(int x, int y) {
        select((index + 1) % values.length);
    }
}
