/*
 * Fills SleepSoundFragment's nine view fields from the inflated fragment layout and attaches
 * debouncing click listeners to five of them. The fragment creates this binding through
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView. The clickable views are
 * also held here, so unbind can detach their listeners after the fragment's fields are cleared.
 * unbind works once; a second call throws.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

/**
 * Binds the fragment's views and sends taps on the four banner items and the failure text to
 * target.onClick.
 */
public class SleepSoundFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which makes a repeated unbind detectable.
   */
  private SleepSoundFragment target;

  /**
   * Each of these five fields mirrors a clickable view, kept so that unbind can still reach it
   * after the fragment's own field is nulled.
   */
  private View viewItemMeditation;

  private View viewItemWork;

  private View viewItemSleep;

  private View viewItemRelax;

  private View viewTvLoadFailed;

  public SleepSoundFragment_ViewBinding(final SleepSoundFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: if item_meditation is missing from fragment_sleepsounds, binding throws and
    // onCreateView fails.
    view = Utils.findRequiredView(source, R.id.item_meditation, "field 'itemMeditation' and method 'onClick'");
    target.itemMeditation = Utils.castView(view, R.id.item_meditation, "field 'itemMeditation'", FrameLayout.class);
    viewItemMeditation = view;
    // Each banner item and the failure text share the fragment's single onClick, which branches on
    // the clicked view's id. The debouncing wrapper drops a tap that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sleep, "field 'itemSleep' and method 'onClick'");
    target.itemSleep = Utils.castView(view, R.id.item_sleep, "field 'itemSleep'", FrameLayout.class);
    viewItemSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_work, "field 'itemWork' and method 'onClick'");
    target.itemWork = Utils.castView(view, R.id.item_work, "field 'itemWork'", FrameLayout.class);
    viewItemWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_relax, "field 'itemRelax' and method 'onClick'");
    target.itemRelax = Utils.castView(view, R.id.item_relax, "field 'itemRelax'", FrameLayout.class);
    viewItemRelax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four views take no clicks, so they are only assigned to the fragment and need no
    // retained reference.
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
    target.ivPlayingView = Utils.findRequiredViewAsType(source, R.id.iv_playing_view, "field 'ivPlayingView'", ImageView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mRvMainContent = Utils.findRequiredViewAsType(source, R.id.rv_main_content, "field 'mRvMainContent'", RecyclerView.class);
    // Bound like the banners, so a tap on the failure text reaches the retry branch in onClick.
    view = Utils.findRequiredView(source, R.id.tv_load_failed, "field 'mTvLoadFailed' and method 'onClick'");
    target.mTvLoadFailed = Utils.castView(view, R.id.tv_load_failed, "field 'mTvLoadFailed'", TextView.class);
    viewTvLoadFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SleepSoundFragment target = this.target;
    // Guards against a second unbind, for example if onDestroyView ran twice for the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields releases its hold on the destroyed view tree, and any later
    // use of them hits null.
    target.itemMeditation = null;
    target.itemSleep = null;
    target.itemWork = null;
    target.itemRelax = null;
    target.mLlBanner = null;
    target.ivPlayingView = null;
    target.mProgressbar = null;
    target.mRvMainContent = null;
    target.mTvLoadFailed = null;

    // Listeners are removed through the retained views, since the matching fragment fields were
    // already nulled above.
    viewItemMeditation.setOnClickListener(null);
    viewItemMeditation = null;
    viewItemSleep.setOnClickListener(null);
    viewItemSleep = null;
    viewItemWork.setOnClickListener(null);
    viewItemWork = null;
    viewItemRelax.setOnClickListener(null);
    viewItemRelax = null;
    viewTvLoadFailed.setOnClickListener(null);
    viewTvLoadFailed = null;
  }
}
