/*
 * Holds the image and two text views of one daily recommendation row, which the matching view
 * binding fills in and clears again.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.music;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DailyRecommendationAdapter$ViewHolder extends RecyclerView.ViewHolder{
    ImageView ivDailyRecommendationImg;
    TextView tvDailyRecommendationName;
    TextView tvDailyRecommendationSinger;

    protected DailyRecommendationAdapter$ViewHolder() {
        super(null);
    }
}
