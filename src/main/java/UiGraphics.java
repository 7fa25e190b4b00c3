/*
 * Thin wrapper over an lcdui Graphics that the toolkit draws through. Each call passes straight
 * through, and the field is package-visible so fonts can set the native font and draw characters
 * on it.
 */
import javax.microedition.lcdui.Graphics;

public class UiGraphics {
    final Graphics graphics;

    public UiGraphics(Graphics graphics) {
        this.graphics = graphics;
    }

    public void setColor(int color) {
        graphics.setColor(color);
    }

    public int getColor() {
        return graphics.getColor();
    }

    public void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    /**
     * As in lcdui, drawRect covers width + 1 by height + 1 pixels, which is why borders pass width
     * - 1.
     */
    public void drawRect(int x, int y, int width, int height) {
        graphics.drawRect(x, y, width, height);
    }

    public void drawImage(UiImage image, int x, int y) {
        // Images are anchored top-left, so x, y is the image's top-left corner.
        graphics.drawImage(image.image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * clipRect narrows the current clip to an intersection, whereas setClip replaces it.
     */
    public void clipRect(int x, int y, int width, int height) {
        graphics.clipRect(x, y, width, height);
    }

    public void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    public int getClipX() {
        return graphics.getClipX();
    }

    public int getClipY() {
        return graphics.getClipY();
    }

    public int getClipWidth() {
        return graphics.getClipWidth();
    }

    public int getClipHeight() {
        return graphics.getClipHeight();
    }

    public void translate(int x, int y) {
        graphics.translate(x, y);
    }
}
