package dornetec.freemusicplayer.androidfloatingplayer.sp;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import dornetec.freemusicplayer.androidfloatingplayer.app.AppContext;

/**
 * The app's flags and settings in one SharedPreferences file. Each setter writes the key its getter reads.
 */
public class SuperSp {
    private static final String SP_NAME = "super_sp";
    private static final String KEY_FROM_FACEBOOK = "from_facebook";
    private static final String KEY_PERSONALIZED_ADS = "personalized_ads";
    private static final String KEY_DOWNLOAD = "download_enable";
    private static final String KEY_LOCK = "lock_enable";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_COUNTRY_SET = "country_set";
    private static final String KEY_USER_COUNTRY_CHANGE = "user_country_change";
    private static final String KEY_PLAYER_SIZE = "small_player_size";
    private static final String KEY_LAST_REFRESH = "last_refresh_time";
    private static final String KEY_TOP_CACHE = "top_cache";
    private static final String KEY_CACHE_CODE = "cache_code";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(AppContext.getAppContext());
    }

    public static boolean isPersonalizedAdsEnable(Context context) {
        return sp(context).getBoolean(KEY_PERSONALIZED_ADS, true);
    }

    public static boolean isDownloadEnable(Context context) {
        return sp(context).getBoolean(KEY_DOWNLOAD, false);
    }

    /**
     * Downloads need the storage permission.
     */
    public static boolean isDownloadWork(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isFromFacebook(Context context) {
        return sp(context).getBoolean(KEY_FROM_FACEBOOK, false);
    }

    public static void setFromFacebook(Context context, boolean fromFacebook) {
        sp(context).edit().putBoolean(KEY_FROM_FACEBOOK, fromFacebook).apply();
    }

    public static boolean isLockEnable(Context context) {
        return sp(context).getBoolean(KEY_LOCK, false);
    }

    public static void setLockStatus(Context context, boolean enable) {
        sp(context).edit().putBoolean(KEY_LOCK, enable).apply();
    }

    public static void saveCountryCode(String code) {
        sp().edit().putString(KEY_COUNTRY_CODE, code).apply();
    }

    public static String getCountryCode() {
        return sp().getString(KEY_COUNTRY_CODE, "us");
    }

    public static void setCountrySuccess() {
        sp().edit().putBoolean(KEY_COUNTRY_SET, true).apply();
    }

    public static boolean isCountrySet() {
        return sp().getBoolean(KEY_COUNTRY_SET, false);
    }

    public static void setUserCountryChange(boolean change) {
        sp().edit().putBoolean(KEY_USER_COUNTRY_CHANGE, change).apply();
    }

    public static boolean isUserCountryChange() {
        return sp().getBoolean(KEY_USER_COUNTRY_CHANGE, false);
    }

    public static int getSmallPlayerSize(Context context) {
        return sp(context).getInt(KEY_PLAYER_SIZE, 160110);
    }

    public static void saveSmallPlayerSize(Context context, int size) {
        sp(context).edit().putInt(KEY_PLAYER_SIZE, size).apply();
    }

    public static long getLastRefreshTime(Context context) {
        return sp(context).getLong(KEY_LAST_REFRESH, 0L);
    }

    public static void setLastRefreshTime(Context context, long time) {
        sp(context).edit().putLong(KEY_LAST_REFRESH, time).apply();
    }

    /**
     * Null when no charts were saved.
     */
    public static String getTopCache() {
        return sp().getString(KEY_TOP_CACHE, null);
    }

    /**
     * The country code the cached charts were saved for.
     */
    public static String getCacheCode() {
        return sp().getString(KEY_CACHE_CODE, null);
    }

    /**
     * Saves the charts JSON with the country code it was made for.
     */
    public static void saveTopCache(String json, String code) {
        sp().edit().putString(KEY_TOP_CACHE, json).putString(KEY_CACHE_CODE, code).apply();
    }
}
