/*
 * Loads one native ad for a given unit id and, once it arrives, inflates the caller's layout,
 * binds the ad's assets into it and replaces the container's children with it. Results go to an
 * AmListener: success after the view is placed, failed on load or binding errors, onAdClicked on
 * clicks, and onAdClosed from the splash layout's skip control. Impressions and clicks are also
 * logged through NativeEventUtil, but only for the splash unit id.
 */
package dornetec.freemusicplayer.androidfloatingplayer.admediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class AdmobNative {

    private AdLoader adLoader;
    private UnifiedNativeAdView adView;

    public void load(Context context, String id, ViewGroup container, int layout, AmListener listener) {
        // adLoader is assigned before loadAd is called, because the loaded callback reads it to
        // check isLoading.
        adLoader = new AdLoader.Builder(context, id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The ad is shown only once the loader has finished loading; an ad
                        // delivered while it still loads is dropped with no listener call.
                        if (!adLoader.isLoading()) {
                            try {
                                // Inflated without a parent and attached below after the old
                                // children are cleared, so the container ends up holding just this
                                // ad view.
                                adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(layout, null);
                                initLayout(adView, unifiedNativeAd);
                                container.removeAllViews();
                                container.addView(adView);
                                listener.success();

                                // Only the splash layout has a skip control; tapping it reports
                                // onAdClosed to the listener.
                                if (layout == R.layout.admob_native_splash) {
                                    TextView skipButton = adView.findViewById(R.id.skip_ad);
                                    skipButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onAdClosed();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any exception while inflating, binding or attaching is reported
                                // as failed rather than thrown out of the callback.
                                listener.failed();
                            }

                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        listener.failed();
                    }

                    @Override
                    public void onAdImpression() {
                        //Ad: impression
                        if (AdmobConfig.getAdNativeSplash().equals(id))
                            NativeEventUtil.getLogger(context).SetNative_Impression();
                    }

                    @Override
                    public void onAdClicked() {
                        //Ad: click
                        if (AdmobConfig.getAdNativeSplash().equals(id))
                            NativeEventUtil.getLogger(context).SetNative_Click();
                        // Clicks reach the listener for every unit id, whether or not they were
                        // logged.
                        listener.onAdClicked();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Copies headline, body, icon, call-to-action and media into the inflated layout's views and
     * registers each one with the ad view.
     */
    private void initLayout(UnifiedNativeAdView adView, UnifiedNativeAd unifiedNativeAd) {
        TextView tvTitle = adView.findViewById(R.id.native_title);
        tvTitle.setText(unifiedNativeAd.getHeadline());
        adView.setHeadlineView(tvTitle);

        TextView tvSmart = adView.findViewById(R.id.native_text);
        tvSmart.setText(unifiedNativeAd.getBody());
        adView.setBodyView(tvSmart);

        ImageView logoAds = adView.findViewById(R.id.native_icon_image);
        // The icon view is registered only when the ad supplies an icon; otherwise the image view
        // keeps whatever the layout gives it.
        if (unifiedNativeAd.getIcon() != null) {
            logoAds.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.setIconView(logoAds);
        }

        TextView tvCallToAction = adView.findViewById(R.id.native_cta);
        tvCallToAction.setText(unifiedNativeAd.getCallToAction());
        adView.setCallToActionView(tvCallToAction);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // setNativeAd comes last so the ad is attached with all its asset views already
        // registered.
        adView.setNativeAd(unifiedNativeAd);
    }
}
