/**
 * Base for the fonts the toolkit draws with: subclasses report height and character widths and
 * draw characters through UiGraphics, and createSystemFont wraps one of the phone's three built-in
 * sizes.
 */
public abstract class Font {
    /** A font of the phone's own, of the size (small, medium or large) nearest to size pixels. */
    public static Font createSystemFont(int face, int style, int size) {
        javax.microedition.lcdui.Font best = null;
        int[] sizes = { javax.microedition.lcdui.Font.SIZE_SMALL, javax.microedition.lcdui.Font.SIZE_MEDIUM,
                javax.microedition.lcdui.Font.SIZE_LARGE };
        for (int i = 0; i < sizes.length; i++) {
            javax.microedition.lcdui.Font f = javax.microedition.lcdui.Font.getFont(face, style, sizes[i]);
            // Keeps the font with the smallest height difference, and only a strictly closer font
            // replaces it, so ties keep the smaller size; heights 12, 16 and 20 with size 14 give
            // the small font.
            if (best == null || Math.abs(f.getHeight() - size) < Math.abs(best.getHeight() - size))
                best = f;
        }
        return new SystemFont(best);
    }

    public abstract int getImageHeight();

    public abstract int measureString(String text);

    public abstract int charWidth(char ch);

    abstract void drawChars(UiGraphics g, char[] chars, int offset, int length, int x, int y);
}
