/*
 * Tests BitmapFont, using the example form's sixth component, a label showing the ten digits. It
 * checks that glyphs take the style's foreground colour, that offsets pick the characters measured
 * and drawn, and that brighten lowers the drawn grey. It also checks that characters missing from
 * the font have no width and leave no pixels. Each screen check paints the whole form through
 * Phone.screen, and finally blocks restore the shared label.
 */
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class FontTest {
    private Label label;
    private BitmapFont font;

    @Before
    public void start() {
        AppMidlet midlet = Phone.start();
        label = (Label) midlet.form.components.elementAt(5);
        font = (BitmapFont) label.getStyle().getFont();
    }

    /** How many pixels of the label's box are painted in color. */
    private int painted(int color) {
        int[] screen = Phone.screen();
        int n = 0;
        // Scans every full screen row the label covers, across all 176 columns, counting exact
        // colour matches.
        for (int y = label.getAbsoluteY(); y < label.getAbsoluteY() + label.getHeight(); y++)
            for (int x = 0; x < 176; x++)
                if ((screen[y * 176 + x] & 0xffffff) == color)
                    n++;
        return n;
    }

    @Test
    public void glyphsComeOutInTheForegroundColour() {
        try {
            label.getStyle().setFgColor(0xff0000);
            int red = painted(0xff0000);
            assertTrue(red > 100);
            label.getStyle().setFgColor(0x00ff00);
            // The same count in green means only the colour changed, not the glyph shape; the
            // finally puts black back for other tests.
            assertEquals(red, painted(0x00ff00));
            assertEquals(0, painted(0xff0000));
        } finally {
            label.getStyle().setFgColor(0);
        }
    }

    /** The grey level that font leaves on white where chars[offset] is drawn. */
    private static int drawn(BitmapFont font, char[] chars, int offset) {
        // A 2 by 1 image starts white; only the left pixel is read, and its blue byte gives the
        // grey level.
        Image image = Image.createImage(2, 1);
        font.drawChars(new UiGraphics(image.getGraphics()), chars, offset, 1, 0, 0);
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        return pixel[0] & 0xff;
    }

    @Test
    public void offsetsPickTheCharactersAndBrightenDarkensTheGlyphs() {
        // one glyph "a", 2 pixels wide, half transparent
        BitmapFont half = new BitmapFont(UiImage.createImage(new int[] { 0xff800000, 0xff800000 }, 2, 1),
                new int[] { 0 }, new int[] { 2 }, "a");
        // 'b' is not in the font, so the one character measured from offset 1 is zero wide.
        assertEquals(0, half.stringWidth("ab", 1, 1));
        // Drawing only 'b' leaves the pixel white, at 255.
        assertEquals(255, drawn(half, new char[] { 'a', 'b' }, 1));
        int grey = drawn(half, new char[] { 'b', 'a' }, 1);
        // The 'a' at offset 1 is drawn, giving a grey near 127, within 2.
        assertEquals(127, grey, 2);
        half.brighten((byte) 50);
        // After brighten(50), the same glyph reads about 50 lower.
        assertEquals(grey - 50, drawn(half, new char[] { 'a' }, 0), 2);
    }

    @Test
    public void unmappedCharactersAreEmpty() {
        // Four digits measure 24, so each is 6 pixels wide in this font.
        assertEquals(24, font.measureString("0123"));
        assertEquals(0, font.charWidth('x'));
        // 'x' adds nothing: "1" and "2" alone give 12.
        assertEquals(12, font.measureString("1x2"));
        try {
            label.setText("xx");
            // No black pixel: unmapped text paints nothing, and the finally restores the digits.
            assertEquals(0, painted(0));
        } finally {
            label.setText("0123456789");
        }
    }
}
