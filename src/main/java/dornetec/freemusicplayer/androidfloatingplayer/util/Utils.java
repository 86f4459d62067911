/*
 * Sends GET requests through one shared OkHttp client, so every call reuses its connection pool
 * and dispatcher.
 */
package dornetec.freemusicplayer.androidfloatingplayer.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Network helpers.
 */
public class Utils {
    private static final OkHttpClient sClient = new OkHttpClient();

    /**
     * Sends an asynchronous GET; the callback runs on an OkHttp worker thread.
     */
    public static void sendOkHttpRequest(String url, Callback callback) {
        // enqueue returns at once; no response is read here.
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
