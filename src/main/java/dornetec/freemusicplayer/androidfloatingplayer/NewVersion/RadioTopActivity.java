/*
 * Shows a paged list of radio stations fetched as JSON files from Firebase Storage, and hands a
 * tapped station to the radio player. loadData downloads the next page file and turns each station
 * entry into a MusicBean appended to musicList. It then calls setRecycleView, which builds the
 * adapter on first use and refreshes it afterwards. The adapter shows every bean plus one footer
 * row; when the scroll listener sees that footer on screen and no load is running, it calls
 * loadData again. musicList is shared by the adapter, the player queue and each row's click
 * handler.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion;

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
import dornetec.freemusicplayer.androidfloatingplayer.radio.PlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.radio.RadioPlaying;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioTopActivity extends AppCompatActivity {


    Toolbar toolBar;
    RecyclerView recycleView;
    ProgressBar progressBar;

    private StorageReference mJsonRef;
    private FirebaseStorage storage;
    /**
     * Number of the last page requested; loadData increments it before building the file name, so
     * the first call fetches page 1.
     */
    int page = 0;
    List<MusicBean> musicList = new ArrayList<>();
    RecycleViewAdapter recycleViewAdapter;

    /**
     * True from the start of loadData until a download succeeds; the scroll listener will not
     * start another load while it is set.
     */
    private boolean isLoading = false;
    Context mContext;
    String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        // Must run before initView, because it fills toolBar, recycleView and progressBar through
        // RadioTopActivity_ViewBinding.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        loadData();

    }

    public void initView() {
        titleName = getResources().getString(R.string.new_radio_top);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle(titleName);
        toolBar.setNavigationOnClickListener(v -> RadioTopActivity.this.finish());
    }

    public void loadData() {
        isLoading = true;
        // Get a reference to the storage service, using the default Firebase App
        storage = FirebaseStorage.getInstance();
        page += 1;
        // Page 1 gives radio_top100/top100_1.json, page 2 gives top100_2.json, and so on.
        String file = "radio_top100/top100_" + page + ".json";
        mJsonRef = storage.getReference().child(file);

        // Long.MAX_VALUE as the size cap lets getBytes accept a file of any size; exactly one of
        // the two listeners runs once the download ends.
        mJsonRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(bytes -> {
            // Any missing key or bad JSON lands in the catch. Entries parsed before the error stay
            // in musicList, and the catch shows them.
            try {
                // Cleared before parsing, so a later scroll can still request the next page even
                // if this one fails to parse.
                isLoading = false;
                String strFileContents = new String(bytes, "UTF-8");
                JSONObject jsonObject = new JSONObject(strFileContents);
                // Stations are read from data.radiolist; each entry must have a stream array and
                // the logo300x300, radio_name and genres strings.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("radiolist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject station = jsonArray.getJSONObject(i);
                    JSONArray urls = station.getJSONArray("stream");
                    // Only the first stream URL is kept, and it is stored in the bean's video id
                    // field.
                    String music_url = urls.getString(0);

                    String logo = station.getString("logo300x300");
                    String radioname = station.getString("radio_name");
                    String genres = station.getString("genres");
                    MusicBean musicBean = new MusicBean();
                    musicBean.setVideoId(music_url);
                    musicBean.setTitle(radioname);
                    musicBean.setThumbnails(logo);
                    musicBean.setChannelTitle(genres);
                    musicList.add(musicBean);
                    // On page 1 the player queue is cleared here and replaced wholesale by
                    // musicList after the loop; on later pages each new bean is appended to the
                    // existing queue instead.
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
        }).addOnFailureListener(exception -> {
            // A failed first page builds the empty list, so its footer replaces the spinner.
            if (recycleViewAdapter == null) {
                setRecycleView();
            }
            page = 999;
            // NO_RESULT is what the scroll listener checks before loading, so after this no
            // further pages are requested and the footer shows that state.
            recycleViewAdapter.setLoadingSate(LoadState.NO_RESULT);
        });
    }

    /**
     * Hides the initial spinner, then on the first call creates the layout manager, adapter and
     * scroll listener; later calls hand the same musicList back to the adapter, which redraws
     * every row.
     */
    public void setRecycleView() {
        progressBar.setVisibility(View.GONE);
        if (recycleViewAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recycleView.setLayoutManager(layoutManager);
            recycleViewAdapter = new RecycleViewAdapter(musicList);
            recycleView.setAdapter(recycleViewAdapter);
            recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The footer counts as reached only when its holder is the last visible item,
                    // so a short list that fits on screen asks for its next page on the next
                    // scroll event.
                    int itemPosition = layoutManager.findLastVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = recycleView.findViewHolderForAdapterPosition(itemPosition);
                    if (viewHolder instanceof LoadingHolder) {
                        if (!isLoading && recycleViewAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                            loadData();
                        }
                    }
                }
            });
        } else {
            recycleViewAdapter.updateData(musicList);
        }
    }

    /**
     * Rows 0 to size-1 are stations and the extra final row is a LoadingHolder footer showing
     * mLoadState; with 20 stations getItemCount is 21 and position 20 has view type load.
     */
    public class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LoadState mLoadState = LoadState.LOADING;
        int item = 0;
        int load = 1;
        private List<MusicBean> mData;
        public RecycleViewAdapter(List<MusicBean> data) {
            this.mData = data;
        }

        public void setLoadingSate(LoadState state) {
            mLoadState = state;
            if (recycleView != null) {
                // Only the footer, the last position, is rebound with the new state; the notify is
                // posted to the RecyclerView's queue instead of being called inline.
                recycleView.post(() -> {
                    notifyItemChanged(getItemCount() - 1);
                });
            }
        }

        public LoadState getLoadingSate() {
            return mLoadState;
        }

        public void updateData(List<MusicBean> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == item) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
                return new ItemHolder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.list_load_more, parent, false);
                return new LoadingHolder(view, null);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemHolder) {
                ((ItemHolder) holder).bindData(mData.get(position));
            } else {
                LoadingHolder loadingHolder = (LoadingHolder) holder;
                loadingHolder.setLoadState(mLoadState);
            }
        }

        @Override
        public int getItemViewType(int position) {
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
         * The click listener is attached once per holder and plays whichever bean bindData stored
         * last, so a recycled row plays the station it currently shows.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {

            TextView tvTitle, tv_description;
            ImageView ivLogo;
            MusicBean musicBean;
            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tv_description = itemView.findViewById(R.id.tv_description);
                ivLogo = itemView.findViewById(R.id.iv_logo);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole loaded list becomes the player queue before the tapped bean is
                        // started, so the queue matches what is on screen.
                        PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(musicList);
                        RadioPlaying.actionStart(getApplicationContext(), musicBean);
                        if (AdUtil.getRandomBoolean(100)) {
                            AdmobInterstitialSingleton.getInstance(RadioTopActivity.this).showInterstitial();
                        }
                    }
                });
            }
            private void bindData(MusicBean musicBean) {
                ImageUtil.loadImage(getApplicationContext(), musicBean.getThumbnails(), ivLogo);
                // The title line shows the genres string (kept in channelTitle) and the
                // description line shows the station name.
                tvTitle.setText(musicBean.getChannelTitle());
                tv_description.setText(musicBean.getTitle());
                this.musicBean = musicBean;
            }
        }
    }
}
