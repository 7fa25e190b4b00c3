/**
 * An immutable width and height pair used for preferred sizes and layout sizes.
 */
public class Dimension {
    private final int width, height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
