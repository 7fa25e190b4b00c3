/**
 * Told that data at index changed; the type's meaning comes from whoever fires it.
 */
public interface DataChangeListener {
    void dataChanged(int index, int type);
}
