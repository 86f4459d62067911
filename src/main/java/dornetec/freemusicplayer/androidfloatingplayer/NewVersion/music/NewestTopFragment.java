/*
 * Holds the recommendation title bar and three lists of this screen, which its view binding
 * assigns from the inflated layout.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.music;

import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class NewestTopFragment extends Fragment {
    RelativeLayout rlRecommendationTitle;
    RecyclerView rvRecommendation;
    RecyclerView rvMainEntrance;
    RecyclerView rvTopList;
}
