/*
 * Resolves the six views of a top-list item from its item view, each checked against the expected
 * class, and clears them on unbind. Only one unbind per binding is allowed, since the target
 * reference is dropped on the first call.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class TopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopListAdapter$ViewHolder target;

  public TopListAdapter$ViewHolder_ViewBinding(TopListAdapter$ViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription0 = Utils.findRequiredViewAsType(source, R.id.tv_description0, "field 'tvDescription0'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tvDescription2'", TextView.class);
    // The card is looked up under the plain id root, so the item layout must give its card that
    // id.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CardView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TopListAdapter$ViewHolder target = this.target;
    // A null target here means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvDescription0 = null;
    target.tvDescription = null;
    target.tvDescription2 = null;
    target.root = null;
  }
}
