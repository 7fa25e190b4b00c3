// Stand-in for the phone's com.nokia.mid.ui.orientation.Orientation, served nowhere.
// The emulator never turns, so registered listeners are never called; the app orientation is kept.
package com.nokia.mid.ui.orientation;

public class Orientation {
    private static int appOrientation;

    public static void addOrientationListener(OrientationListener listener) {
    }

    public static void setAppOrientation(int orientation) {
        appOrientation = orientation;
    }

    public static int getAppOrientation() {
        return appOrientation;
    }
}
