/*
 * Binds a loading view, a recycler view and a swipe refresh layout from the fragment's root view
 * and nulls them on unbind.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.newtop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class LatestTopFragment_ViewBinding implements Unbinder {
  private LatestTopFragment target;

  public LatestTopFragment_ViewBinding(LatestTopFragment target, View source) {
    this.target = target;

    // The loading view is looked up without a class check, so any view type in the layout fits
    // this field.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    // As with the list above, a missing id or a view of another class throws here.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LatestTopFragment target = this.target;
    // Unbind runs once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRvContent = null;
    target.mSwipeLayout = null;
  }
}
