/*
 * Receives taps from the Top tab lists: either one playlist, or View All for a section named by
 * its type name.
 */
package dornetec.freemusicplayer.androidfloatingplayer.home;

import dornetec.freemusicplayer.androidfloatingplayer.module.PlaylistBean;

/**
 * Clicks of the Top tab's playlist lists.
 */
public interface IHomeListener {
    void onPlaylistItemClick(PlaylistBean playlistBean);

    void onViewAllClick(String typeName);
}
