/*
 * Binds the dialog's title TextView and playlist RecyclerView from an inflated view and clears
 * them again in unbind. Creating it fills the fields, and unbind nulls them and may be called only
 * once.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class AddToPlaylistDialog_ViewBinding implements Unbinder {
    private AddToPlaylistDialog target;

    @UiThread
    public AddToPlaylistDialog_ViewBinding(AddToPlaylistDialog target, View source) {
        this.target = target;

        // Both lookups are "required", so a layout without these ids or with other view types
        // fails here at bind time, not later.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddToPlaylistDialog target = this.target;
        // Nulling target before clearing makes a second unbind throw rather than run silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRvPlaylist = null;
    }
}
