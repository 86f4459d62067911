/*
 * Supplies the rows of one category's horizontal strip. MusicTypeAdapter creates one of these for
 * each category row and passes its MusicTypeListener down. Each row is inflated from music_item
 * and shows the title and thumbnail of the bean at its position. A tap on a row hands that bean to
 * the listener's itemClick. The adapter keeps the list reference returned by getMusicBeanList when
 * it is built, and takes its row count from the type's show number rather than from that list's
 * size.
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

public class MusicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    MusicType mMusicType;
    List<SleepMusicBean> mSleepMusicBeanList;
    MusicTypeAdapter.MusicTypeListener mListener;
    private int TYPE_AD = 1;
    int mAdPosition;
    private int TYPE_MUSIC=2;

    /**
     * The listener is not used for drawing, only to report taps from the holders. The list is
     * fetched once here, so later rows read whatever that same list object holds when they bind.
     */
    public MusicItemAdapter(Context context,MusicTypeAdapter.MusicTypeListener mListener, MusicType musicType){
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
        v = LayoutInflater.from(mContext).inflate(R.layout.music_item,parent,false);
        return new MusicItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created above passes this check, so each position is drawn by bindData.
        if(holder instanceof MusicItemViewHolder){
            ((MusicItemViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        // the type's configured show number
        return mMusicType.getShowNumber().intValue();
    }


    /**
     * Always returns TYPE_MUSIC, which matches onCreateViewHolder producing a single row kind.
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
         * The bean is stored so that onItemClick, which runs later on a tap, reports the bean this
         * holder last showed. When the holder is recycled to another position, rebinding replaces
         * it.
         */
        public void bindData(int pos){
            mSleepMusicBean = mSleepMusicBeanList.get(pos);
            mTitle.setText(mSleepMusicBean.getTitle());
            ImageUtil.loadImageSleep(mContext,mSleepMusicBean.getThumbnailUrl(),mCover);
        }
        /**
         * Reached through the click listener that the view binding puts on root_item.
         */
        public void onItemClick(){
            mListener.itemClick(mSleepMusicBean);
        }
    }

}
