/*
 * Keeps one shared queue of MusicBean together with a current index, matching tracks by videoId.
 * Screens fill or replace the queue. YTService marks the playing track through setCurrentMusic and
 * calls next when a video ends, which moves the index forward.
 */
package dornetec.freemusicplayer.androidfloatingplayer.player;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;

/**
 * The YouTube play queue: the tracks in play order and the index of the current one (-1 for none).
 */
public class QueueLab {
    /**
     * Created on the first getQueueLab call and kept for the life of the process.
     */
    private static QueueLab sQueueLab;

    private final List<MusicBean> mQueues = new ArrayList<>();
    /**
     * -1 when the queue is empty, after clearQueues, or when the current track is not in the
     * queue.
     */
    private int mCurrentIndex = -1;

    public static QueueLab getQueueLab() {
        if (sQueueLab == null) {
            sQueueLab = new QueueLab();
        }
        return sQueueLab;
    }

    /**
     * A track already queued (same videoId) is not added again.
     */
    public void addMusicToQueue(MusicBean musicBean) {
        // Appends at the end and leaves the current index unchanged.
        if (indexOf(musicBean) < 0) {
            mQueues.add(musicBean);
        }
    }

    public void clearQueues() {
        mQueues.clear();
        mCurrentIndex = -1;
    }

    /**
     * The list becomes the queue, with current as its current track.
     */
    public void addMusicListToQueue(List<MusicBean> list, MusicBean current) {
        mQueues.clear();
        mQueues.addAll(list);
        // If current is not in the list the index becomes -1, so next() starts from the first
        // track (-1 + 1 = 0).
        mCurrentIndex = indexOf(current);
    }

    /**
     * The track becomes the current one at its place in the queue (-1 when it is not queued).
     */
    public void setCurrentMusic(MusicBean musicBean) {
        mCurrentIndex = indexOf(musicBean);
    }

    /**
     * The track after the current one, which becomes current, or null at the queue's end.
     */
    public MusicBean next() {
        // For example, with size 3 and index 2, 3 >= 3 returns null and the index stays 2. On an
        // empty queue at -1, 0 >= 0 also returns null.
        if (mCurrentIndex + 1 >= mQueues.size()) {
            return null;
        }
        // The pre-increment moves the index before the read, so the returned bean is the new
        // current track.
        return mQueues.get(++mCurrentIndex);
    }

    /**
     * Returns the live list, so a caller's change alters the queue without adjusting
     * mCurrentIndex.
     */
    public List<MusicBean> getQueues() {
        return mQueues;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    private int indexOf(MusicBean musicBean) {
        for (int i = 0; i < mQueues.size(); i++) {
            // The first match wins, so with repeated videoIds only the earliest position is found.
            if (mQueues.get(i).getVideoId().equals(musicBean.getVideoId())) {
                return i;
            }
        }
        return -1;
    }
}
