/*
 * Wires the five action rows of BottomMoreDialog: each row is stored in the dialog's field and
 * gets a click listener that calls the matching handler method. Each view is kept here as well, so
 * unbind can both clear the dialog's fields and detach the listeners. Unbind may run only once.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class BottomMoreDialog_ViewBinding implements Unbinder {
    private BottomMoreDialog target;

    /**
     * Kept so that unbind can remove the click listeners it installed, even after the dialog's own
     * fields are nulled.
     */
    private View playNowView;
    private View addQueueView;
    private View addPlaylistView;
    private View deleteView;
    private View shareView;

    @UiThread
    public BottomMoreDialog_ViewBinding(final BottomMoreDialog target, View source) {
        this.target = target;

        View view;
        // A row that is missing or not a LinearLayout fails here. The listener is a debouncing
        // one, so quick repeat taps do not run a handler twice.
        view = Utils.findRequiredView(source, R.id.ll_play_now, "field 'mLlPlayNow' and method 'onMLlPlayNowClicked'");
        target.mLlPlayNow = Utils.castView(view, R.id.ll_play_now, "field 'mLlPlayNow'", LinearLayout.class);
        playNowView = view;
        // The listener holds the final target, so clicks call the dialog's handler until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlPlayNowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_queue, "field 'mLlAddQueue' and method 'onMLlAddQueueClicked'");
        target.mLlAddQueue = Utils.castView(view, R.id.ll_add_queue, "field 'mLlAddQueue'", LinearLayout.class);
        addQueueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlAddQueueClicked();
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
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onMLlShareClicked'");
        target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlShareClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BottomMoreDialog target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlPlayNow = null;
        target.mLlAddQueue = null;
        target.mLlAddPlaylist = null;
        target.mLlDelete = null;
        target.mLlShare = null;

        // Listeners are removed so the views no longer hold a reference to the dialog through the
        // anonymous classes.
        playNowView.setOnClickListener(null);
        playNowView = null;
        addQueueView.setOnClickListener(null);
        addQueueView = null;
        addPlaylistView.setOnClickListener(null);
        addPlaylistView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
