/*
 * Renders text from one strip image that holds every glyph side by side. charMap gives each
 * character's index, and offsets and widths give that glyph's column and advance in the strip. The
 * constructor turns the strip into an alpha mask. applyColor then tints the mask with the graphics
 * color before drawChars copies each glyph through a clip. Tinted images are kept per color as
 * soft references, and loadPixels rebuilds the pixel array from glyphImage once its soft reference
 * is cleared.
 */
import java.util.Hashtable;

final class BitmapFont extends Font {
   private UiImage glyphImage;
   private String charMap;
   private int[] offsets;
   private int[] widths;
   private int imageHeight;
   private int imageWidth;
   private int currentColor;
   /**
    * Maps Integer colors to soft references to tinted glyph images; applyColor evicts an entry
    * once it holds more than 20.
    */
   private Hashtable cache;
   private Object cachedPixels;

   /**
    * Returns the cached array while its soft reference still holds it; otherwise reads
    * glyphImage's pixels again and caches the new array. Callers overwrite the returned array in
    * place and then build a new glyphImage from it.
    */
   private int[] loadPixels() {
      if(this.cachedPixels != null) {
         int[] pixels;
         if((pixels = (int[])Display.getInstance().extractHardRef(this.cachedPixels)) != null) {
            return pixels;
         }
      }

      int[] freshPixels = this.glyphImage.getPixels();
      this.cachedPixels = Display.getInstance().createSoftRef(freshPixels);
      return freshPixels;
   }

   public BitmapFont(UiImage image, int[] offsets, int[] widths, String charMap) {
      this.cache = new Hashtable();
      this.offsets = offsets;
      this.widths = widths;
      this.charMap = charMap;
      this.imageWidth = image.getWidth();
      this.imageHeight = image.getHeight();
      int[] pixels = new int[this.imageWidth * this.imageHeight];
      image.getRGB(pixels, 0, 0, 0, this.imageWidth, this.imageHeight);

      // For example 0xFF8040 becomes 0xFF000000, and a pixel with red 0 becomes fully transparent,
      // leaving RGB zero for applyColor to fill.
      for(int i = 0; i < pixels.length; ++i) {
         // the red channel of the source image becomes the glyph alpha
         pixels[i] = (pixels[i] & 16711680) << 8;
      }

      this.glyphImage = UiImage.createImage(pixels, this.imageWidth, this.imageHeight);
      this.cachedPixels = Display.getInstance().createSoftRef(pixels);
   }

   public final int charWidth(char ch) {
      int index;
      if((index = this.charMap.indexOf(ch)) < 0) {
         return 0;
      } else {
         return this.widths[index];
      }
   }

   public final int getImageHeight() {
      return this.imageHeight;
   }

   private void applyColor(UiGraphics graphics) {
      int color;
      // Nothing is recomputed when the graphics color equals the last applied color.
      if((color = graphics.getColor()) != this.currentColor) {
         boolean found = false;
         if(this.cache.get(new Integer(this.currentColor)) == null) {
            this.cache.put(new Integer(this.currentColor), Display.getInstance().createSoftRef(this.glyphImage));
         }

         this.currentColor = color;
         Object cachedImage;
         if((cachedImage = Display.getInstance().extractHardRef(this.cache.get(new Integer(color)))) != null) {
            UiImage image;
            if((image = (UiImage)cachedImage) != null) {
               this.glyphImage = image;
               found = true;
            } else {
               this.cache.remove(new Integer(color));
            }
         }

         // keep the per-color image cache bounded
         if(this.cache.size() > 20) {
            // Hashtable key order is unspecified, so the evicted entry is an arbitrary color.
            this.cache.remove(this.cache.keys().nextElement());
         }

         // On a miss, each pixel keeps its alpha and takes the new RGB. For example, alpha 0x80
         // with color 0x123456 gives 0x80123456. The top byte of the graphics color is dropped.
         if(!found) {
            this.currentColor = color & 16777215;
            int[] pixels = this.loadPixels();

            for(int i = 0; i < pixels.length; ++i) {
               pixels[i] = this.currentColor | pixels[i] & -16777216;
            }

            this.glyphImage = UiImage.createImage(pixels, this.imageWidth, this.imageHeight);
         }

      }
   }

   /**
    * Adds a signed amount to the alpha of each non-transparent pixel, caps it at 255 and resets
    * its RGB to currentColor. For example, alpha 200 plus 100 gives 255. Fully transparent
    * background pixels are left unchanged.
    */
   public final void brighten(byte amount) {
      int[] pixels = this.loadPixels();

      for(int i = 0; i < pixels.length; ++i) {
         int alpha;
         if((alpha = pixels[i] >>> 24) != 0) {
            pixels[i] = Math.min(alpha + amount, 255) << 24 & -16777216 | this.currentColor;
         }
      }

      this.glyphImage = UiImage.createImage(pixels, this.imageWidth, this.imageHeight);
   }

   final void drawChars(UiGraphics graphics, char[] chars, int offset, int length, int x, int y) {
      // If any character in the range is right-to-left, the whole range is replaced by its
      // visually reordered form, and indexing restarts at 0.
      if(Display.getInstance().isBidiEnabled()) {
         for(int i = 0; i < length; ++i) {
            if(Display.getInstance().isRtlChar(chars[i + offset])) {
               String visual;
               chars = (visual = Display.getInstance().reorderBidi(new String(chars, offset, length))).toCharArray();
               length = visual.length();
               offset = 0;
               break;
            }
         }
      }

      this.applyColor(graphics);
      int clipX = graphics.getClipX();
      int clipY = graphics.getClipY();
      int clipWidth = graphics.getClipWidth();
      int clipHeight = graphics.getClipHeight();
      // Nothing is drawn when the clip lies wholly above or below the band of height imageHeight
      // starting at y.
      if(clipY <= y + this.imageHeight && clipY + clipHeight >= y) {
         for(int i = 0; i < length; ++i) {
            char ch = chars[i + offset];
            int index;
            if((index = this.charMap.indexOf(ch)) >= 0) {
               // all glyphs share one strip image; clip to the glyph cell and shift the strip into it
               graphics.clipRect(x, y, this.widths[index], this.imageHeight);
               if(graphics.getClipWidth() > 0 && graphics.getClipHeight() > 0) {
                  // Example: a glyph at column 30 with width 8, drawn at x=100, places the strip
                  // at x=70, so the clip from 100 to 108 shows columns 30 to 38.
                  graphics.drawImage(this.glyphImage, x - this.offsets[index], y);
               }

               // The pen advances only for mapped characters. The saved clip is restored after
               // each glyph because clipRect narrowed it.
               x += this.widths[index];
               graphics.setClip(clipX, clipY, clipWidth, clipHeight);
            }
         }
      }
   }

   public final int charsWidth(char[] chars, int offset, int length) {
      int width = 0;

      for(int i = 0; i < length; ++i) {
         width += this.charWidth(chars[i + offset]);
      }

      return width;
   }

   public final int stringWidth(String text, int offset, int length) {
      return this.charsWidth(text.toCharArray(), offset, length);
   }

   public final int measureString(String text) {
      return text != null && text.length() != 0?this.stringWidth(text, 0, text.length()):0;
   }

   public final int getBaseline() {
      return 0;
   }

   public final int getExtraSpacing() {
      return 0;
   }

   public final int getCharSpacing() {
      return 0;
   }

   /**
    * Fonts are equal when they share class and charMap and hold the same value at each index of
    * this font's offsets; widths and pixels are not compared.
    */
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other != null && other.getClass() == this.getClass()) {
         BitmapFont font = (BitmapFont)other;
         if(this.charMap.equals(font.charMap)) {
            for(int i = 0; i < this.offsets.length; ++i) {
               if(this.offsets[i] != font.offsets[i]) {
                  return false;
               }
            }

            return true;
         }
      }

      return false;
   }
}
