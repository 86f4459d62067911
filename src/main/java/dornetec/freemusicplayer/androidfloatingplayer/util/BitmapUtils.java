package dornetec.freemusicplayer.androidfloatingplayer.util;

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
}
