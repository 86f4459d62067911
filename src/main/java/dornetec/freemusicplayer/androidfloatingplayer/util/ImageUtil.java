/*
 * Loads images into ImageViews from three sources. URLs are fetched on OkHttp's background threads
 * with one shared client, and the decoded bitmap is handed to the main thread through a shared
 * Handler. Storage references are read through a Firebase Storage task listener, and assets are
 * decoded on the calling thread.
 */
package dornetec.freemusicplayer.androidfloatingplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.firebase.storage.StorageReference;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images into views from a URL, a storage reference or an asset. A failed load leaves the view as it
 * was.
 */
public class ImageUtil {
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Only strings starting with "http" are fetched, which includes https; anything else
        // returns at once.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) return;
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            // A network failure is dropped, and the view keeps what it showed.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (response.isSuccessful()) {
                        // Decoding happens on the OkHttp thread while the body is open. Closing
                        // the response in finally frees it whether the request succeeded, failed
                        // or threw while decoding.
                        show(BitmapUtils.decodeInputStream(response.body().byteStream()), imageView);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Sleep-sound covers: the view keeps its own background until the image arrives.
     */
    public static void loadImageSleep(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadImage(Context context, StorageReference reference, ImageView imageView) {
        // Long.MAX_VALUE as the limit means no download is refused for its size.
        reference.getBytes(Long.MAX_VALUE).addOnSuccessListener(bytes ->
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
    }

    public static void loadImageFromAsset(Context context, String assetName, ImageView imageView) {
        // Runs on the caller's thread. A missing asset or a read error is printed, and the view
        // keeps what it showed.
        try (InputStream inputStream = context.getAssets().open(assetName)) {
            Bitmap bitmap = BitmapUtils.decodeInputStream(inputStream);
            if (bitmap != null) imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void show(Bitmap bitmap, ImageView imageView) {
        // Views may be changed only on the main thread, so setting the image is posted to the main
        // looper; a null bitmap is skipped.
        if (bitmap != null) sMainHandler.post(() -> imageView.setImageBitmap(bitmap));
    }
}
