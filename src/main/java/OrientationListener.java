import com.nokia.mid.ui.orientation.Orientation;

/**
 * Events handler for orientation event.
 * 
 */
class OrientationListener implements OrientationCallback {
    private final MidletHolder descriptor;

    OrientationListener(MidletHolder descriptor) {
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
