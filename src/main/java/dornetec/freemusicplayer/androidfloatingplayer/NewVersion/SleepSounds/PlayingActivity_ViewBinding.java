/*
 * Binds the player screen's views into PlayingActivity's fields and routes taps on three of them
 * to target.onClick. The constructor looks up each view by id under the source view and assigns it
 * to the activity. It keeps its own references to the three clickable views so that unbind can
 * still detach their listeners after the activity's fields are cleared. unbind is meant to run
 * once, and a second call throws.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cdfdfsr.reslibrary.View.WheelView;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class PlayingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind nulls it first and uses that as its guard
   * against a repeated call.
   */
  private PlayingActivity target;

  /**
   * Kept here because unbind nulls target.mIvPlayPause before it removes the listener, so this is
   * the only remaining reference to the view.
   */
  private View viewPlayPause;

  private View viewTimeCount;

  private View viewIconSelect;

  public PlayingActivity_ViewBinding(final PlayingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws when the id is absent from the layout, and the quoted
    // string names the field in that error.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'mWheelView'", WheelView.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    target.mLlWheel = Utils.findRequiredViewAsType(source, R.id.ll_wheel, "field 'mLlWheel'", LinearLayout.class);
    // The lookup and the cast are separate steps because the untyped view is also needed to attach
    // the click listener and to keep in viewTimeCount.
    view = Utils.findRequiredView(source, R.id.tv_time_count, "field 'mTvTimeCount' and method 'onClick'");
    target.mTvTimeCount = Utils.castView(view, R.id.tv_time_count, "field 'mTvTimeCount'", TextView.class);
    viewTimeCount = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one has been
    // handled. All three clickable views share target.onClick, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause' and method 'onClick'");
    target.mIvPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'mIvPlayPause'", ImageView.class);
    viewPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.icon_select, "field 'mIconSelect' and method 'onClick'");
    target.mIconSelect = Utils.castView(view, R.id.icon_select, "field 'mIconSelect'", ImageView.class);
    viewIconSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlWheelLayout = Utils.findRequiredViewAsType(source, R.id.ll_wheel_layout, "field 'mLlWheelLayout'", LinearLayout.class);
    target.mLlTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_time_layout, "field 'mLlTimeLayout'", LinearLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayingActivity target = this.target;
    // A second call reaches this line with target already null and throws, so each binding is
    // unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;
    target.mIvBackground = null;
    target.mLlWheel = null;
    target.mTvTimeCount = null;
    target.mIvPlayPause = null;
    target.mTvTitle = null;
    target.mToolBar = null;
    target.mIconSelect = null;
    target.mLlWheelLayout = null;
    target.mLlTimeLayout = null;
    target.mProgressbar = null;
    target.mAdContainer = null;

    // The listeners are removed through the retained views because the activity's matching fields
    // were already set to null above.
    viewTimeCount.setOnClickListener(null);
    viewTimeCount = null;
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewIconSelect.setOnClickListener(null);
    viewIconSelect = null;
  }
}
