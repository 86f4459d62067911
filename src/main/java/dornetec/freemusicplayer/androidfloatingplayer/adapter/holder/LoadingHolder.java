/*
 * Binds the footer row. setLoadState switches between a spinner with loading text and no-more
 * text, and remembers the state so a tap can pass it to the listener.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.LoadState;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.listener.ItemListener;

/**
 * The footer row of a paged list (list_load_more): shows "loading" or "no more". A tap reports the
 * current state to the listener, when one is given.
 */
public class LoadingHolder<T> extends RecyclerView.ViewHolder {
    private final ProgressBar mProgressBar;
    private final TextView mTvLoad;
    /**
     * Last state set; it starts as LOADING and is what a tap reports.
     */
    private LoadState mLoadState = LoadState.LOADING;

    public LoadingHolder(@NonNull View itemView, ItemListener<T> listener) {
        super(itemView);
        mProgressBar = itemView.findViewById(R.id.pb_load_more);
        mTvLoad = itemView.findViewById(R.id.tv_load_more);
        // With a null listener the row gets no click handler, and taps do nothing.
        if (listener != null) {
            itemView.setOnClickListener(v -> listener.onLoadingClick(mLoadState));
        }
    }

    public void setLoadState(LoadState state) {
        mLoadState = state;
        // Any state other than LOADING, that is NO_RESULT, hides the spinner.
        boolean loading = state == LoadState.LOADING;
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mTvLoad.setText(loading ? R.string.loading : R.string.no_more);
    }
}
