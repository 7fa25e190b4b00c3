/** Lays out visible children one after another: axis 1 in a row, axis 2 in a column. */
public class BoxLayout extends Layout {
    /**
     * A value of 1 places children left to right; any other value stacks them top to bottom.
     */
    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    void layoutContainer(Container parent) {
        Style s = parent.getStyle();
        // Children start inside the padding: index 1 is the left padding, 0 the top and 3 the
        // right.
        int x = s.getPadding(1), y = s.getPadding(0);
        // Column children get the width between the side paddings; a parent 100 wide with paddings
        // 4 and 6 gives 90.
        int innerWidth = parent.width - x - s.getPadding(3);
        for (int i = 0; i < parent.components.size(); i++) {
            Component c = (Component) parent.components.elementAt(i);
            // Hidden children take no space and keep their old bounds.
            if (!c.visible)
                continue;
            Dimension size = c.getPreferredSize();
            c.x = x;
            c.y = y;
            c.height = size.getHeight();
            if (axis == 1) {
                c.width = size.getWidth();
                x += c.width;
            } else {
                c.width = innerWidth;
                y += c.height;
            }
        }
    }

    /**
     * Sizes are summed along the axis and the largest is taken across it; padding is left out here
     * because Container.calcPreferredSize adds it.
     */
    Dimension getPreferredSize(Container parent) {
        int w = 0, h = 0;
        for (int i = 0; i < parent.components.size(); i++) {
            Component c = (Component) parent.components.elementAt(i);
            if (!c.visible)
                continue;
            Dimension size = c.getPreferredSize();
            if (axis == 1) {
                w += size.getWidth();
                h = Math.max(h, size.getHeight());
            } else {
                w = Math.max(w, size.getWidth());
                h += size.getHeight();
            }
        }
        return new Dimension(w, h);
    }
}
