/**
 * The strategy a Container uses to place its children and to report their combined size.
 */
public abstract class Layout {
    abstract void layoutContainer(Container parent);

    abstract Dimension getPreferredSize(Container parent);
}
