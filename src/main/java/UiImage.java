/*
 * Wraps an lcdui Image, made either from ARGB pixels with alpha kept or from a resource path, and
 * reads its pixels back out.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class UiImage {
    final Image image;

    private UiImage(Image image) {
        this.image = image;
    }

    public static UiImage createImage(int[] argb, int width, int height) {
        return new UiImage(Image.createRGBImage(argb, width, height, true));
    }

    public static UiImage createImage(String resource) {
        try {
            return new UiImage(Image.createImage(resource));
        } catch (IOException e) {
            // A missing or unreadable resource becomes an unchecked exception naming the path.
            throw new IllegalArgumentException("no image " + resource);
        }
    }

    public void getRGB(int[] argb, int offset, int x, int y, int width, int height) {
        // Scan length equals width, so rows are packed into argb from offset with no gaps.
        image.getRGB(argb, offset, width, x, y, width, height);
    }

    public int[] getPixels() {
        // One int per pixel, row by row; a 2 by 1 image gives an array of 2.
        int[] pixels = new int[getWidth() * getHeight()];
        getRGB(pixels, 0, 0, 0, getWidth(), getHeight());
        return pixels;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
