package dornetec.freemusicplayer.androidfloatingplayer.radio.radio;

/**
 * Posted by RadioService when the notification closes the radio.
 */
public class RadioStopEvent {
}
