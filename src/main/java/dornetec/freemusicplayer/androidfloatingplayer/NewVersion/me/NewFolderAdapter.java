/*
 * Lists folders in a RecyclerView behind a fixed first row labelled Create New. getItemCount adds
 * one for that row. bindData maps each later position to a folder counted from the end of the list
 * and shows its name, turning a country code into a country name for country_topvideo folders. It
 * loads the cover from a web URL or from Firebase Storage. Taps report the raw adapter position to
 * IFolderListener, so the listener must apply the same offset and reversal to find the folder.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.util.CountryUtil;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

public class NewFolderAdapter extends RecyclerView.Adapter<NewFolderAdapter.FolderHolder> {

    private List<Folder> mFolders;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private IFolderListener mListener;
    /**
     * Root of the default Firebase Storage bucket; covers whose path has no http are looked up
     * beneath it.
     */
    FirebaseStorage mFirebaseStorage = FirebaseStorage.getInstance();
    StorageReference mStorageReference = mFirebaseStorage.getReference();

    public NewFolderAdapter(Context context, List<Folder> folders, RecyclerView recyclerView, IFolderListener listener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
        mFolders = folders;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.latest_my_muisc_item, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        //加载数据
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for Create New, so an empty folder list still shows that row.
        return mFolders.size() + 1;
    }

    public class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mCover;
        TextView mName;
        TextView mCount;
        /**
         * Position stored at bind time and passed unchanged to the listener on click.
         */
        int mPosition;
        Folder mFolder;

        public FolderHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.iv_cover);
            mName = itemView.findViewById(R.id.tv_name);
            mCount = itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(this);
        }

        public void bindData(int position) {
            mPosition = position;
            Log.e("FolderAdapter", "------------position---------" + mPosition);
            // Row 0 shows only the Create New label and icon; with three folders, rows 1, 2 and 3
            // read indexes 2, 1 and 0.
            if (mPosition == 0) {
                mCount.setVisibility(View.VISIBLE);
                mName.setVisibility(View.GONE);
                mCover.setImageResource(R.drawable.ic_import_youtube);
                mCount.setText("Create New");
            } else {
                // Folders are shown newest first
                mFolder = mFolders.get(mFolders.size() - mPosition);
                mCount.setVisibility(View.GONE);
                mName.setVisibility(View.VISIBLE);

                // 加载播放列表封面
                String name = mFolder.getFolder_name();
                if ("country_topvideo".equals(mFolder.getDb_type())){
                    //国家名称
                    name = CountryUtil.getCountryNameByCode(mFolder.getFolder_name());
                }
                mName.setText(name);
                String path = mFolder.getThumbnail();

                if(path != null){
                    // Any path containing http is treated as a full URL and loaded directly.
                    if(path.contains("http")){
                        ImageUtil.loadImage(mContext,path,mCover);
                    } else {
                        // Other paths are file names in storage, where covers are fetched as .webp
                        // even when the saved name ends in .png; for example pop.png becomes
                        // music/utunes_image/pop.webp.
                        path = path.replace(".png",".webp");

                        StorageReference img= mStorageReference.child("music/utunes_image/"+path);
                        ImageUtil.loadImage(mContext,img,mCover);
                    }
                } else {
                    // A recycled holder would otherwise keep the previous row's cover.
                    mCover.setImageDrawable(null);
                }
            }


        }

        @Override
        public void onClick(View v) {
            // Sends mPosition, not a folder, so position 0 stands for the Create New row.
            mListener.onFolderItemClick(mPosition);
        }
    }


    public interface IFolderListener {

        void onFolderItemClick(int position);

    }
}
