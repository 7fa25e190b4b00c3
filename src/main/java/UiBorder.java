/** A line border in one colour. */
public class UiBorder {
    private final int color;

    public UiBorder(int color) {
        this.color = color;
    }

    void paint(UiGraphics g, Component c) {
        g.setColor(color);
        g.drawRect(c.getX(), c.getY(), c.getWidth() - 1, c.getHeight() - 1);
    }
}
