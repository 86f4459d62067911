// Stand-in for the MoPub SDK's MoPub (no network): initialisation finishes at once, reported on the main
// thread as the SDK does.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        // The context and configuration are ignored, so no SDK setup takes place.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
