/*
 * Starts the toolkit on the phone's display and builds an example form. The form holds three popup
 * choice groups, then a row with a time button, a label for the picked time and a value button,
 * then a text area and a label drawn in a bitmap digit font. The midlet listens to both buttons
 * and to the commands of the time picker and the value editor. A button press opens its part, and
 * any other action that reaches the midlet shows the form again, first copying the picker's hour,
 * minute and AM/PM text into the label when the picker was on screen.
 */
import javax.microedition.midlet.MIDlet;

import com.nokia.mid.ui.orientation.Orientation;

/** The start and the example: one form with one of each part of the toolkit. */
public class AppMidlet extends MIDlet implements ActionListener {
    Form form;
    UiButton timeButton;
    Label timeLabel;
    TimePicker timePicker;
    UiButton valueButton;
    BitValueEditor valueEditor;

    protected void startApp() {
        // Binds the singleton canvas to this midlet's display and makes it current, so later
        // setCurrent calls have a screen to show on.
        Display.getInstance().init(this);
        Orientation.addOrientationListener(new OrientationListener(this));
        form = new Form();
        form.addComponent(new PopupChoiceGroup("Colour", null, new String[] { "Red", "Green", "Blue" }, 1));
        // Stored on the shared Display, so any code that reads getChoiceBehavior from this point
        // on sees the new value, not only the next group.
        Display.getInstance().setChoiceBehavior(3);
        form.addComponent(new PopupChoiceGroup("Fruit", "Pick one", new String[] { "Apple", "Pear", "Plum" }, 1));
        form.addComponent(new PopupChoiceGroup("Toppings", "Pick any", new String[] { "Nuts", "Cream", "Jam" }, 2));
        Container row = new Container(new BoxLayout(1));
        timeButton = new UiButton("Time");
        timeButton.addActionListener(this);
        row.addComponent(timeButton);
        timeLabel = new Label("--:--");
        row.addComponent(timeLabel);
        valueButton = new UiButton("Value");
        valueButton.addActionListener(this);
        row.addComponent(valueButton);
        valueEditor = new BitValueEditor(new String[] { "mV", "V", "kV" });
        valueEditor.addCommandListener(this);
        form.addComponent(row);
        form.addComponent(new TextArea("Tap here to edit this text", 2, 20));
        // a bitmap font of the digits, 6 pixels a glyph
        int[] offsets = new int[10], widths = new int[10];
        // Glyph i starts at pixel i*6 in the strip image, for example '3' at 18, and every glyph
        // is 6 wide, so the string order must match the image.
        for (int i = 0; i < 10; i++) {
            offsets[i] = i * 6;
            widths[i] = 6;
        }
        Label digits = new Label("0123456789");
        digits.getStyle().setFont(new BitmapFont(UiImage.createImage("/digits.png"), offsets, widths, "0123456789"), true);
        form.addComponent(digits);
        // Lays out the whole form at screen size and makes it current with its commands.
        form.refreshState();
    }

    /** The example's buttons open their parts; a command of a part shows the form again. */
    public void handleAction(ActionEvent event) {
        // Only the two buttons are told apart here; any other action, such as a command of the
        // picker or the editor, falls through to the end.
        if (event.getSource() == timeButton) {
            // A new picker is built on each press, and the midlet registers for its commands
            // before showing it.
            timePicker = new TimePicker();
            timePicker.addCommandListener(this);
            timePicker.refreshState();
            return;
        }
        if (event.getSource() == valueButton) {
            // Reuses the editor built in startApp instead of making a new one.
            valueEditor.refreshState();
            return;
        }
        // The picker's fields are read only while the picker is on screen, so an editor command
        // leaves the time label unchanged.
        if (Display.getInstance().getCurrent() == timePicker)
            timeLabel.setText(TimePicker.getHourField(timePicker).getText() + ":"
                    + TimePicker.getMinuteField(timePicker).getText() + " "
                    + TimePicker.getAmPmField(timePicker).getText());
        form.refreshState();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /** The application property, or defaultValue when the descriptor has none. */
    public String getProperty(String key, String defaultValue) {
        // getAppProperty gives null for a key the descriptor and manifest lack, and the default is
        // returned in that case.
        String value = getAppProperty(key);
        return value == null ? defaultValue : value;
    }
}
