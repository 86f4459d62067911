/*
 * Single-method callback that hands a tapped ArtistBean to its listener.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter.listener;

import dornetec.freemusicplayer.androidfloatingplayer.module.ArtistBean;

public interface ListItemListener {
    void onClick(ArtistBean bean);
}
