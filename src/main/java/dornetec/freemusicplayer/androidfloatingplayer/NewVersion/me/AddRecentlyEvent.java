/*
 * Holds no data and its constructor does nothing; only the type matters.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me;

public class AddRecentlyEvent {
  public AddRecentlyEvent() {
  }
}
