/*
 * Groups one country's chart lists (top songs, top videos, trending videos and artists) with an
 * update time. Each list field starts as an empty ArrayList, and the getters return those live
 * lists rather than copies.
 */
package dornetec.freemusicplayer.androidfloatingplayer.module;

import java.util.ArrayList;
import java.util.List;

/**
 * One country's weekly YouTube charts; cached as JSON in SuperSp.
 */
public class TopCountry {
    private List<MusicBean> top_songs_list = new ArrayList<>();
    private List<MusicBean> top_mv_list = new ArrayList<>();
    private List<MusicBean> trending_mv_list = new ArrayList<>();
    private List<ArtistBean> artist_list = new ArrayList<>();
    /**
     * Text form; null until setUpdate_time is called.
     */
    private String update_time;

    public List<MusicBean> getTop_songs_list() {
        return top_songs_list;
    }

    public List<MusicBean> getTop_mv_list() {
        return top_mv_list;
    }

    public List<MusicBean> getTrending_mv_list() {
        return trending_mv_list;
    }

    public List<ArtistBean> getArtist_list() {
        return artist_list;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
