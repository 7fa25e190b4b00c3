/*
 * A list model that holds items in a Vector along with a selected index and two listener sets.
 * getItem returns null for any index outside 0 to count minus one instead of throwing. Setting the
 * selected index notifies the selection listeners with the old and new index.
 */
import java.util.Vector;

public class ItemList {

    private Vector items;
    private ListenerDispatcher changeListeners = new ListenerDispatcher();
    private ListenerDispatcher selectionListeners = new ListenerDispatcher();
    /**
     * The selection starts at 0 even when the list is empty.
     */
    private int selectedIndex = 0;

    public Object getItem(int i) {
        if ((i >= getCount()) || (i < 0)) {
            return null;
        }
        return items.elementAt(i);
    }

    public int getCount() {
        return items.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The index is not range-checked, and listeners are notified even when the value does not
     * change, for example 2 to 2.
     */
    public void setSelectedIndex(int ix) {
        int oldValue = this.selectedIndex;
        this.selectedIndex = ix;

        selectionListeners.fireCoordinateEvent(oldValue, selectedIndex);
    }

    public void addChangeListener(DataChangeListener listener) {
        changeListeners.addListener(listener);
    }

    public void removeChangeListener(DataChangeListener listener) {
        changeListeners.removeListener(listener);
    }

    public void addSelectionListener(CoordinateListener listener) {
        selectionListeners.addListener(listener);
    }

    public void removeSelectionListener(CoordinateListener listener) {
        selectionListeners.removeListener(listener);
    }

    public ItemList() {
        items = new Vector();
    }

    /**
     * Stores the caller's Vector itself, so changes the caller makes later appear in this list.
     */
    public ItemList(Vector items) {
        this.items = items;
    }

    public ItemList(Object[] items) {
        this.items = toVector(items);
    }

    static private Vector toVector(Object[] objects) {
        // A null array gives an empty list rather than an exception.
        if (objects == null) {
            objects = new Object[0];
        }
        int length = objects.length;
        Vector v = new Vector(length);
        for (int i=0; i<length; i++) {
            v.addElement(objects[i]);
        }
        return v;
    }
}
