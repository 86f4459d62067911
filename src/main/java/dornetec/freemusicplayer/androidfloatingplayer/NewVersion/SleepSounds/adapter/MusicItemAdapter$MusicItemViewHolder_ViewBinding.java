/*
 * Connects a MusicItemAdapter.MusicItemViewHolder to its row views by id. The constructor looks up
 * the title text and cover image, casts the root item to a RelativeLayout, and makes taps on it
 * call the holder's onItemClick. unbind undoes this exactly once by nulling the holder's fields
 * and removing the listener.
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

public class MusicItemAdapter$MusicItemViewHolder_ViewBinding implements Unbinder {
  private MusicItemAdapter.MusicItemViewHolder target;

  private View rootItemView;

  @UiThread
  public MusicItemAdapter$MusicItemViewHolder_ViewBinding(
      final MusicItemAdapter.MusicItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
    // One lookup of root_item serves both the mLayout field and the click binding, so the same
    // view is cast, kept in rootItemView for unbind, and given the listener.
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
    MusicItemAdapter.MusicItemViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCover = null;
    target.mLayout = null;

    rootItemView.setOnClickListener(null);
    rootItemView = null;
  }
}
