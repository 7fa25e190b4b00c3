import javax.microedition.midlet.MIDlet;

import com.nokia.mid.ui.orientation.Orientation;

/** The start and the example: one form with one of each part of the toolkit. */
public class AppMidlet extends MIDlet {
    Form form;

    protected void startApp() {
        Display.getInstance().init(this);
        Orientation.addOrientationListener(new OrientationListener(this));
        form = new Form();
        form.addComponent(new PopupChoiceGroup("Colour", null, new String[] { "Red", "Green", "Blue" }, 1));
        Display.getInstance().setChoiceBehavior(3);
        form.addComponent(new PopupChoiceGroup("Fruit", "Pick one", new String[] { "Apple", "Pear", "Plum" }, 1));
        form.addComponent(new PopupChoiceGroup("Toppings", "Pick any", new String[] { "Nuts", "Cream", "Jam" }, 2));
        form.refreshState();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /** The application property, or defaultValue when the descriptor has none. */
    public String getProperty(String key, String defaultValue) {
        String value = getAppProperty(key);
        return value == null ? defaultValue : value;
    }
}
