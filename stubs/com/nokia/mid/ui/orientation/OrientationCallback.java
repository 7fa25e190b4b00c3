// Stand-in for the phone's orientation listener type (com.nokia.mid.ui.orientation), served nowhere.
package com.nokia.mid.ui.orientation;

public interface OrientationCallback {
    void onOrientation(int orientation);
}
