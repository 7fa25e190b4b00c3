public interface CellRenderer {
    /** The component that paints row index of list, showing value. */
    Component updateItem(ListBox list, Object value, int index, boolean isSelected);
}
