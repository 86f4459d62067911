// Stand-in for the MoPub SDK's SdkInitializationListener (no network).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
