/*
 * Starts the AdMob and MoPub SDKs from a Context, picking the MoPub configuration branch by the
 * stored personalized-ads setting.
 */
package dornetec.freemusicplayer.androidfloatingplayer.admediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;

public class AdmobManager {

    public static void initAds(Context context) {

        // The AdMob app id comes from string resources, so the Context must be able to resolve
        // resources.
        MobileAds.initialize(context, context.getResources().getString(R.string.admob_app_id));
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(
                "YOUR_MOPUB_AD_UNIT_ID"
        );

        SdkConfiguration configuration;
        // Both branches build the configuration from the same builder; the setting only decides
        // which branch runs.
        if (SuperSp.isPersonalizedAdsEnable(context)) {
            configuration = builder.build();
        } else {
            //Non-personalized ads flag; the bundle is not passed to the configuration
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            configuration = builder.build();
        }

        // MoPub starts asynchronously; its listener is called when it finishes, and nothing here
        // waits for it.
        MoPub.initializeSdk(context, configuration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                //Get listen when ad completely init
            }
        });
    }
}
