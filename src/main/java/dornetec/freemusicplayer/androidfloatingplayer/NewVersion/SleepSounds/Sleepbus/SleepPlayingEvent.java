package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus;

/**
 * 继续播放歌曲.
 */

public class SleepPlayingEvent {
}
