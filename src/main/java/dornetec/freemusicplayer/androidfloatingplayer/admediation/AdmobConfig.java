package dornetec.freemusicplayer.androidfloatingplayer.admediation;

public class AdmobConfig {
    public static boolean IS_DEBUG;

    /**
     * The ids are read when an ad is requested, so IS_DEBUG set at startup picks the test ads.
     */
    public static String getAdInterstitial() {
        return IS_DEBUG ? "ca-app-pub-3940256099942544/1033173712"
                : "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    public static String getAdNativeSplash() {
        return IS_DEBUG ? "ca-app-pub-3940256099942544/2247696110"
                : "YOUR_NATIVE_SPLASH_AD_UNIT_ID";
    }

    public static String getAdNativeRadio() {
        return IS_DEBUG ? "ca-app-pub-3940256099942544/2247696110"
                : "YOUR_NATIVE_RADIO_AD_UNIT_ID";
    }

}
