/*
 * Builds the outer vertical list of sleep-sound categories from a MusicRoot. The constructor
 * collects the non-null categories into one list and their display names into another, so the two
 * lists share indexes. Each outer row shows its name, and a view-all button reports the category
 * and name. A nested horizontal list, filled by a new MusicItemAdapter, shows the category's
 * items. The single MusicTypeListener given here is passed into every nested adapter, so both
 * view-all taps and item taps reach the same callback object.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.MusicRoot;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.MusicType;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.SleepMusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.R;

public class MusicTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    MusicRoot mMusicRoot;
    List<MusicType> mDataList;
    List<String> mDataNameList;
    MusicTypeListener mListener;
    String[] mTypeArr;

    /**
     * Categories are checked in a fixed order, and each name is picked by that category's fixed
     * index in type_array, not by its position in the list. For example, if getAntiStress returns
     * null, position 1 holds SleepSounds with the name mTypeArr[2]. type_array must have at least
     * five entries for mechanical, the fifth, to find its name.
     */
    public MusicTypeAdapter(Context context, MusicRoot musicRoot,MusicTypeListener listener){
        this.mContext = context;
        this.mMusicRoot = musicRoot;
        this.mListener = listener;
        mTypeArr = context.getResources().getStringArray(R.array.type_array);

        // mDataList and mDataNameList are filled together, so index i in one always matches index
        // i in the other.
        mDataNameList = new ArrayList<>();
        mDataList = new ArrayList<>();
        if(mMusicRoot.getNatural()!=null){
            mDataList.add(mMusicRoot.getNatural());
            mDataNameList.add(mTypeArr[0]);
        }
        if(mMusicRoot.getAntiStress()!=null){
            mDataList.add(mMusicRoot.getAntiStress());
            mDataNameList.add(mTypeArr[1]);
        }
        if(mMusicRoot.getSleepSounds()!=null){
            mDataList.add(mMusicRoot.getSleepSounds());
            mDataNameList.add(mTypeArr[2]);
        }
        if(mMusicRoot.getMorningUp()!=null){
            mDataList.add(mMusicRoot.getMorningUp());
            mDataNameList.add(mTypeArr[3]);
        }

        if(mMusicRoot.getMechanical()!=null){
            mDataList.add(mMusicRoot.getMechanical());
            mDataNameList.add(mTypeArr[4]);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.music_type_layout,parent,false);
        return new MusicTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MusicTypeViewHolder){
            ((MusicTypeViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the categories that were non-null when the adapter was built. Later changes
        // to mMusicRoot are not reflected.
        return mDataList.size();
    }

    class MusicTypeViewHolder extends RecyclerView.ViewHolder{

        TextView mTitle;
        ImageView mViewAlll;
        RecyclerView mHorizontalRecyclerView;

        MusicType mMusicType;
        String mMusicTypeName;

        public MusicTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * Each bind gives the nested RecyclerView a fresh horizontal LinearLayoutManager and a
         * fresh MusicItemAdapter for the category at pos. A recycled row therefore never keeps the
         * previous category's items.
         */
        public void bindData(int pos){
            mMusicType = mDataList.get(pos);
            mMusicTypeName = mDataNameList.get(pos);
            mTitle.setText(mMusicTypeName);
            // The layout manager is created as vertical and then switched to horizontal before the
            // RecyclerView receives it.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            MusicItemAdapter adapter = new MusicItemAdapter(mContext,mListener, mMusicType);
            mHorizontalRecyclerView.setAdapter(adapter);
            mHorizontalRecyclerView.setLayoutManager(manager);
        }
        /**
         * mMusicType and mMusicTypeName come from the latest bindData, so the callback names the
         * category this row currently shows.
         */
        public void onViewAll(){
            mListener.viewAllClick(mMusicType,mMusicTypeName);
        }
    }

    /**
     * Implemented by the screen hosting these lists. viewAllClick gets the whole category and its
     * display name. itemClick gets the single bean tapped in either item adapter.
     */
    public interface MusicTypeListener{
        void viewAllClick(MusicType musicType,String typeName);
        void itemClick(SleepMusicBean sleepMusicBean);
    }
}
