/**
 * Shows one line of text in its style's font and colour, sized to the text plus padding and drawn
 * inside the left and top padding.
 */
public class Label extends Component {
    private String text;

    public Label() {
        this("");
    }

    public Label(String text) {
        this.text = text;
        setStyleId("Label");
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Only repaints; the component's size is not recomputed until the next layout.
        repaint();
    }

    Dimension calcPreferredSize() {
        Font f = getStyle().getFont();
        return padded(f.measureString(text), f.getImageHeight());
    }

    public void paint(UiGraphics g) {
        super.paint(g);
        drawText(g, text, x + getStyle().getPadding(1), y + getStyle().getPadding(0));
    }

    void drawText(UiGraphics g, String s, int x, int y) {
        g.setColor(getStyle().getFgColor());
        getStyle().getFont().drawChars(g, s.toCharArray(), 0, s.length(), x, y);
    }
}
