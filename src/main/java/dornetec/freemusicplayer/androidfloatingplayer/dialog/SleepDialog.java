/*
 * Offers five fixed minute choices. Picking one schedules a single stop of YTService on the main
 * looper and cancels any stop already pending. The handler, runnable and context are static, so
 * the timer keeps running after the dialog is gone.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.player.YTService;

/**
 * The sleep timer of the Me tab: after the chosen minutes the floating player closes.
 */
public class SleepDialog extends DialogFragment {
    /**
     * The picked item index selects from this array. For example, the third item gives 30 * 60000
     * = 1,800,000 ms.
     */
    private static final int[] MINUTES = {10, 20, 30, 60, 90};
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance lets removeCallbacks find and cancel the earlier post.
     */
    private static final Runnable sClose = SleepDialog::closePlayer;
    /**
     * Holds the application context, which remains usable after the fragment and its dialog are
     * gone.
     */
    private static Context sContext;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = new String[MINUTES.length];
        for (int i = 0; i < MINUTES.length; i++) {
            items[i] = MINUTES[i] + " min";
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sleep_timer)
                .setItems(items, (dialog, which) -> {
                    sContext = requireContext().getApplicationContext();
                    // A new choice replaces the running timer.
                    sHandler.removeCallbacks(sClose);
                    sHandler.postDelayed(sClose, MINUTES[which] * 60000L);
                })
                .create();
    }

    private static void closePlayer() {
        sContext.stopService(new Intent(sContext, YTService.class));
    }
}
