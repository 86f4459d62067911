/*
 * Walks a charts browse reply down to its first analytics section and fills a new TopCountry with
 * songs from every track type, top and trending videos, and every artist view. It then stamps the
 * day, publishes the result to DataModule, caches it as JSON under the country code and hands the
 * artists to the listener. A missing required key throws JSONException before any of this, so the
 * model, cache and listener are touched only after the whole reply has parsed.
 */
package dornetec.freemusicplayer.androidfloatingplayer.util;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dornetec.freemusicplayer.androidfloatingplayer.adapter.listener.DataListener;
import dornetec.freemusicplayer.androidfloatingplayer.data.DataModule;
import dornetec.freemusicplayer.androidfloatingplayer.module.ArtistBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.TopCountry;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;

/**
 * Reads the YouTube Charts browse response into a TopCountry. A response without the charts shape throws.
 */
public class TopChartsUtil {
    public static void parseTopChartsData(String json, String countryCode, Context context, DataListener listener)
            throws JSONException {
        // Only the first section is read; any other sections in the list are ignored.
        JSONObject content = new JSONObject(json).getJSONObject("contents").getJSONObject("sectionListRenderer")
                .getJSONArray("contents").getJSONObject(0).getJSONObject("musicAnalyticsSectionRenderer")
                .getJSONObject("content");
        TopCountry topCountry = new TopCountry();
        JSONArray trackTypes = content.getJSONArray("trackTypes");
        for (int i = 0; i < trackTypes.length(); i++) {
            // All track types feed one songs list in reply order, so the types are not kept apart.
            addMusic(trackTypes.getJSONObject(i).getJSONArray("trackViews"), topCountry.getTop_songs_list());
        }
        JSONArray videos = content.getJSONArray("videos");
        // The first video group becomes the top list and a second one, when present, the trending
        // list; any further groups are ignored.
        addMusic(videos.getJSONObject(0).getJSONArray("videoViews"), topCountry.getTop_mv_list());
        if (videos.length() > 1) {
            addMusic(videos.getJSONObject(1).getJSONArray("videoViews"), topCountry.getTrending_mv_list());
        }
        JSONArray artists = content.getJSONArray("artists");
        for (int i = 0; i < artists.length(); i++) {
            JSONArray views = artists.getJSONObject(i).getJSONArray("artistViews");
            for (int j = 0; j < views.length(); j++) {
                JSONObject view = views.getJSONObject(j);
                ArtistBean artist = new ArtistBean();
                artist.setId(view.optString("id"));
                // The name key wins and title is the fallback; with neither key the title is an
                // empty string.
                artist.setTitle(view.optString("name", view.optString("title")));
                artist.setThumbnail(thumbnail(view));
                artist.setViewCount(view.optString("viewCount"));
                topCountry.getArtist_list().add(artist);
            }
        }
        // Locale.US keeps the digits ASCII whatever the device locale is.
        topCountry.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        DataModule.setTopCountry(topCountry);
        SuperSp.saveTopCache(new Gson().toJson(topCountry), countryCode);
        listener.success(topCountry.getArtist_list());
    }

    private static void addMusic(JSONArray views, List<MusicBean> list) throws JSONException {
        for (int i = 0; i < views.length(); i++) {
            JSONObject view = views.getJSONObject(i);
            MusicBean bean = new MusicBean();
            // encryptedVideoId is preferred; id is read only when it is absent.
            bean.setVideoId(view.optString("encryptedVideoId", view.optString("id")));
            bean.setTitle(view.optString("name", view.optString("title")));
            StringBuilder names = new StringBuilder();
            JSONArray artists = view.optJSONArray("artists");
            for (int j = 0; artists != null && j < artists.length(); j++) {
                // Artist names are joined with a comma and a space, so A and B give "A, B"; with
                // no artists array the channel title is empty.
                names.append(j == 0 ? "" : ", ").append(artists.getJSONObject(j).optString("name"));
            }
            bean.setChannelTitle(names.toString());
            bean.setThumbnails(thumbnail(view));
            list.add(bean);
        }
    }

    private static String thumbnail(JSONObject view) {
        JSONObject thumbnail = view.optJSONObject("thumbnail");
        JSONArray thumbnails = thumbnail == null ? null : thumbnail.optJSONArray("thumbnails");
        // Only the first thumbnail's url is used; a missing thumbnail object or an empty array
        // gives null.
        return thumbnails == null || thumbnails.length() == 0 ? null : thumbnails.optJSONObject(0).optString("url");
    }
}
