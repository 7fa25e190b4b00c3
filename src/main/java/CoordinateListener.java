/**
 * Told that a coordinate moved from oldValue to newValue; ListBox repaints on it.
 */
public interface CoordinateListener {
    void coordinateChanged(int oldValue, int newValue);
}
