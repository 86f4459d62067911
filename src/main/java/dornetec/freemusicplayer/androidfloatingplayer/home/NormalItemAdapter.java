/*
 * Binds a list of PlaylistBean to tiles inflated from item_playlist. Each tile shows the title,
 * loads the cover through ImageUtil from the thumbnail, and passes its bean to IHomeListener when
 * tapped. The list reference is stored as given, so the caller must notify the adapter after
 * changing it.
 */
package dornetec.freemusicplayer.androidfloatingplayer.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.module.PlaylistBean;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

/**
 * Playlist tiles (cover and title); a tap reports the playlist.
 */
public class NormalItemAdapter extends RecyclerView.Adapter<NormalItemAdapter.PlaylistHolder> {
    private final IHomeListener mListener;
    private final List<PlaylistBean> mData;
    private final Context mContext;

    /**
     * The context is used both to inflate the tiles and to load the cover images.
     */
    public NormalItemAdapter(IHomeListener listener, List<PlaylistBean> data, Context context) {
        mListener = listener;
        mData = data;
        mContext = context;
    }

    @NonNull
    @Override
    public PlaylistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistHolder(LayoutInflater.from(mContext).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistHolder holder, int position) {
        PlaylistBean bean = mData.get(position);
        holder.mTvTitle.setText(bean.getTitle());
        ImageUtil.loadImage(mContext, bean.getThumbnail(), holder.mIvCover);
        // Set on every bind because holders are reused; the lambda captures the bean for this
        // position.
        holder.itemView.setOnClickListener(v -> mListener.onPlaylistItemClick(bean));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Static, so a holder does not keep the adapter; its views are looked up once per holder
     * instead of on every bind.
     */
    static class PlaylistHolder extends RecyclerView.ViewHolder {
        final ImageView mIvCover;
        final TextView mTvTitle;

        PlaylistHolder(@NonNull View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
