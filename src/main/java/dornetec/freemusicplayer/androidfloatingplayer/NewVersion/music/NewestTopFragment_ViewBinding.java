/*
 * Binds the title bar and the three recycler views of the fragment from its root view in one
 * constructor call, and releases them in unbind. The fields stay null until this runs and go back
 * to null after unbind.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.music;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class NewestTopFragment_ViewBinding implements Unbinder {
  private NewestTopFragment target;

  public NewestTopFragment_ViewBinding(NewestTopFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the stated class, and
    // throws otherwise.
    target.rlRecommendationTitle = Utils.findRequiredViewAsType(source, R.id.rl_recommendation_title, "field 'rlRecommendationTitle'", RelativeLayout.class);
    target.rvRecommendation = Utils.findRequiredViewAsType(source, R.id.rv_recommendation, "field 'rvRecommendation'", RecyclerView.class);
    target.rvMainEntrance = Utils.findRequiredViewAsType(source, R.id.rv_main_entrance, "field 'rvMainEntrance'", RecyclerView.class);
    target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'rvTopList'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewestTopFragment target = this.target;
    // Unbind is allowed once; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecommendationTitle = null;
    target.rvRecommendation = null;
    target.rvMainEntrance = null;
    target.rvTopList = null;
  }
}
