/*
 * Callback that receives a list of ArtistBean results through success.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter.listener;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.module.ArtistBean;

public interface DataListener {
    void success(List<ArtistBean> bean);
}
