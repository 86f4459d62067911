// Stand-in for the AdMob SDK's AdLoader (no network): loadAd hands one native ad, with empty texts and no
// icon, to the native-ad listener on the main thread, then reports its impression.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mNativeListener;
    private final AdListener mAdListener;
    private boolean mLoading;

    private AdLoader(Builder builder) {
        mNativeListener = builder.mNativeListener;
        mAdListener = builder.mAdListener;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadAd(AdRequest request) {
        mLoading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoading = false;
            if (mNativeListener != null) mNativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            // Here the impression is reported right after loading; the SDK reports one only when
            // the ad is shown.
            if (mAdListener != null) mAdListener.onAdImpression();
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mNativeListener;
        private AdListener mAdListener;

        /**
         * Context and ad unit ID are ignored here; the SDK requests ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            mNativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
