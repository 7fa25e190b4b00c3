import javax.microedition.midlet.MIDlet;

import com.nokia.mid.ui.orientation.Orientation;

/** The start and the example: one form with one of each part of the toolkit. */
public class AppMidlet extends MIDlet {
    Form form;

    protected void startApp() {
        Display.getInstance().init(this);
        Orientation.addOrientationListener(new OrientationListener(this));
        form = new Form();
        form.addComponent(new Label("UI toolkit example"));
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
