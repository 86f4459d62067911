package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus;

/**
 * 音乐停止播放.
 */
public class SleepMusicStopEvent {
}
