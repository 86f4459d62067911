package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus;

/**
 * 在通知栏开始播放.
 */

public class SleepNotificationPlayEvent {
}
