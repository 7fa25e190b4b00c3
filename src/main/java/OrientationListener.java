import com.nokia.mid.ui.orientation.Orientation;
import com.nokia.mid.ui.orientation.OrientationCallback;

/**
 * Events handler for orientation event.
 * 
 */
class OrientationListener implements OrientationCallback {
    private final AppMidlet descriptor;

    OrientationListener(AppMidlet descriptor) {
        this.descriptor = descriptor;
    }

    public void onOrientation(int orientation) {
        String mode;

        // Orientation is applied only when this property equals "manual". A missing property
        // defaults to "" and is ignored.
        if ((mode = ((AppMidlet) descriptor).getProperty("Nokia-MIDlet-App-Orientation", "")).equals("manual")) {
            Orientation.setAppOrientation(orientation);
        }
    }
}
