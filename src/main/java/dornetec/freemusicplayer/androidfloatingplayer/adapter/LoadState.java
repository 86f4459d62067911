/*
 * Two values that LoadingHolder turns into a spinner with text, or text alone.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter;

/**
 * State of a paged list's footer row: more pages are loading, or there are no more.
 */
public enum LoadState {
    LOADING, NO_RESULT
}
