package dornetec.freemusicplayer.androidfloatingplayer.radio.radio;

/**
 * Posted by RadioService when its notification shows the station paused.
 */
public class NotificationPauseEvent {
}
