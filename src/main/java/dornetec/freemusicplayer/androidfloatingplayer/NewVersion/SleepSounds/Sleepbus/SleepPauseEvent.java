package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus;

/**
 * 暂停播放歌曲.
 */
public class SleepPauseEvent {
}
