/*
 * Scales down first so that the box blur, whose cost grows with the pixel count times the window
 * area, runs on fewer pixels. The result keeps the smaller size.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: scales it down by the given factor, then box-blurs it with the given radius.
 */
public final class BlurHelper {
    public static Bitmap blur(Bitmap bitmap, float scale, int radius) {
        // Each side is at least 1 pixel, so a tiny scale never gives a zero-size bitmap. Example:
        // width 1080 at scale 0.25 gives 270.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // copy makes a mutable ARGB_8888 bitmap, so setPixels can write into it.
        Bitmap result = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        // A separate output array means every average is taken from the original pixels, never
        // from pixels already blurred.
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours, and
                // count records how many were summed. Example: radius 2 at a corner sums 3×3 = 9
                // pixels instead of 25.
                for (int yy = Math.max(0, y - radius); yy <= Math.min(height - 1, y + radius); yy++) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(width - 1, x + radius); xx++) {
                        int p = pixels[yy * width + xx];
                        // The unsigned shift keeps the alpha byte positive; a signed shift would
                        // carry the sign bit into it.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                }
                // Integer division rounds each average down.
                blurred[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        result.setPixels(blurred, 0, width, 0, 0, width, height);
        return result;
    }
}
