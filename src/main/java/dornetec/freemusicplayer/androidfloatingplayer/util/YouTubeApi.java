/*
 * Builds request paths for a keyword search, a channel's videos and a playlist's items, each
 * capped at 50 results. get appends the encoded key and sends the request through Utils. toMusic
 * maps each returned item to a MusicBean, reading both result shapes, and deliver hands the
 * finished list to the listener.
 */
package dornetec.freemusicplayer.androidfloatingplayer.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The YouTube Data API v3 client (Constants.YOUTUBE_API, Constants.YOUTUBE_API_KEY): video search and
 * playlist items. Results come on the main thread; a failed request gives an empty list.
 */
public class YouTubeApi {
    public interface Listener {
        void onResult(List<MusicBean> list);
    }

    /**
     * Made once with the main looper; deliver posts through it, so the listener runs after the
     * main thread's queued work and never inside the OkHttp callback itself.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uri.encode escapes the value, so spaces or ampersands in it cannot break the parameter list.
     */
    public static void search(String query, Listener listener) {
        get("search?part=snippet&type=video&maxResults=50&q=" + Uri.encode(query), listener);
    }

    public static void searchChannel(String channelId, Listener listener) {
        get("search?part=snippet&type=video&maxResults=50&channelId=" + Uri.encode(channelId), listener);
    }

    public static void playlistItems(String playlistId, Listener listener) {
        get("playlistItems?part=snippet&maxResults=50&playlistId=" + Uri.encode(playlistId), listener);
    }

    private static void get(String path, Listener listener) {
        String url = Constants.YOUTUBE_API + path + "&key=" + Uri.encode(Constants.YOUTUBE_API_KEY);
        Utils.sendOkHttpRequest(url, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // This takes the same listener path as a reply with no items, so the caller sees
                // no difference between the two.
                deliver(listener, new ArrayList<>());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                List<MusicBean> list = new ArrayList<>();
                // Any parse failure is caught here: items parsed before it stay in the list, and
                // the listener is still called exactly once.
                try {
                    JSONArray items = new JSONObject(response.body().string()).getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        list.add(toMusic(items.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(listener, list);
            }
        });
    }

    /**
     * A search result holds the video id in id.videoId, a playlist item in snippet.resourceId.videoId.
     */
    private static MusicBean toMusic(JSONObject item) {
        JSONObject snippet = item.optJSONObject("snippet");
        JSONObject id = snippet.has("resourceId") ? snippet.optJSONObject("resourceId") : item.optJSONObject("id");
        MusicBean bean = new MusicBean();
        bean.setVideoId(id.optString("videoId"));
        bean.setTitle(snippet.optString("title"));
        // videoOwnerChannelTitle is preferred over channelTitle when present.
        bean.setChannelTitle(snippet.optString("videoOwnerChannelTitle", snippet.optString("channelTitle")));
        JSONObject thumbnails = snippet.optJSONObject("thumbnails");
        JSONObject high = thumbnails == null ? null : thumbnails.optJSONObject("high");
        // Only the high thumbnail is used; without it the thumbnail is null.
        bean.setThumbnails(high == null ? null : high.optString("url"));
        return bean;
    }

    private static void deliver(Listener listener, List<MusicBean> list) {
        sMainHandler.post(() -> listener.onResult(list));
    }
}
