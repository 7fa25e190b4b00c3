// Stand-in for the phone's com.nokia.mid.ui.orientation.OrientationListener, served nowhere.
package com.nokia.mid.ui.orientation;

public interface OrientationListener {
    void displayOrientationChanged(int orientation);
}
