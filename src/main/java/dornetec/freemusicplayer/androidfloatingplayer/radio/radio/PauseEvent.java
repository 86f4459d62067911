package dornetec.freemusicplayer.androidfloatingplayer.radio.radio;

/**
 * Asks RadioService to pause the station.
 */
public class PauseEvent {
}
