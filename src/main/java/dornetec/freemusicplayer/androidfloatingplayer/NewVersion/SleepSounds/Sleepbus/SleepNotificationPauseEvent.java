package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus;

/**
 * 在通知栏暂停播放.
 */

public class SleepNotificationPauseEvent {
}
