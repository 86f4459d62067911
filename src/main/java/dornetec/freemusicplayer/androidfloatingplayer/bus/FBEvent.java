package dornetec.freemusicplayer.androidfloatingplayer.bus;

/**
 * Marker event with no fields: the user is now known to come from Facebook.
 */
public class FBEvent {
}
