/** Colours, font, padding, margin, border and background image of a component. Sides: top 0, left 1, bottom 2, right 3. */
public class Style {
    private int fgColor;
    /**
     * White unless the theme sets a background; the foreground stays 0 (black) when unset.
     */
    private int bgColor = 0xffffff;
    /**
     * Set through setBgTransparency; this class has no getter for it.
     */
    int transparency;
    private Font font = new SystemFont(javax.microedition.lcdui.Font.getDefaultFont());
    private final int[] padding = new int[4];
    private final int[] margin = new int[4];
    private UiBorder border;
    /**
     * Package-visible so the theme loader can assign the image directly, since there is no setter.
     */
    UiImage bgImage;

    public int getFgColor() {
        return fgColor;
    }

    public void setFgColor(int color) {
        fgColor = color;
    }

    public int getBackgroundColor() {
        return bgColor;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setBgTransparency(int transparency) {
        this.transparency = transparency;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font, boolean override) {
        this.font = font;
    }

    /**
     * Arguments come as top, bottom, left, right but are stored by side index, so bottom lands at
     * 2 and left at 1.
     */
    public void setPadding(int top, int bottom, int left, int right) {
        set(padding, top, bottom, left, right);
    }

    /**
     * side must be 0 to 3, or the array access throws ArrayIndexOutOfBoundsException.
     */
    public void setPadding(int side, int value) {
        padding[side] = value;
    }

    public int getPadding(int side) {
        return padding[side];
    }

    public void setMargin(int top, int bottom, int left, int right) {
        set(margin, top, bottom, left, right);
    }

    public void setMargin(int side, int value) {
        margin[side] = value;
    }

    public int getMargin(int side) {
        return margin[side];
    }

    /**
     * Only sides 1 and 3 are odd, and 4 - side maps left 1 to right 3 and back, while top 0 and
     * bottom 2 are returned unchanged.
     */
    public int getMargin(boolean rtl, int side) {
        // right to left swaps the left and right sides
        return margin[rtl && (side & 1) == 1 ? 4 - side : side];
    }

    private static void set(int[] sides, int top, int bottom, int left, int right) {
        sides[0] = top;
        sides[1] = left;
        sides[2] = bottom;
        sides[3] = right;
    }

    public UiBorder getBorder() {
        return border;
    }

    public void setBorder(UiBorder border) {
        this.border = border;
    }

    public UiImage getBgImage() {
        return bgImage;
    }
}
