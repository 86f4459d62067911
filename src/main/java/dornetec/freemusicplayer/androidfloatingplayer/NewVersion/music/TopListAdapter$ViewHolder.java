/*
 * Holds the cover image, title, three description lines and the card root of one top-list item,
 * all assigned by the matching view binding.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.music;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class TopListAdapter$ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivCover;
        TextView tvTitle;
        TextView tvDescription0;
        TextView tvDescription;
        TextView tvDescription2;
        CardView root;

    protected TopListAdapter$ViewHolder() {
        super(null);
    }
}
