/*
 * Carries an AdStatus through the event bus; the status is fixed at construction.
 */
package dornetec.freemusicplayer.androidfloatingplayer.bus;

/**
 * Posted when an interstitial opens (DISPLAY) or closes (DISMISS).
 */
public class AdEvent {
    public enum AdStatus {
        DISPLAY, DISMISS
    }

    private AdStatus mStatus;

    public AdEvent(AdStatus status) {
        mStatus = status;
    }
}
