/*
 * Binds the radio fragment's seven views from its root and wires two clickable text views to its
 * refresh and retry methods through debouncing click listeners. The clickable views are also kept
 * here, so that unbind can detach their listeners after clearing the fragment's fields.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.radio;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class LatestRadioFragment_ViewBinding implements Unbinder {
  private LatestRadioFragment target;

  private View tvRadioRefreshView;

  private View tvLoadFailedView;

  public LatestRadioFragment_ViewBinding(final LatestRadioFragment target, View source) {
    this.target = target;

    target.rvRadioGenres = Utils.findRequiredViewAsType(source, R.id.rv_radio_genres, "field 'rvRadioGenres'", RecyclerView.class);
    View view;
    // The lookup message names both the field and the click method, since this view serves both.
    view = Utils.findRequiredView(source, R.id.tv_radio_refresh, "field 'tvRadioRefresh' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws otherwise.
    target.tvRadioRefresh = Utils.castView(view, R.id.tv_radio_refresh, "field 'tvRadioRefresh'", TextView.class);
    tvRadioRefreshView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvRadioHot = Utils.findRequiredViewAsType(source, R.id.rv_radio_hot, "field 'rvRadioHot'", RecyclerView.class);
    target.rvRadioList = Utils.findRequiredViewAsType(source, R.id.rv_radio_list, "field 'rvRadioList'", RecyclerView.class);
    target.rlRadioHotTitle = Utils.findRequiredViewAsType(source, R.id.rl_radio_hot_title, "field 'rlRadioHotTitle'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_load_failed, "field 'tvLoadFailed' and method 'onFailedClicked'");
    target.tvLoadFailed = Utils.castView(view, R.id.tv_load_failed, "field 'tvLoadFailed'", TextView.class);
    tvLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFailedClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LatestRadioFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRadioGenres = null;
    target.tvRadioRefresh = null;
    target.rvRadioHot = null;
    target.rvRadioList = null;
    target.rlRadioHotTitle = null;
    target.progressBar = null;
    target.tvLoadFailed = null;

    // Removing the listeners drops their references to the fragment, which would otherwise stay
    // reachable from the views.
    tvRadioRefreshView.setOnClickListener(null);
    tvRadioRefreshView = null;
    tvLoadFailedView.setOnClickListener(null);
    tvLoadFailedView = null;
  }
}
