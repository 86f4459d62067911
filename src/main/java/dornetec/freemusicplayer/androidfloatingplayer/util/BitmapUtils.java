/*
 * Decodes streamed images and makes a blurred copy of a bitmap with a separable box blur. One pass
 * averages each pixel with its horizontal neighbours, and a second pass averages that result
 * vertically.
 */
package dornetec.freemusicplayer.androidfloatingplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmap helpers for images fetched over HTTP.
 */
public class BitmapUtils {

    /**
     * Null when the stream holds no decodable image.
     */
    public static Bitmap decodeInputStream(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    /**
     * A blurred copy: each pixel becomes the mean of the pixels up to 8 away, across and then down.
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] across = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass writes into across and the second writes back over pixels, so two arrays
        // serve both passes and the source bitmap is untouched.
        blurPass(pixels, across, w, h, 1, 0);
        blurPass(across, pixels, w, h, 0, 1);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static void blurPass(int[] src, int[] dst, int w, int h, int dx, int dy) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window spans up to 17 pixels, and near an edge only those inside count. At x
                // = 0 the window covers x = 0..8, so n is 9. n is never zero because k = 0 is
                // always inside.
                for (int k = -8; k <= 8; k++) {
                    int xx = x + k * dx, yy = y + k * dy;
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                    int c = src[yy * w + xx];
                    // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
