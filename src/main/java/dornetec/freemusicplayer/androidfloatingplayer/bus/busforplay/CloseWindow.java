/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package dornetec.freemusicplayer.androidfloatingplayer.bus.busforplay;

public class CloseWindow {
}
