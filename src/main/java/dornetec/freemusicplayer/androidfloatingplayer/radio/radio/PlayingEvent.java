package dornetec.freemusicplayer.androidfloatingplayer.radio.radio;

/**
 * Asks RadioService to resume the station.
 */
public class PlayingEvent {
}
