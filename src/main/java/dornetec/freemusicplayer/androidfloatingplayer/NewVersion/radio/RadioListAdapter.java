/*
 * Binds MusicBean stations into rows whose layout is chosen by the constructor, so a subclass can
 * use another layout with the same view ids. updateData swaps the list and redraws every row. A
 * tap hands the current mData to PlayerQueueManager as the queue, then starts RadioPlaying with
 * the tapped station.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.radio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.radio.PlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.radio.RadioPlaying;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

/**
 * The radio tab's station list. Tapping a station makes the shown list the radio queue and opens
 * the player on that station.
 */
public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.ItemHolder> {
    /**
     * Inflated for every row, so it must contain tv_title, tv_description and iv_logo, which the
     * holder binds.
     */
    private final int mLayoutId;
    /**
     * Starts empty, so the adapter reports zero rows until updateData runs. The list is stored as
     * given, and that same list becomes the radio queue on a tap.
     */
    List<MusicBean> mData = new ArrayList<>();

    public RadioListAdapter() {
        this(R.layout.item_type);
    }

    /**
     * Package-private, so only classes in this package, such as RadioHotAdapter, can pass their
     * own layout.
     */
    RadioListAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    public void updateData(List<MusicBean> data) {
        mData = data;
        // Every row is redrawn, because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDescription;
        ImageView ivLogo;
        /**
         * Set in bindData and read by the click listener, so a recycled row plays the station it
         * currently shows.
         */
        MusicBean mMusicBean;

        ItemHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(mData);
                    RadioPlaying.actionStart(v.getContext(), mMusicBean);
                }
            });
        }

        void bindData(MusicBean musicBean) {
            mMusicBean = musicBean;
            ImageUtil.loadImage(itemView.getContext(), musicBean.getThumbnails(), ivLogo);
            tvTitle.setText(musicBean.getChannelTitle());
            tvDescription.setText(musicBean.getTitle());
        }
    }
}
