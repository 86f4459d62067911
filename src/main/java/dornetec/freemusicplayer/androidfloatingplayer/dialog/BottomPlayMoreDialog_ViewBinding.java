/*
 * Binds the three option rows of BottomPlayMoreDialog. Each row is looked up in the source view,
 * cast to LinearLayout, stored in the dialog's field and given a click listener that calls the
 * matching dialog method. unbind reverses this exactly once: it clears the dialog fields and
 * removes the listeners, and a second call throws.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

/**
 * Keeps each clickable view so unbind can remove its click listener.
 */
public class BottomPlayMoreDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind is what stops a second
     * unbind.
     */
    private BottomPlayMoreDialog target;

    private View playNowView;
    private View addPlaylistView;
    private View deleteView;

    @UiThread
    public BottomPlayMoreDialog_ViewBinding(final BottomPlayMoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this text when the id is missing from the source view, so
        // all three ids must exist in the dialog's layout.
        view = Utils.findRequiredView(source, R.id.ll_play_now, "field 'mLlPlayNow' and method 'onMLlPlayNowClicked'");
        target.mLlPlayNow = Utils.castView(view, R.id.ll_play_now, "field 'mLlPlayNow'", LinearLayout.class);
        playNowView = view;
        // DebouncingOnClickListener drops a tap that comes too soon after another, so a double tap
        // calls the dialog method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlPlayNowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_playlist, "field 'mLlAddPlaylist' and method 'onMLlAddPlaylistClicked'");
        target.mLlAddPlaylist = Utils.castView(view, R.id.ll_add_playlist, "field 'mLlAddPlaylist'", LinearLayout.class);
        addPlaylistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlAddPlaylistClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onMLlDeleteClicked'");
        target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BottomPlayMoreDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated call fails at the check above instead of
        // clearing fields again.
        this.target = null;

        target.mLlPlayNow = null;
        target.mLlAddPlaylist = null;
        target.mLlDelete = null;

        // Each anonymous listener holds the dialog, so removing the listeners lets the views
        // release it.
        playNowView.setOnClickListener(null);
        playNowView = null;
        addPlaylistView.setOnClickListener(null);
        addPlaylistView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
