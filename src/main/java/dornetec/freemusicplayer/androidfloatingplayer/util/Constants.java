/*
 * Holds the base addresses, the YouTube key and the share text as public static fields. None is
 * final, so any code can read them or replace them at run time, and later reads see the replaced
 * value.
 */
package dornetec.freemusicplayer.androidfloatingplayer.util;

/**
 * App-wide settings. The service addresses default to the real endpoints; a run may point them elsewhere.
 */
public class Constants {
    /**
     * Base URL of the YouTube Data API (search, playlistItems).
     */
    public static String YOUTUBE_API = "https://www.googleapis.com/youtube/v3/";
    public static String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * The YouTube Charts browse request (POST).
     */
    public static String CHARTS_API = "https://charts.youtube.com/youtubei/v1/browse?alt=json&key=YOUR_API_KEY";
    /**
     * The suggest service; the query is appended.
     */
    public static String SEARCH_SUGGEST = "https://suggestqueries.google.com/complete/search?client=youtube&ds=yt&q=";
    /**
     * The share text ends with the store link prefix; the caller appends the package name.
     */
    public static String SHARE_TEXT = "Listen to music in a floating player: https://play.google.com/store/apps/details?id=";
}
