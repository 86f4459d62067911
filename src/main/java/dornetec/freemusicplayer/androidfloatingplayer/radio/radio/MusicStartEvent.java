package dornetec.freemusicplayer.androidfloatingplayer.radio.radio;

/**
 * Posted by RadioService when the station starts playing.
 */
public class MusicStartEvent {
}
