/*
 * Connects a MusicTypeAdapter.MusicTypeViewHolder to a category row. It sets the holder's title
 * text and view-all image, and makes taps on that image call onViewAll. It also looks up the
 * horizontal RecyclerView that will hold the category's items. unbind works once: it clears all
 * three holder fields and removes the view-all listener.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class MusicTypeAdapter$MusicTypeViewHolder_ViewBinding implements Unbinder {
  private MusicTypeAdapter.MusicTypeViewHolder target;

  private View viewAllView;

  @UiThread
  public MusicTypeAdapter$MusicTypeViewHolder_ViewBinding(
      final MusicTypeAdapter.MusicTypeViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTitle'", TextView.class);
    // Only the view-all image gets a click listener. The title and the horizontal list are looked
    // up without one.
    view = Utils.findRequiredView(source, R.id.iv_view_all, "field 'mViewAlll' and method 'onViewAll'");
    target.mViewAlll = Utils.castView(view, R.id.iv_view_all, "field 'mViewAlll'", ImageView.class);
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAll();
      }
    });
    // This lookup runs after the listener is set, but it still fills the field before the
    // constructor returns, so bindData can use mHorizontalRecyclerView on a new holder.
    target.mHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_data, "field 'mHorizontalRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicTypeAdapter.MusicTypeViewHolder target = this.target;
    // The first unbind nulls target, so a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewAlll = null;
    target.mHorizontalRecyclerView = null;

    // viewAllView is the only view with a listener, so it is the only one detached.
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
