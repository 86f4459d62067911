/*
 * Renders one row per DiscoverModule section, in the order getSections returns them. Each row
 * holds a nested horizontal RecyclerView of that section's playlists. Taps on a playlist and on
 * "view all" both go to the IHomeListener. GenresAllActivity later searches the module this
 * constructor stores in DataModule, so this adapter must be built before that screen opens.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.data.DataModule;
import dornetec.freemusicplayer.androidfloatingplayer.home.IHomeListener;
import dornetec.freemusicplayer.androidfloatingplayer.home.NormalItemAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.module.DiscoverModule;

/**
 * The discover sections: one row each with its title, "view all" and a horizontal list of its playlists.
 * The sections are kept in DataModule for the view-all screens.
 */
public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.SectionHolder> {
    private final Context mContext;
    private final DiscoverModule mDiscoverModule;
    private final IHomeListener mListener;

    public FeaturedAdapter(Context context, DiscoverModule discoverModule, IHomeListener listener) {
        mContext = context;
        mDiscoverModule = discoverModule;
        mListener = listener;
        // Stored at construction, before any row is bound.
        DataModule.setDiscoverModule(discoverModule);
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_featured, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        DiscoverModule.Section section = mDiscoverModule.getSections().get(position);
        holder.mTvTitle.setText(section.getType_name());
        // The listener gets the section's type_name, the same key GenresAllActivity matches
        // against.
        holder.mTvViewAll.setOnClickListener(v -> mListener.onViewAllClick(section.getType_name()));
        // A new NormalItemAdapter is made on every bind, so a reused row's nested list always
        // shows the current section.
        holder.mRvContent.setAdapter(new NormalItemAdapter(mListener, section.getPlaylists(), mContext));
    }

    @Override
    public int getItemCount() {
        return mDiscoverModule.getSections().size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView mTvTitle;
        final TextView mTvViewAll;
        final RecyclerView mRvContent;

        SectionHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvViewAll = itemView.findViewById(R.id.tv_view_all);
            mRvContent = itemView.findViewById(R.id.rv_content);
            // Set once per holder; the layout manager survives rebinding, and only the nested
            // adapter is swapped.
            mRvContent.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
