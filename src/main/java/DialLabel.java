/** A label as big as its style's background image, with its text in the middle. */
final class DialLabel extends Label {
    DialLabel(TimePicker picker, String styleId) {
        setStyleId(styleId);
        Dimension size = calcPreferredSize();
        width = size.getWidth();
        height = size.getHeight();
    }

    Dimension calcPreferredSize() {
        UiImage image = getStyle().getBgImage();
        return new Dimension(image.getWidth(), image.getHeight());
    }

    void drawText(UiGraphics g, String s, int tx, int ty) {
        Font f = getStyle().getFont();
        super.drawText(g, s, x + (width - f.measureString(s)) / 2, y + (height - f.getImageHeight()) / 2);
    }
}
