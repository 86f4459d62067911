/*
 * Shows a paged list of radio stations for the category named in the launching intent. Each page
 * is a JSON file fetched from Firebase Storage, under a path built from the lowercased category
 * name and a page counter. loadData requests the next page, and its success listener turns each
 * entry into a MusicBean appended to musicList; setRecycleView then creates the adapter on the
 * first call or refreshes it on later calls. The adapter always shows one extra footer row, and
 * when that footer scrolls into view while no request is pending and the state is not NO_RESULT,
 * the next page is requested. Page 1 also seeds the shared PlayerQueueManager list, and tapping a
 * row makes the whole loaded list the queue before opening the player.
 */
package dornetec.freemusicplayer.androidfloatingplayer.radio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.LoadState;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.holder.LoadingHolder;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobInterstitialSingleton;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdUtil;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioListActivity extends AppCompatActivity {
    /**
     * Lowercased category name from the "name" extra, used as both the Storage folder and the file
     * prefix, and also as the toolbar title.
     */
    String titleName;
    /**
     * Number of the last page requested; loadData increments it before building the path, so the
     * first request uses 1, and the failure listener sets it to 999.
     */
    int page = 0;
    Toolbar toolBar;
    RecyclerView recycleView;
    ProgressBar progressBar;
    /**
     * Grows across pages and is the same list object passed to the adapter, and to
     * PlayerQueueManager on page 1 and on each row tap.
     */
    List<MusicBean> musicList = new ArrayList<>();
    RecycleViewAdapter recycleViewAdapter;
    Context mContext;
    /**
     * Set before each request and cleared on success, so the scroll listener does not start a
     * second fetch while one is pending.
     */
    private boolean isLoading = false;
    private FirebaseStorage storage;
    private StorageReference mJsonRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        // Must run before initView, because toolBar, recycleView and progressBar are only assigned
        // by the binding class.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        loadData();
    }

    public void initView() {
        // The launching intent must carry a "name" extra; for example "Jazz" becomes "jazz" and
        // gives radiodb/jazz/jazz_1.json for the first page.
        titleName = this.getIntent().getStringExtra("name").toLowerCase();
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(titleName);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loadData() {
        isLoading = true;
        storage = FirebaseStorage.getInstance();
        // Incremented before the path is built: page 0 becomes 1 and requests <name>_1.json, the
        // next call requests _2, and so on.
        page = page + 1;
        String url = "radiodb/" + titleName + "/" + titleName + "_" + page + ".json";
        mJsonRef = storage.getReference().child(url);
        // Long.MAX_VALUE removes the download size cap, and the listeners, added without an
        // executor, run on the main thread after the download ends.
        mJsonRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    isLoading = false;
                    String string = new String(bytes, "UTF-8");
                    JSONObject musicDataRawJson = new JSONObject(string);
                    // Expected shape is
                    // {"data":{"radiolist":[{"stream":[...],"logo300x300","radio_name","genres"}]}}.
                    // A missing key throws and stops parsing. Entries already added stay in
                    // musicList and are shown by the catch below.
                    JSONObject data = musicDataRawJson.getJSONObject("data");
                    JSONArray radiolist = data.getJSONArray("radiolist");
                    for (int i = 0; i < radiolist.length(); i++) {
                        JSONObject currentJson = radiolist.getJSONObject(i);
                        JSONArray stream = currentJson.getJSONArray("stream");
                        // Only the first stream URL is kept, stored in the bean's videoId field.
                        String videoId = stream.getString(0);
                        String thumbnail = currentJson.getString("logo300x300");
                        String title = currentJson.getString("radio_name");
                        // genres goes into channelTitle, which ItemHolder shows as the row's main
                        // text, with radio_name shown beneath it.
                        String channelTitle = currentJson.getString("genres");
                        MusicBean musicBean = new MusicBean();
                        musicBean.setVideoId(videoId);
                        musicBean.setTitle(title);
                        musicBean.setThumbnails(thumbnail);
                        musicBean.setChannelTitle(channelTitle);
                        musicList.add(musicBean);
                        // On page 1 the shared queue is cleared for each entry and replaced by the
                        // whole list after the loop; on later pages each new bean is passed to
                        // updateMusicBeanList one at a time.
                        if (page == 1) {
                            PlayerQueueManager.getPlayerQueueManager().clearMusicBeanList();
                        } else {
                            PlayerQueueManager.getPlayerQueueManager().updateMusicBeanList(musicBean);
                        }
                    }
                    if (musicList != null) {
                        if (page == 1) {
                            PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(musicList);
                        }
                        setRecycleView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setRecycleView();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // A failed first page builds the empty list, so its footer replaces the spinner.
                if (recycleViewAdapter == null) {
                    setRecycleView();
                }
                page = 999;
                // NO_RESULT stops the scroll listener from requesting more pages, and the adapter
                // redraws its footer with this state.
                recycleViewAdapter.setLoadingSate(LoadState.NO_RESULT);
            }
        });
    }

    public void setRecycleView() {
        // Hides the initial spinner on every call, whether the adapter is new or only refreshed.
        progressBar.setVisibility(View.GONE);
        // The adapter and scroll listener are created only once, so later pages reuse them and the
        // listener is never added twice.
        if (recycleViewAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recycleView.setLayoutManager(linearLayoutManager);
            recycleViewAdapter = new RecycleViewAdapter(musicList);
            recycleView.setAdapter(recycleViewAdapter);
            recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The footer sits at the last adapter position, so a LoadingHolder at the last
                    // visible position means the user has reached the end of the loaded rows.
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (recycleView.findViewHolderForAdapterPosition(lastVisiblePosition) instanceof LoadingHolder
                            && !isLoading
                            && recycleViewAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                        loadData();
                    }
                }
            });
        } else {
            recycleViewAdapter.updateData(musicList);
        }
    }

    /**
     * Binds each bean in mData to a row, followed by one footer whose look follows mLoadState; for
     * example 20 stations give 21 items, with the footer at position 20.
     */
    public class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes: item for station rows and load for the footer.
         */
        int item = 0;
        int load = 1;
        private List<MusicBean> mData;
        /**
         * Starts as LOADING, and only the failure listener changes it, to NO_RESULT.
         */
        private LoadState mLoadState = LoadState.LOADING;

        public RecycleViewAdapter(List<MusicBean> mData) {
            this.mData = mData;
        }

        public void setLoadingSate(LoadState loadSate) {
            mLoadState = loadSate;
            if (recycleView != null) {
                // Posted to the RecyclerView so the footer refresh runs outside any layout pass in
                // progress; getItemCount() - 1 is the footer position.
                recycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
            }
        }

        public LoadState getLoadingSate() {
            return mLoadState;
        }

        public void updateData(List<MusicBean> mData) {
            // Takes the list reference and redraws every row; with musicList the reference stays
            // the same but its contents have grown.
            this.mData = mData;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == item) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
                return new ItemHolder(view);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.list_load_more, parent, false);
                return new LoadingHolder<>(view, null);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemHolder) {
                MusicBean musicBean = mData.get(position);
                ((ItemHolder) holder).bindData(musicBean);
            } else {
                ((LoadingHolder) holder).setLoadState(mLoadState);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The position equal to the list size is the footer slot, one past the last station.
            if (position == mData.size()) {
                return load;
            } else {
                return item;
            }
        }

        @Override
        public int getItemCount() {
            return mData.size() + 1;
        }

        /**
         * A row for one station; it keeps the last bound bean, so the click listener set once in
         * the constructor acts on whichever station the recycled view currently shows.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tv_description;
            ImageView ivLogo;
            MusicBean musicBean;

            public ItemHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tv_description = itemView.findViewById(R.id.tv_description);
                ivLogo = itemView.findViewById(R.id.iv_logo);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole loaded list becomes the queue before the player opens, so the
                        // player's next and previous buttons, which index into the shared queue,
                        // step through these stations.
                        PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(musicList);
                        RadioPlaying.actionStart(getApplicationContext(), musicBean);
                        // AdUtil.getRandomBoolean(100) decides whether an interstitial is shown
                        // after the player has been started.
                        if (AdUtil.getRandomBoolean(100)) {
                            AdmobInterstitialSingleton.getInstance(RadioListActivity.this).showInterstitial();
                        }
                    }
                });
            }

            private void bindData(MusicBean musicBean) {
                ImageUtil.loadImage(getApplicationContext(), musicBean.getThumbnails(), ivLogo);
                tvTitle.setText(musicBean.getChannelTitle());
                tv_description.setText(musicBean.getTitle());
                // Stored so the row's click listener knows which station to open.
                this.musicBean = musicBean;
            }
        }
    }
}
