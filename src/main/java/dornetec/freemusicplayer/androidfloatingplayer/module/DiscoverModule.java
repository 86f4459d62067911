/*
 * Maps the discover data into a list of sections, each with a type name and its playlists. With no
 * setters or constructor, fields stay null unless they are filled from outside this class.
 */
package dornetec.freemusicplayer.androidfloatingplayer.module;

import java.util.List;

/**
 * The discover sections of music/discover/discover_us.json, each a type name ("Top World", "Mood",
 * "Top Charts", "Genres") with its playlists.
 */
public class DiscoverModule {
    private List<Section> sections;

    public List<Section> getSections() {
        return sections;
    }

    public static class Section {
        private String type_name;
        private List<PlaylistBean> playlists;

        public String getType_name() {
            return type_name;
        }

        public List<PlaylistBean> getPlaylists() {
            return playlists;
        }
    }
}
