/*
 * Loads a native ad for a unit id into the fixed bottom layout and swaps it into the given
 * container. It follows the same path as AdmobNative, but without a media view, skip control or
 * event logging. The listener hears only success and failed; onAdClosed and onAdClicked are never
 * called from here.
 */
package dornetec.freemusicplayer.androidfloatingplayer.admediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class AdmobNativeBanner {

    private AdLoader adLoader;
    private UnifiedNativeAdView adView;

    public void load(Context context, String id, ViewGroup container, AmListener listener) {
        // Stored before loadAd is called, since the loaded callback reads adLoader.
        adLoader = new AdLoader.Builder(context, id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // An ad that arrives while the loader still reports loading is ignored,
                        // with no listener call.
                        if (!adLoader.isLoading()) {
                            try {
                                // The layout is always admob_native_bottom, so it must contain
                                // every id that initLayout looks up.
                                adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_bottom, null);
                                initLayout(adView, unifiedNativeAd);
                                // Clearing first leaves only the new ad view in the container,
                                // replacing any earlier ad.
                                container.removeAllViews();
                                container.addView(adView);
                                listener.success();

                            } catch (Exception e) {
                                // Inflating or binding errors reach failed(), as load errors do.
                                listener.failed();
                            }

                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The errorCode is not passed on; the listener only learns that loading
                        // failed.
                        listener.failed();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds headline, body, optional icon and call-to-action; this layout has no media view.
     */
    private void initLayout(UnifiedNativeAdView adView, UnifiedNativeAd unifiedNativeAd) {
        TextView tvTitle = adView.findViewById(R.id.native_title);
        tvTitle.setText(unifiedNativeAd.getHeadline());
        adView.setHeadlineView(tvTitle);

        TextView tvSmart = adView.findViewById(R.id.native_text);
        tvSmart.setText(unifiedNativeAd.getBody());
        adView.setBodyView(tvSmart);

        ImageView logoAds = adView.findViewById(R.id.native_icon_image);
        if (unifiedNativeAd.getIcon() != null) {
            logoAds.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.setIconView(logoAds);
        }

        TextView tvCallToAction = adView.findViewById(R.id.native_cta);
        tvCallToAction.setText(unifiedNativeAd.getCallToAction());
        adView.setCallToActionView(tvCallToAction);

        // Called after the asset views are set, so the ad is attached with them registered.
        adView.setNativeAd(unifiedNativeAd);
    }
}
