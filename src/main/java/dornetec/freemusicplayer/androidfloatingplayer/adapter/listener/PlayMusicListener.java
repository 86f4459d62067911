/*
 * Handles taps from track lists. Tapping a row puts the whole shown list in the queue around that
 * track and starts playback; "more" opens the bottom sheet for the track.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter.listener;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.adapter.LoadState;
import dornetec.freemusicplayer.androidfloatingplayer.dialog.BottomMoreDialog;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.player.QueueLab;
import dornetec.freemusicplayer.androidfloatingplayer.player.YTService;

/**
 * The track lists' listener: a tap makes the shown list the queue and plays the track, "More" opens
 * the track sheet.
 */
public class PlayMusicListener implements ItemListener<MusicBean> {
    private final FragmentActivity mActivity;
    /**
     * Kept by reference, so the queue gets whatever the list holds at tap time.
     */
    private final List<MusicBean> mList;

    public PlayMusicListener(FragmentActivity activity, List<MusicBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public void onItemClick(MusicBean musicBean) {
        // Queue first, then start: the service is started only after the list is in the queue.
        QueueLab.getQueueLab().addMusicListToQueue(mList, musicBean);
        YTService.start(mActivity, musicBean);
    }

    @Override
    public void onMoreItemClick(MusicBean musicBean) {
        BottomMoreDialog.newInstance(musicBean, false).show(mActivity.getSupportFragmentManager(), "more");
    }

    @Override
    public void onFavoriteClick(boolean bool, MusicBean musicBean) {
    }

    @Override
    public void onLoadingClick(LoadState state) {
    }
}
