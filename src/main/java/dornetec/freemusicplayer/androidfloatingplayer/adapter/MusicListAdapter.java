/*
 * Shows a list of tracks followed by one footer row, and sends row taps, "more" taps and favorite
 * toggles to one ItemListener. Positions 0 to size-1 are track rows bound from mData. The extra
 * last position is the footer, which is refreshed from mLoadState. Callers replace the rows with
 * setData and switch the footer with setLoadState.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddFavoriteEvent;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.holder.LoadingHolder;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.listener.ItemListener;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

/**
 * The track list shared by the list screens: one row per track, then a LoadingHolder footer. Rows report
 * through the ItemListener. The heart toggles the track in the Favorites folder before it reports.
 */
public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    private final ItemListener<MusicBean> mListener;
    /**
     * Held by reference, not copied: changes to the passed list show only after a notify call such
     * as setData.
     */
    private List<MusicBean> mData = new ArrayList<>();
    /**
     * Starts as LOADING, so a new list's footer shows the spinner until it is told otherwise.
     */
    private LoadState mLoadState = LoadState.LOADING;

    public MusicListAdapter(ItemListener<MusicBean> listener) {
        mListener = listener;
    }

    public void setData(List<MusicBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setLoadState(LoadState state) {
        // The footer is always the last position, getItemCount() - 1, so only that row is rebound
        // with the new state.
        mLoadState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 tracks, positions 0-2 are items and position 3, equal to mData.size(),
        // is the footer; with an empty list, position 0 is the footer.
        return position == mData.size() ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the track count for the footer, so even an empty list has one row.
        return mData.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new MusicHolder(inflater.inflate(R.layout.item_music, parent, false));
        }
        // The footer gets the same listener, so its taps arrive as onLoadingClick.
        return new LoadingHolder<>(inflater.inflate(R.layout.list_load_more, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MusicHolder) {
            ((MusicHolder) holder).bindData(mData.get(position));
        } else {
            ((LoadingHolder<?>) holder).setLoadState(mLoadState);
        }
    }

    private class MusicHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvCover;
        private final TextView mTvTitle;
        private final TextView mTvDescription;
        private final ImageView mIvFavorite;
        /**
         * The track last bound. The click lambdas read it at tap time, so a recycled holder
         * reports the track it shows now, not the one it was created for.
         */
        private MusicBean mBean;

        MusicHolder(@NonNull View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDescription = itemView.findViewById(R.id.tv_description);
            mIvFavorite = itemView.findViewById(R.id.iv_favorite);
            itemView.setOnClickListener(v -> mListener.onItemClick(mBean));
            itemView.findViewById(R.id.tv_more).setOnClickListener(v -> mListener.onMoreItemClick(mBean));
            // Toggles on the stored state, not on the icon: a track the database holds as favorite
            // is removed, any other is saved. The icon is updated next, the AddFavoriteEvent is
            // posted only after the write, and the listener is told last with the new value.
            mIvFavorite.setOnClickListener(v -> {
                boolean favorite = !DBHelper.isFavoriteVideo(mBean);
                if (favorite) {
                    DBHelper.saveToFavorite(mBean);
                } else {
                    DBHelper.deleteFromFavorite(mBean);
                }
                showFavorite(favorite);
                EventBus.getDefault().post(new AddFavoriteEvent());
                mListener.onFavoriteClick(favorite, mBean);
            });
        }

        void bindData(MusicBean bean) {
            mBean = bean;
            mTvTitle.setText(bean.getTitle());
            mTvDescription.setText(bean.getChannelTitle());
            // Clears the previous track's cover first, so a recycled row does not keep showing it
            // while the new image loads.
            mIvCover.setImageDrawable(null);
            ImageUtil.loadImage(itemView.getContext(), bean.getThumbnails(), mIvCover);
            // The heart is read from the database on every bind, so it follows changes made
            // elsewhere once the row is rebound.
            showFavorite(DBHelper.isFavoriteVideo(bean));
        }

        private void showFavorite(boolean favorite) {
            mIvFavorite.setImageResource(favorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border_white);
        }
    }
}
