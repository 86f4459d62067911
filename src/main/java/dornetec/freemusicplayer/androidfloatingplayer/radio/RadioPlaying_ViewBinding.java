/*
 * Binds RadioPlaying's view fields to views found by id in the inflated layout, and routes taps on
 * the previous and next buttons to its single onViewClicked method. The constructor needs the
 * layout to exist already. Each required lookup throws when its id is absent, and the quoted
 * description names the field in the error message. unbind reverses all of this exactly once: it
 * nulls the fields and detaches both click listeners.
 */
package dornetec.freemusicplayer.androidfloatingplayer.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.view.StatusBarView;

/**
 * Fills the player's view fields from the inflated layout, and sends clicks on next and previous
 * to onViewClicked(view).
 */
public class RadioPlaying_ViewBinding implements Unbinder {
  private RadioPlaying target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View ivPreviousView;

  private View ivNextView;

  @UiThread
  public RadioPlaying_ViewBinding(final RadioPlaying target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // handled the first. doClick passes on the tapped view, so onViewClicked must tell previous
    // from next by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnFavourite = Utils.findRequiredViewAsType(source, R.id.btn_favourite, "field 'mBtnFavourite'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", StatusBarView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field ivLogo is bound to the layout id imageView2. Renaming either side makes this
    // required lookup throw.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'ivLogo'", ImageView.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioPlaying target = this.target;
    // The first unbind clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.mBtnFavourite = null;
    target.status = null;
    target.progressbar = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.ivPlayPause = null;
    target.llBg = null;
    target.mAdContainer = null;

    // Removing the listeners stops taps from reaching a target whose fields are now null.
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
