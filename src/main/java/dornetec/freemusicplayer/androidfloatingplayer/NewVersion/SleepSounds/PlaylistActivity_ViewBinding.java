/*
 * Looks up PlaylistActivity's five view fields by id under the given root and assigns them, and
 * unbind sets them back to null. No click listeners are attached, so this binding keeps no view
 * references of its own. A second unbind throws.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class PlaylistActivity_ViewBinding implements Unbinder {
  private PlaylistActivity target;

  public PlaylistActivity_ViewBinding(PlaylistActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from sleep_activity_playlist, naming the
    // field in the message.
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlaylistActivity target = this.target;
    // The binding is one-shot: after the first unbind, target is null and any further call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDescription = null;
    target.mIvBackground = null;
    target.mToolBar = null;
    target.llDes = null;
    target.mRvList = null;
  }
}
