package dornetec.freemusicplayer.androidfloatingplayer.adapter.listener;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.adapter.LoadState;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;

/** TEMPORARY placeholder until issue 5 lands; removed before merging main. */
public class PlayMusicListener implements ItemListener<MusicBean> {
    public PlayMusicListener(FragmentActivity activity, List<MusicBean> list) {
    }

    @Override
    public void onItemClick(MusicBean musicBean) {
    }

    @Override
    public void onMoreItemClick(MusicBean musicBean) {
    }

    @Override
    public void onFavoriteClick(boolean bool, MusicBean musicBean) {
    }

    @Override
    public void onLoadingClick(LoadState state) {
    }
}
