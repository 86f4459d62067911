/*
 * Holds the state of the single sleep track being played: which track it is, whether it plays, and
 * the start, pause and resume times from which the played and remaining time are computed. One
 * lazily created instance is shared through getPlayerQueueManager, and PlayerService updates the
 * times on each pause and resume and clears everything in onDestroy.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepplayer;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.SleepMusicBean;

public class SleepPlayerQueueManager {
    private static SleepPlayerQueueManager sSleepPlayerQueueManager;
    private SleepMusicBean mCurrentMusic;
    /**
     * 当前播放总时间
     */
    private long mCurrentTotalTime = 30 * 60 * 1000;

    /**
     * 当前播放的开始时间
     */
    private long mCurrentStartTime = 0;

    /**
     * 当前的暂停播放的时间
     */
    private long mCurrentPauseTime = 0;

    /**
     * 当前的恢复播放的时间
     */
    private long mCurrentResumeTime = 0;

    /**
     * 是否在播放
     */
    private boolean isPlaying = false;
    /**
     * True when the last setCurrentMusic call passed the URL already current; PlayerService then
     * keeps the loaded source.
     */
    private boolean isLast = false;


    private SleepPlayerQueueManager() {
    }

    /**
     * Returns every field to its default and drops the current track; used when the track changes
     * and when the service is destroyed.
     */
    public void resetCurrent() {
        mCurrentTotalTime = 30 * 60 * 1000;
        mCurrentStartTime = 0;
        mCurrentPauseTime = 0;
        mCurrentResumeTime = 0;
        isPlaying = false;
        isLast = false;
        mCurrentMusic = null;

    }


    /**
     * Created on first call; all callers share this one instance, so its state outlives each
     * PlayerService.
     */
    public static SleepPlayerQueueManager getPlayerQueueManager() {
        if (sSleepPlayerQueueManager == null) {
            sSleepPlayerQueueManager = new SleepPlayerQueueManager();
        }
        return sSleepPlayerQueueManager;
    }

    public SleepMusicBean getCurrentMusic() {
        return mCurrentMusic;
    }

    /**
     * Compares tracks by music URL: the first track is stored as is, a different URL resets the
     * timers first, and both return false; the same URL changes nothing and returns true. For
     * example, setting A, then A again, returns false and then true.
     */
    public boolean setCurrentMusic(SleepMusicBean mCurrentMusic) {
        if (this.mCurrentMusic == null) {
            this.mCurrentMusic = mCurrentMusic;
            isLast = false;
        } else {
            if (!this.mCurrentMusic.getMusicUrl().equals(mCurrentMusic.getMusicUrl())) {
                resetCurrent();
                this.mCurrentMusic = mCurrentMusic;
                isLast = false;
            } else {
                isLast = true;
            }
        }

        return isLast;
    }

    public void setCurrentTotalTime(long mCurrentTotalTime) {
        this.mCurrentTotalTime = mCurrentTotalTime;
    }

    public void setCurrentStartTime(long mCurrentStartTime) {
        this.mCurrentStartTime = mCurrentStartTime;
    }

    public void setCurrentPauseTime(long mCurrentPauseTime) {
        // The pause before the last resume moves the start on, so every pause is left out of the
        // playing time, not just the last.
        if (mCurrentResumeTime > this.mCurrentPauseTime) mCurrentStartTime += mCurrentResumeTime - this.mCurrentPauseTime;
        this.mCurrentPauseTime = mCurrentPauseTime;
    }


    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    // 获取播放的时间
    public long getPlayingTime() {
        if (isPlaying) {
            // Example: start 0, pause 10,000, resume 15,000, now 20,000 gives 20,000 - 5,000 =
            // 15,000 ms.
            long pausePlayingTime = mCurrentResumeTime - mCurrentPauseTime;
            return System.currentTimeMillis() - mCurrentStartTime - pausePlayingTime;
        } else {
            // After start 0, pause 10,000, resume 15,000 and pause 20,000, setCurrentPauseTime has
            // moved the start to 5,000, so this gives 15,000 ms.
            return mCurrentPauseTime - mCurrentStartTime;
        }
    }

    public long getLeftTime() {
        // Example: the default total of 1,800,000 ms with 15,000 ms played leaves 1,785,000 ms.
        return mCurrentTotalTime - getPlayingTime();
    }

    public boolean isLast() {
        return isLast;
    }

    public void onDestroy() {
        resetCurrent();
    }

    public void setCurrentResumeTime(long mCurrentResumeTime) {
        this.mCurrentResumeTime = mCurrentResumeTime;
    }
}
