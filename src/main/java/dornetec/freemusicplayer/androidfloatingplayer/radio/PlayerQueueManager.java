/*
 * Holds the radio queue, the current station and a playing flag in one lazily created shared
 * instance, so every caller sees the same state. The queue can be replaced by a copy, appended to,
 * cleared and searched by stream URL. RadioService sets the playing flag as playback changes and
 * resets the current station in its own onDestroy.
 */
package dornetec.freemusicplayer.androidfloatingplayer.radio;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;

/**
 * Process-wide singleton holding the radio queue and the current station. Stations are told
 * apart by their stream URL (videoId).
 */
public class PlayerQueueManager {
    private static PlayerQueueManager sPlayerQueueManager;
    /**
     * A copy of the list given to setMusicBeanList, so clearing or appending here never touches
     * the caller's list.
     */
    private List<MusicBean> mMusicBeanList = new ArrayList<>();
    private MusicBean mCurrentMusic;
    private long mCurrentStartTime = 0;
    /**
     * A flag kept by callers such as RadioService; nothing here asks a player for its state.
     */
    private boolean isPlaying = false;

    private PlayerQueueManager() {
    }

    public static PlayerQueueManager getPlayerQueueManager() {
        if (sPlayerQueueManager == null) {
            sPlayerQueueManager = new PlayerQueueManager();
        }
        return sPlayerQueueManager;
    }

    public void clearMusicBeanList() {
        mMusicBeanList.clear();
    }

    public void updateMusicBeanList(MusicBean musicBean) {
        // Appends with no duplicate check; if two beans share a videoId, getIndexByBean finds the
        // earlier one.
        mMusicBeanList.add(musicBean);
    }

    public void setMusicBeanList(List<MusicBean> musicBeanList) {
        mMusicBeanList = new ArrayList<>(musicBeanList);
    }

    public MusicBean getCurrentMusic() {
        return mCurrentMusic;
    }

    /**
     * True when the station is already the current one; then nothing changes. Another station
     * becomes current and is not playing yet.
     */
    public boolean setCurrentMusic(MusicBean musicBean) {
        // Equality is by videoId only, so a different bean object for the same stream counts as
        // current and keeps the playing state and start time.
        if (mCurrentMusic != null && mCurrentMusic.getVideoId().equals(musicBean.getVideoId())) {
            return true;
        }
        mCurrentMusic = musicBean;
        mCurrentStartTime = 0;
        isPlaying = false;
        return false;
    }

    public void setCurrentStartTime(long currentStartTime) {
        mCurrentStartTime = currentStartTime;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * -1 when the station is not in the queue.
     */
    public int getIndexByBean(MusicBean musicBean) {
        // Linear scan in queue order. For example, a queue with URLs a, b and c and a bean with
        // URL c gives 2.
        for (int i = 0; i < mMusicBeanList.size(); i++) {
            if (mMusicBeanList.get(i).getVideoId().equals(musicBean.getVideoId())) {
                return i;
            }
        }
        return -1;
    }

    public int getSize() {
        return mMusicBeanList.size();
    }

    public MusicBean getBeanByIndex(int index) {
        // index must be in 0..getSize()-1. The -1 from getIndexByBean throws
        // IndexOutOfBoundsException here.
        return mMusicBeanList.get(index);
    }

    /**
     * Called when RadioService ends: no station is current, so the next tap starts it again.
     */
    public void onDestroy() {
        mCurrentMusic = null;
        mCurrentStartTime = 0;
        isPlaying = false;
    }
}
