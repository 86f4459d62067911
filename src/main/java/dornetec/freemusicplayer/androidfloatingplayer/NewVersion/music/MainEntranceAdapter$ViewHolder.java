/*
 * Holds the icon and title views of one main entrance item; its package-private fields are set by
 * the matching view binding.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.music;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MainEntranceAdapter$ViewHolder extends RecyclerView.ViewHolder{
    ImageView ivMainEntranceIcon;
    TextView tvMainEntranceTitle;

    protected MainEntranceAdapter$ViewHolder() {
        super(null);
    }
}
