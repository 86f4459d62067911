/*
 * Looks up the three views of a daily recommendation row in a given item view and stores them on
 * the holder, then clears them on unbind. The constructor does all the lookups at once, and unbind
 * may run only once per binding.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class DailyRecommendationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyRecommendationAdapter$ViewHolder target;

  public DailyRecommendationAdapter$ViewHolder_ViewBinding(DailyRecommendationAdapter$ViewHolder target,
                                                           View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view has another class,
    // naming the field in the message.
    target.ivDailyRecommendationImg = Utils.findRequiredViewAsType(source, R.id.iv_daily_recommendation_img, "field 'ivDailyRecommendationImg'", ImageView.class);
    target.tvDailyRecommendationName = Utils.findRequiredViewAsType(source, R.id.tv_daily_recommendation_name, "field 'tvDailyRecommendationName'", TextView.class);
    target.tvDailyRecommendationSinger = Utils.findRequiredViewAsType(source, R.id.tv_daily_recommendation_singer, "field 'tvDailyRecommendationSinger'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DailyRecommendationAdapter$ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDailyRecommendationImg = null;
    target.tvDailyRecommendationName = null;
    target.tvDailyRecommendationSinger = null;
  }
}
