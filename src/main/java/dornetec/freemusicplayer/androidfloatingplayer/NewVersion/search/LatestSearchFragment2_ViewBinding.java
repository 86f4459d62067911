/*
 * Wires the views and click handlers of LatestSearchFragment2 to their layout ids and removes them
 * again on unbind. The constructor assigns the three view fields and adds debounced click
 * listeners to the back and clear buttons. Unbind nulls those fields and listeners, and a second
 * call fails.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.search;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class LatestSearchFragment2_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind, which is how a repeated unbind is detected.
   */
  private LatestSearchFragment2 target;

  private View ivBackView;

  private View searchCleanView;

  @UiThread
  public LatestSearchFragment2_ViewBinding(final LatestSearchFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the text names the field
    // and method for that failure message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener sends a back tap to the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.search_clean, "field 'mBtnTextClean' and method 'onClick'");
    target.mBtnTextClean = Utils.castView(view, R.id.search_clean, "field 'mBtnTextClean'", ImageButton.class);
    searchCleanView = view;
    // Passes the clicked view on so that the fragment's onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestSearchFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mSearchEdit = null;
    target.mBtnTextClean = null;

    // Clearing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    searchCleanView.setOnClickListener(null);
    searchCleanView = null;
  }
}
