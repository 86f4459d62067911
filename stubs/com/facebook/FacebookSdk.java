// Stand-in for the Facebook SDK's FacebookSdk (no network): keeps the application context given to it.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context sApplicationContext;

    public static void sdkInitialize(Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    /**
     * Null before sdkInitialize here; the SDK throws instead.
     */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
