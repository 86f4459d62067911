/*
 * Fills the three row views of a MeItemAdapter.ViewHolder by id from its item layout, failing if
 * one is missing or of the wrong class, and unbind nulls them again.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

public class MeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MeItemAdapter.ViewHolder target;

    public MeItemAdapter$ViewHolder_ViewBinding(MeItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.llItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'llItemRoot'", LinearLayout.class);
        target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", ImageView.class);
        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    }

    @Override
    public void unbind() {
        MeItemAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran; target is cleared before the fields, so a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llItemRoot = null;
        target.ivItemImg = null;
        target.tvItem = null;
    }
}
