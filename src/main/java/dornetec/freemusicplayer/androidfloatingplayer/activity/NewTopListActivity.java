/*
 * Chooses the screen by the "list_name" extra. "artist_list" gets its own layout with
 * ArtistAdapter, while the three video lists reuse TopListActivity.showList. Every list comes from
 * the TopCountry held in DataModule. Tapping an artist opens NewArtistListActivity for that
 * artist.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.listener.ListItemListener;
import dornetec.freemusicplayer.androidfloatingplayer.data.DataModule;
import dornetec.freemusicplayer.androidfloatingplayer.module.ArtistBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.TopCountry;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

/**
 * One list of the current charts (DataModule.getTopCountry()): "top_songs_list", "top_mv_list",
 * "trending_mv_list" or "artist_list".
 */
public class NewTopListActivity extends BaseActivity {
    /**
     * Shared by the track adapter and its play listener; setData copies the chosen chart into it.
     */
    private final List<MusicBean> mMusicList = new ArrayList<>();

    public static void actionStart(String listName, Context context) {
        Intent intent = new Intent(context, NewTopListActivity.class);
        intent.putExtra("list_name", listName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every branch reads its list from this object, so DataModule must hold one before this
        // screen starts.
        TopCountry topCountry = DataModule.getTopCountry();
        String listName = getIntent().getStringExtra("list_name");
        // Comparing from the literal keeps a missing extra from throwing. A null or unknown name
        // reaches the last branch and shows top songs.
        if ("artist_list".equals(listName)) {
            setContentView(R.layout.activity_top_list);
            ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.top_artist);
            RecyclerView recyclerView = findViewById(R.id.rv_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Inside the lambda, this is the activity, used as the context for the next screen.
            recyclerView.setAdapter(new ArtistAdapter(topCountry.getArtist_list(),
                    bean -> NewArtistListActivity.actionStart(bean, this)));
        } else if ("top_mv_list".equals(listName)) {
            // showList sets the content view first, and the chained setData then fills the adapter
            // it returns.
            TopListActivity.showList(this, getString(R.string.top_music_video), mMusicList)
                    .setData(topCountry.getTop_mv_list());
        } else if ("trending_mv_list".equals(listName)) {
            TopListActivity.showList(this, getString(R.string.top_trending), mMusicList)
                    .setData(topCountry.getTrending_mv_list());
        } else {
            TopListActivity.showList(this, getString(R.string.top_songs), mMusicList)
                    .setData(topCountry.getTop_songs_list());
        }
    }

    /**
     * Artist rows (card_big_item): picture, name and views; a tap reports the artist.
     */
    private static class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ArtistBean> mData;
        private final ListItemListener mListener;

        ArtistAdapter(List<ArtistBean> data, ListItemListener listener) {
            mData = data;
            mListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_big_item, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
            // looked up on each bind instead of being cached.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The description reads "1200 views" for a count of "1200" and stays blank when the
            // count is null or empty.
            ArtistBean bean = mData.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle());
            ((TextView) view.findViewById(R.id.tv_description)).setText(
                    TextUtils.isEmpty(bean.getViewCount()) ? "" : bean.getViewCount() + " views");
            ImageUtil.loadImage(view.getContext(), bean.getThumbnail(), (ImageView) view.findViewById(R.id.iv_cover));
            // Set on every bind, so a recycled row reports the artist it now shows.
            view.setOnClickListener(v -> mListener.onClick(bean));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
