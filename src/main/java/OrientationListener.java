/*
 * Passes display orientation changes on to the application orientation, but only when the MIDlet
 * property Nokia-MIDlet-App-Orientation is "manual".
 */
import com.nokia.mid.ui.orientation.Orientation;

/**
 * Events handler for orientation event.
 * 
 */
class OrientationListener implements com.nokia.mid.ui.orientation.OrientationListener {
    private final AppMidlet descriptor;

    OrientationListener(AppMidlet descriptor) {
        this.descriptor = descriptor;
    }

    public void displayOrientationChanged(int orientation) {
        if (descriptor.getProperty("Nokia-MIDlet-App-Orientation", "").equals("manual")) {
            Orientation.setAppOrientation(orientation);
        }
    }
}
