/*
 * Adapts a platform lcdui font to the toolkit's Font. Measurements pass straight to the platform
 * font. Drawing first sets it on the wrapped Graphics, then anchors the characters at top-left, so
 * y is the top of the text rather than its baseline.
 */
import javax.microedition.lcdui.Graphics;

final class SystemFont extends Font {
    private final javax.microedition.lcdui.Font font;

    SystemFont(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public int getImageHeight() {
        return font.getHeight();
    }

    public int measureString(String text) {
        return font.stringWidth(text);
    }

    public int charWidth(char ch) {
        return font.charWidth(ch);
    }

    void drawChars(UiGraphics g, char[] chars, int offset, int length, int x, int y) {
        g.graphics.setFont(font);
        g.graphics.drawChars(chars, offset, length, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
