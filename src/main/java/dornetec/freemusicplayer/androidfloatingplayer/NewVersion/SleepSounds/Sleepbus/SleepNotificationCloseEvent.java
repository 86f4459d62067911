package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus;

/**
 * 在通知栏关闭播放.
 */

public class SleepNotificationCloseEvent {
}
