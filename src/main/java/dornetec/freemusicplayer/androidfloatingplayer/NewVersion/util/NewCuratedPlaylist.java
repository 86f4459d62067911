/*
 * Holds the curated playlists as a single JSON text constant; nothing in this class parses it.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.util;

/**
 * The bundled curated playlists of the Top tab: a JSON array of {name, playlistId, thumbnail, description}.
 */
public class NewCuratedPlaylist {
    /**
     * Four objects with the same four keys. A new entry needs all four keys and a comma before it,
     * or the text is no longer a valid JSON array.
     */
    public static final String CURATED_DATA = "["
            + "{\"name\":\"Chill Vibes\",\"playlistId\":\"PLcuratedChill\",\"thumbnail\":\"\",\"description\":\"Easy listening\"},"
            + "{\"name\":\"Workout\",\"playlistId\":\"PLcuratedWorkout\",\"thumbnail\":\"\",\"description\":\"High energy\"},"
            + "{\"name\":\"Focus\",\"playlistId\":\"PLcuratedFocus\",\"thumbnail\":\"\",\"description\":\"Music to work to\"},"
            + "{\"name\":\"Party\",\"playlistId\":\"PLcuratedParty\",\"thumbnail\":\"\",\"description\":\"Dance all night\"}"
            + "]";
}
