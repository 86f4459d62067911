/*
 * Result callbacks that the native ad loaders send to their callers.
 */
package dornetec.freemusicplayer.androidfloatingplayer.admediation;

public interface AmListener {
    void success();

    void failed();

    void onAdClosed();

    void onAdClicked();
}
