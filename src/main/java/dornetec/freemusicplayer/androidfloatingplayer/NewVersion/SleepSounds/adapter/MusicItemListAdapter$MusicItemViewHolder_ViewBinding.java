/*
 * Connects a MusicItemListAdapter.MusicItemViewHolder to the views of its list row. The title
 * comes from tv_title, the cover image from iv_icon, and the root item is cast to a
 * RelativeLayout. Taps on the root item are routed to the holder's onItemClick. unbind may run
 * once: it clears the three holder fields, detaches the listener and drops the saved root view.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class MusicItemListAdapter$MusicItemViewHolder_ViewBinding implements Unbinder {
  private MusicItemListAdapter.MusicItemViewHolder target;

  private View rootItemView;

  @UiThread
  public MusicItemListAdapter$MusicItemViewHolder_ViewBinding(
      final MusicItemListAdapter.MusicItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mCover'", ImageView.class);
    // The root view is fetched once and used both for the mLayout field and as the click target,
    // and it is saved in rootItemView so unbind can detach the listener from it.
    view = Utils.findRequiredView(source, R.id.root_item, "field 'mLayout' and method 'onItemClick'");
    target.mLayout = Utils.castView(view, R.id.root_item, "field 'mLayout'", RelativeLayout.class);
    rootItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicItemListAdapter.MusicItemViewHolder target = this.target;
    // target becomes null after the first unbind, so calling it again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCover = null;
    target.mLayout = null;

    rootItemView.setOnClickListener(null);
    rootItemView = null;
  }
}
