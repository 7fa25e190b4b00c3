/** A list of rows drawn by its renderer; a release on a row selects it and fires. */
public class ListBox extends Component implements CoordinateListener {
    /**
     * Supplies the count, the items and the selection; it must be set before the list is sized or
     * painted.
     */
    private ItemList model;
    private CellRenderer renderer;
    private final ListenerDispatcher actionListeners = new ListenerDispatcher();
    private boolean wrapAround = true;
    private boolean borderPainted = true;

    public ListBox() {
        setStyleId("List");
    }

    public ItemList getModel() {
        return model;
    }

    public void setModel(ItemList model) {
        this.model = model;
        // The list registers for selection changes, so a move of the selected index repaints it.
        model.addSelectionListener(this);
    }

    public CellRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(CellRenderer renderer) {
        this.renderer = renderer;
    }

    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        model.setSelectedIndex(index);
    }

    public Object getSelectedItem() {
        return model.getItem(model.getSelectedIndex());
    }

    public void addActionListener(ActionListener listener) {
        actionListeners.addListener(listener);
    }

    public void setWrapAround(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    public void setBorderPainted(boolean borderPainted) {
        this.borderPainted = borderPainted;
    }

    public void coordinateChanged(int oldValue, int newValue) {
        repaint();
    }

    private Component row(int index) {
        // The renderer is asked afresh for each row, and paint places and draws the result before
        // asking for the next, so one reused component can serve every row.
        return renderer.updateItem(this, model.getItem(index), index, index == model.getSelectedIndex());
    }

    private int rowHeight() {
        // Every row is taken to be as high as row 0; an empty model gives 0.
        return model.getCount() == 0 ? 0 : row(0).getPreferredSize().getHeight();
    }

    Dimension calcPreferredSize() {
        int w = 0;
        for (int i = 0; i < model.getCount(); i++)
            w = Math.max(w, row(i).getPreferredSize().getWidth());
        // Five rows with row 0 at 20 pixels give a height of 100; the width is that of the widest
        // row.
        return new Dimension(w, rowHeight() * model.getCount());
    }

    public void paint(UiGraphics g) {
        super.paint(g);
        int h = rowHeight();
        for (int i = 0; i < model.getCount(); i++) {
            Component r = row(i);
            r.x = x;
            r.y = y + i * h;
            r.width = width;
            r.height = h;
            r.paint(g);
        }
    }

    public void pointerReleased(int px, int py) {
        int h = rowHeight();
        int top = getAbsoluteY();
        // A release outside the rows, or on an empty list, changes nothing and fires nothing.
        if (h > 0 && py >= top && py < top + h * model.getCount()) {
            // The row comes from the offset below the top; with rows 20 high, a release 45 pixels
            // down picks row 2.
            model.setSelectedIndex((py - top) / h);
            actionListeners.fireAction(new ActionEvent(this));
        }
    }
}
