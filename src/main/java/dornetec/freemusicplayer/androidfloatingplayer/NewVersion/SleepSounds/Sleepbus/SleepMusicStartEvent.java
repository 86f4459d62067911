package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus;

/**
 * 音乐开始播放
 */
public class SleepMusicStartEvent {
}
