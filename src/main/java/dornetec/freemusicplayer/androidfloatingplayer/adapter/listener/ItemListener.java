/*
 * Generic list-row callbacks: item tap, more-menu tap, favorite tap with a boolean flag, and
 * load-state tap.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter.listener;

import dornetec.freemusicplayer.androidfloatingplayer.adapter.LoadState;

public interface ItemListener<T> {
    void onItemClick(T t);

    void onMoreItemClick(T t);

    void onFavoriteClick(boolean bool, T t);

    void onLoadingClick(LoadState state);

}
