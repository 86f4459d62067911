package dornetec.freemusicplayer.androidfloatingplayer.admediation;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dornetec.freemusicplayer.androidfloatingplayer.bus.AdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One interstitial is shared by the whole process; lastShowAdTimeStamp is static, so the
 * five-minute gap applies across every caller.
 */
public class AdmobInterstitialSingleton {
    private static AdmobInterstitialSingleton sInterstitialSingleton;
    public static long lastShowAdTimeStamp = 0L;
    private static InterstitialAd mInterstitialAd;
    private boolean mError;

    /**
     * Only the first Activity passed in is used, for its application context, so the shared ad
     * keeps no Activity alive; later arguments are ignored.
     */
    public static AdmobInterstitialSingleton getInstance(Activity activity) {
        if (sInterstitialSingleton == null) {
            sInterstitialSingleton = new AdmobInterstitialSingleton(activity);
        }
        return sInterstitialSingleton;
    }

    private AdmobInterstitialSingleton(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity.getApplicationContext());
        mInterstitialAd.setAdUnitId(AdmobConfig.getAdInterstitial());
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Posts AdEvent DISPLAY and DISMISS on the default EventBus so other code can react while
        // the ad is on screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Read and cleared by the next show call, which then starts a new load.
                mError = true;
            }

            @Override
            public void onAdClicked() {
                //User click on the ad
            }

            @Override
            public void onAdOpened() {
                //Ad is opened
                EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISPLAY));
                // The gap is measured from when the ad opened, not from when show() was called.
                lastShowAdTimeStamp = System.currentTimeMillis();
            }

            @Override
            public void onAdClosed() {
                //Ad close
                EventBus.getDefault().post(new AdEvent(AdEvent.AdStatus.DISMISS));

                // A shown interstitial cannot be shown again, so a fresh one is requested as soon
                // as it closes.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
                //user leave the app
            }
        });
    }

    /**
     * Returns true only when an ad was loaded and show() was called; false inside the gap or after
     * a failed load.
     */
    public boolean showInterstitialNow() {
        boolean willShowAd = false;
        //don't show ad if less than 5 mins passed since last shown ad
        if (System.currentTimeMillis() - lastShowAdTimeStamp < 1000 * 60 * 5) return willShowAd;

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            willShowAd = true;
        }

        // After a failed load, reset the flag and retry now, so a later call can find a loaded ad.
        if (mError) {
            mError = false;
            //Load ad again
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            return false;
        }
        return willShowAd;
    }

    /**
     * Same rules as showInterstitialNow: the five-minute gap, show only if loaded, and retry after
     * a failed load.
     */
    public boolean showInterstitial() {
        boolean willShowAd = false;
        //don't show ad if less than 5 mins passed since last shown ad
        if (System.currentTimeMillis() - lastShowAdTimeStamp < 1000 * 60 * 5)
            return false;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            willShowAd = true;
        }

        if (mError) {
            mError = false;
            //Load ad again
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            return false;
        }
        return willShowAd;
    }
}
