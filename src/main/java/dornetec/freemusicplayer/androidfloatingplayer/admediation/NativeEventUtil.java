/*
 * Logs fixed-name native-ad events through the Facebook AppEventsLogger, one event per method.
 */
package dornetec.freemusicplayer.androidfloatingplayer.admediation;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class NativeEventUtil {
    private AppEventsLogger logger;
    private static NativeEventUtil mUtils;

    public NativeEventUtil(Context context) {
        if (logger == null)
            logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Returns mUtils when it is set; otherwise each call builds a new instance with its own logger
     * for the given context.
     */
    public static NativeEventUtil getLogger(Context context) {
        if (mUtils != null) return mUtils;
        return new NativeEventUtil(context);
    }

    public void SetNative_Request() {
        logger.logEvent("Native request");
    }

    public void SetNative_Impression() {
        logger.logEvent("Native impression");
    }

    public void SetNative_Enter() {
        logger.logEvent("Native Enter");
    }

    public void SetNative_Click() {
        logger.logEvent("Native Click");
    }
}
