package dornetec.freemusicplayer.androidfloatingplayer.admediation;

public class AdmobConfig {
    public static boolean IS_DEBUG;

    /**
     * These constants are computed once when the class initializes, so setting IS_DEBUG afterwards
     * does not change them.
     */
    public static final String AD_INTERSTITIAL = IS_DEBUG ? "ca-app-pub-3940256099942544/1033173712"
            : "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String AD_NATIVE_SPLASH = IS_DEBUG ? "ca-app-pub-3940256099942544/2247696110"
            : "YOUR_NATIVE_SPLASH_AD_UNIT_ID";
    public static final String AD_NATIVE_RADIO = IS_DEBUG ? "ca-app-pub-3940256099942544/2247696110"
            : "YOUR_NATIVE_RADIO_AD_UNIT_ID";

}
