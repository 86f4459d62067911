// Stand-in for the Facebook SDK's AppLinkData (no network): fetchDeferredAppLinkData answers on a background
// thread, as the SDK does, with the deferred link set in sDeferredLink, or with null ("no link") when none is.
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {
    /**
     * The deferred app link the install came from; null for an install that came from no link.
     */
    public static volatile String sDeferredLink;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        final String link = sDeferredLink;
        new Thread(() -> completionHandler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData()))
                .start();
    }
}
