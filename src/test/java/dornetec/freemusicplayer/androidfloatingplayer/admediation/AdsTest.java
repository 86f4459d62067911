/*
 * Exercises the ad layer under Robolectric: the interstitial singleton's show gap, its reload
 * after a failed load, the debug switch for the interstitial unit id, and the native and native
 * banner loaders filling a container. onAdEvent collects every AdEvent posted on the default
 * EventBus into mEvents; setUp registers it and tearDown unregisters it. setUp also clears the
 * singleton's static instance and show timestamp, so each test builds a new one. The main looper
 * is idled after each step so posted load and close callbacks run before the asserts.
 */
package dornetec.freemusicplayer.androidfloatingplayer.admediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.bus.AdEvent;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<AdEvent> mEvents = new ArrayList<>();
    private Activity mActivity;

    @Subscribe
    public void onAdEvent(AdEvent event) {
        mEvents.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The static instance is cleared through reflection, since getInstance would otherwise
        // hand back the one an earlier test built, with its state.
        Field field = AdmobInterstitialSingleton.class.getDeclaredField("sInterstitialSingleton");
        field.setAccessible(true);
        field.set(null, null);
        // A zero timestamp means nothing has been shown yet, so the gap doesn't hold back the
        // first showInterstitial.
        AdmobInterstitialSingleton.lastShowAdTimeStamp = 0L;
        // Loads succeed unless a test sets sFailLoads; tearDown clears it again.
        InterstitialAd.sFailLoads = false;
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        InterstitialAd.sFailLoads = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialShowsOnceThenWaitsFiveMinutes() {
        AdmobInterstitialSingleton ad = AdmobInterstitialSingleton.getInstance(mActivity);
        idle();
        assertTrue(ad.showInterstitial());
        idle();
        // One show gives two events; the later asserts check that this count stays put while shows
        // are refused.
        assertEquals(2, mEvents.size());
        assertTrue(AdmobInterstitialSingleton.lastShowAdTimeStamp > 0);

        // A fresh ad is loaded after the close, but the gap keeps it back.
        assertFalse(ad.showInterstitialNow());
        assertFalse(ad.showInterstitial());
        assertEquals(2, mEvents.size());

        // 5 * 60 * 1000 = 300000 ms. Backdating the last show by one ms more than that puts it
        // past the gap, so the loaded ad may show.
        AdmobInterstitialSingleton.lastShowAdTimeStamp = System.currentTimeMillis() - 5 * 60 * 1000 - 1;
        assertTrue(ad.showInterstitialNow());
    }

    @Test
    public void interstitialLoadsAgainAfterFailedLoad() {
        InterstitialAd.sFailLoads = true;
        AdmobInterstitialSingleton ad = AdmobInterstitialSingleton.getInstance(mActivity);
        idle();
        InterstitialAd.sFailLoads = false;
        // The failed load is noticed here, and a new load starts.
        assertFalse(ad.showInterstitial());
        // Idling lets the new load finish with sFailLoads now off, so the next call shows.
        idle();
        assertTrue(ad.showInterstitial());
    }

    @Test
    public void debugSwitchSetAtStartPicksTheTestAds() {
        AdmobConfig.IS_DEBUG = true;
        try {
            assertEquals("ca-app-pub-3940256099942544/1033173712", AdmobConfig.getAdInterstitial());
        } finally {
            // The reset sits in finally so a failed assert can't leave the switch on for later
            // tests.
            AdmobConfig.IS_DEBUG = false;
        }
    }

    @Test
    public void nativeAdFillsContainerAndSplashSkipCloses() {
        FrameLayout container = new FrameLayout(mActivity);
        // An array lets the anonymous listener count: index 0 counts success and index 1 counts
        // onAdClosed.
        final int[] calls = new int[2];
        AmListener listener = new AmListener() {
            @Override
            public void success() {
                calls[0]++;
            }

            @Override
            public void failed() {
            }

            @Override
            public void onAdClosed() {
                calls[1]++;
            }

            @Override
            public void onAdClicked() {
            }
        };
        new AdmobNative().load(mActivity, AdmobConfig.getAdNativeSplash(), container,
                R.layout.admob_native_splash, listener);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals(1, calls[0]);

        // The splash layout's skip view closes the ad and reports it through onAdClosed.
        container.findViewById(R.id.skip_ad).performClick();
        assertEquals(1, calls[1]);

        FrameLayout banner = new FrameLayout(mActivity);
        new AdmobNativeBanner().load(mActivity, AdmobConfig.getAdNativeRadio(), banner, listener);
        idle();
        assertEquals(1, banner.getChildCount());
        // The banner loader reports through the same listener, so the success count reaches two.
        assertEquals(2, calls[0]);
    }
}
