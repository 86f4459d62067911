/*
 * Fills the icon and title fields of a main entrance holder from an item view and nulls them on
 * unbind, so the holder stops referring to the views.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class MainEntranceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainEntranceAdapter$ViewHolder target;

  public MainEntranceAdapter$ViewHolder_ViewBinding(MainEntranceAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at once when the layout lacks this id.
    target.ivMainEntranceIcon = Utils.findRequiredViewAsType(source, R.id.iv_main_entrance_icon, "field 'ivMainEntranceIcon'", ImageView.class);
    target.tvMainEntranceTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_entrance_title, "field 'tvMainEntranceTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainEntranceAdapter$ViewHolder target = this.target;
    // Because target is cleared first, unbind is one-shot: a later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainEntranceIcon = null;
    target.tvMainEntranceTitle = null;
  }
}
