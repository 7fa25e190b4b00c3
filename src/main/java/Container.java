/*
 * Holds child components in the order they were added, sizes itself through a Layout, paints the
 * children in that order in its own coordinate space and routes pointer events to one child. A
 * press picks the topmost visible, enabled child under the point and remembers it, so drags and
 * the release go to that child even when the pointer has left it. Layout always starts at the root
 * of the tree, and each container places its own children before its child containers lay out
 * theirs.
 */
import java.util.Vector;

public class Container extends Component {
    final Vector components = new Vector();
    private Layout layout;
    private Component pressed;
    private boolean scrollable = true;

    public Container() {
        // With no layout given, children are stacked in a column.
        this(new BoxLayout(2));
    }

    public Container(Layout layout) {
        this.layout = layout;
        setStyleId("Container");
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling or disabling cascades to every child and, through nested containers, to the
        // whole subtree.
        for (int i = 0; i < components.size(); i++)
            ((Component) components.elementAt(i)).setEnabled(enabled);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** Adds c at its preferred size, which it keeps until the next layout. */
    public void addComponent(Component c) {
        components.addElement(c);
        c.parent = this;
        // The size is taken once here; later changes to the child's content show only after
        // revalidate.
        Dimension size = c.getPreferredSize();
        c.width = size.getWidth();
        c.height = size.getHeight();
    }

    public void removeComponent(Component c) {
        if (components.removeElement(c))
            c.parent = null;
    }

    /** Lays out the whole tree this container belongs to, now. */
    public void revalidate() {
        Container root = this;
        while (root.parent != null)
            root = root.parent;
        // Layout runs top down: a child container's size is set by its parent before it places its
        // own children.
        root.layoutContainer();
        repaint();
    }

    void layoutContainer() {
        layout.layoutContainer(this);
        for (int i = 0; i < components.size(); i++)
            if (components.elementAt(i) instanceof Container)
                ((Container) components.elementAt(i)).layoutContainer();
    }

    Dimension calcPreferredSize() {
        Dimension size = layout.getPreferredSize(this);
        return padded(size.getWidth(), size.getHeight());
    }

    public void paint(UiGraphics g) {
        super.paint(g);
        // Children hold parent-relative positions, so the origin is moved here and moved back
        // after the loop.
        g.translate(x, y);
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.elementAt(i);
            if (c.visible)
                c.paint(g);
        }
        g.translate(-x, -y);
    }

    public void pointerPressed(int px, int py) {
        pressed = null;
        // the last added child is painted on top, so it is asked first
        for (int i = components.size() - 1; i >= 0 && pressed == null; i--) {
            Component c = (Component) components.elementAt(i);
            if (c.visible && c.enabled && c.contains(px, py))
                pressed = c;
        }
        if (pressed != null)
            pressed.pointerPressed(px, py);
    }

    public void pointerDragged(int px, int py) {
        if (pressed != null)
            pressed.pointerDragged(px, py);
    }

    public void pointerReleased(int px, int py) {
        // The target is cleared before delivery, so drags after this release reach no child until
        // the next press.
        Component target = pressed;
        pressed = null;
        if (target != null)
            target.pointerReleased(px, py);
    }
}
