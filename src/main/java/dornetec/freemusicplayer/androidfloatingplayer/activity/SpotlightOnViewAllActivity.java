/*
 * Pins GenresAllActivity to one section name and ignores any "type_name" extra.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

/**
 * All playlists of the discover section "Mood".
 */
public class SpotlightOnViewAllActivity extends GenresAllActivity {

    @Override
    protected String getTypeName() {
        return "Mood";
    }
}
