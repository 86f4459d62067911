/*
 * Reads a bundled asset into memory and decodes it as UTF-8 text. It returns null when the asset
 * is missing or a read fails.
 */
package dornetec.freemusicplayer.androidfloatingplayer.radio;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads JSON files bundled in the app's assets.
 */
public class LocalJsonResolutionUtils {

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 only at end of stream, and a chunk may be shorter than 4096 bytes,
            // so only the first length bytes are copied.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // All bytes are decoded at once after collection, so a multi-byte character split
            // across two chunks stays intact.
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
