/*
 * Lists every bean of one MusicType as a vertical-style row using the music_item_list layout. Each
 * row is bound to the bean at its position, shows that bean's title and thumbnail, and reports a
 * tap to the MusicTypeListener's itemClick. It mirrors MusicItemAdapter, but here the row count is
 * the full size of the bean list.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.MusicType;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.SleepMusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

public class MusicItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    MusicType mMusicType;
    List<SleepMusicBean> mSleepMusicBeanList;
    MusicTypeAdapter.MusicTypeListener mListener;
    private int TYPE_AD = 1;
    private int TYPE_MUSIC = 2;
    int mAdPosition;

    /**
     * The same MusicTypeListener that MusicTypeAdapter uses can be passed here, so taps in this
     * full list reach the same itemClick handler as taps in the category strips.
     */
    public MusicItemListAdapter(Context context, MusicTypeAdapter.MusicTypeListener mListener, MusicType musicType){
        this.mContext = context;
        this.mListener = mListener;
        this.mMusicType = musicType;
        this.mSleepMusicBeanList = mMusicType.getMusicBeanList();
        this.mAdPosition = musicType.getAdOrder();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
            v = LayoutInflater.from(mContext).inflate(R.layout.music_item_list, parent, false);
            return new MusicItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders always come from onCreateViewHolder above, so this branch is taken for each row.
        if(holder instanceof MusicItemViewHolder){
                ((MusicItemViewHolder) holder).bindData(position);

        }
    }

    @Override
    public int getItemCount() {
            // One row per bean.
            return mSleepMusicBeanList.size();
    }

    /**
     * A single constant type keeps RecyclerView from asking for any other holder kind.
     */
    @Override
    public int getItemViewType(int position) {
            return TYPE_MUSIC;
    }

    class MusicItemViewHolder extends RecyclerView.ViewHolder{

        TextView mTitle;
        ImageView mCover;
        RelativeLayout mLayout;

        SleepMusicBean mSleepMusicBean;

        public MusicItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * Keeps the bound bean for onItemClick.
         */
        public void bindData(int pos){
            // pos stays within the list because getItemCount returns the list's size. For example,
            // with 3 beans, positions are 0 to 2.
            mSleepMusicBean = mSleepMusicBeanList.get(pos);
            mTitle.setText(mSleepMusicBean.getTitle());
            ImageUtil.loadImageSleep(mContext,mSleepMusicBean.getThumbnailUrl(),mCover);
        }
        /**
         * Wired to root_item taps by the view binding. It passes on the bean stored by the latest
         * bindData.
         */
        public void onItemClick(){
            mListener.itemClick(mSleepMusicBean);
        }
    }

}
