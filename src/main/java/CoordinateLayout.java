/** Children keep the position and size they were given. */
public class CoordinateLayout extends Layout {
    private final int width, height;

    public CoordinateLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void layoutContainer(Container parent) {
    }

    Dimension getPreferredSize(Container parent) {
        return new Dimension(width, height);
    }
}
