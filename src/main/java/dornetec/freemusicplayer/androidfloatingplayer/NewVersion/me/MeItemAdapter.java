/*
 * Shows up to ten MusicBean entries taken from the end of a list, last entry first, each as a
 * thumbnail and title, and reports a tapped entry to an optional ItemClick callback.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

class MeItemAdapter extends RecyclerView.Adapter<MeItemAdapter.ViewHolder> {
    private List<MusicBean> data = new ArrayList<>();
    private Context mContext;

    public MeItemAdapter(List<MusicBean> data, ItemClick itemClick) {
        this.data = data;
        this.itemClick = itemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemRoot;
        ImageView ivItemImg;
        TextView tvItem;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills llItemRoot, ivItemImg and tvItem through MeItemAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for image loading in onBindViewHolder, which only runs on holders created here.
        mContext = parent.getContext();
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MeItemAdapter.ViewHolder holder, int position) {
        // Counts back from the end: with 15 items, position 0 reads index 14 and position 9 reads
        // index 5, so the last ten entries appear in reverse order.
        MusicBean musicBean = data.get(data.size() - position - 1);
        ImageUtil.loadImage(mContext, musicBean.getThumbnails(), holder.ivItemImg);
        holder.tvItem.setText(musicBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemClick may be null, and the tap is then ignored.
                if (itemClick != null) {
                    itemClick.onItemClick(musicBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at ten rows; with fewer items all are shown, and with none the list is
        // empty.
        if (data.size() > 10) return 10;
        return data.size();
    }

    private final ItemClick itemClick;

    public interface ItemClick {
        void onItemClick(MusicBean musicBean);
    }
}
