/*
 * Builds a scrolling screen of music charts with three parts: a column of chart cards, a grid of
 * bundled curated playlists, and a genres section loaded from Firebase Storage. When
 * SuperSp.isFromFacebook is true, the country chart is shown through SimpleListAdapter. It comes
 * from the cached JSON in SuperSp if that cache matches the chosen country, or else from an OkHttp
 * POST parsed by TopChartsUtil. Other users get four fixed top lists through BaseAdapter, and so
 * does a failed fetch or parse. isFromFacebook users with no country set are first asked for one
 * through a confirm dialog and a country picker. isLoading allows one load at a time, and
 * loadNormalUserView or loadFbUserView clears it when the load ends.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.newtop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.util.NewCuratedPlaylist;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.GenresAllActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.NewTopListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.SpotlightOnViewAllActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.TopListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.FeaturedAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.listener.DataListener;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobInterstitialSingleton;
import dornetec.freemusicplayer.androidfloatingplayer.bus.FBEvent;
import dornetec.freemusicplayer.androidfloatingplayer.country.Country;
import dornetec.freemusicplayer.androidfloatingplayer.country.CountryPicker;
import dornetec.freemusicplayer.androidfloatingplayer.country.listeners.OnCountryPickerListener;
import dornetec.freemusicplayer.androidfloatingplayer.data.DataModule;
import dornetec.freemusicplayer.androidfloatingplayer.home.IHomeListener;
import dornetec.freemusicplayer.androidfloatingplayer.home.NormalItemAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.module.ArtistBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.DiscoverModule;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.PlaylistBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.TopCountry;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdUtil;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;
import dornetec.freemusicplayer.androidfloatingplayer.util.Constants;
import dornetec.freemusicplayer.androidfloatingplayer.util.CountryUtil;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;
import dornetec.freemusicplayer.androidfloatingplayer.util.TopChartsUtil;
import dornetec.freemusicplayer.androidfloatingplayer.view.GridSpacingItemDecoration;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class LatestTopFragment extends Fragment {


    /**
     * All three views are looked up by id in new_fragment_top. Only loadNormalUserView and
     * loadFbUserView check them for null, since network callbacks can reach those after unbind.
     */
    @Nullable
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @Nullable
    @BindView(R.id.progress_loading)
    View mLoadingView;
    @Nullable
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    Unbinder unbinder;

    /**
     * Chart data copied from DataModule by loadFbUserView; SimpleHolder reads it in its
     * constructor, so it must be set before SimpleListAdapter creates any holder.
     */
    private TopCountry mTopCountry;
    /**
     * Four fixed list ids, indexed in parallel with topTitles and topImages: entry i of each array
     * goes into the i-th bean of mTopList.
     */
    String[] topArrays = new String[]{
            "PLD7SPvDoEddZUrho5ynsBfaI7nqhaNN5c",
            "PLMC9KNkIncKtGvr2kFRuXBVmBev6cAJ2u",
            "PLDIoUOhQQPlXzhp-83rECoLaV6BwFtNC4",
            "PLDzVECoc2lpT4biDRzalgokYNDXfaFHio"
    };
    /**
     * Filled in initData from string resources, which are only reachable once the fragment is
     * attached; BaseHolder takes its title from here by position.
     */
    String[] topTitles;

    /**
     * Asset file names loaded with ImageUtil.loadImageFromAsset, both as covers for the fixed
     * lists and as fallbacks in SimpleHolder when a chart thumbnail is empty, at the matching
     * index 0 to 3.
     */
    String[] topImages = new String[]{
            "top_song.webp",
            "top_mv.webp",
            "top_trend.webp",
            "top_artist.webp"
    };

    /**
     * Fixed top lists built by initData; a BaseHolder click opens the bean at that holder's
     * position.
     */
    List<PlaylistBean> mTopList;

    private CountryPicker countryPicker;
    /**
     * Maps an adapter position to the key of a non-empty chart list; loadFbUserView fills it and
     * SimpleHolder.bindView reads it.
     */
    private Map<Integer, String> mStringMap=new LinkedHashMap<>();
    /**
     * When true, startLoadData skips the cached chart for an isFromFacebook user and requests
     * fresh data; set by pull-to-refresh and by onResume after a country change, and cleared when
     * startLoadData uses it.
     */
    private boolean isForceLoad=false;
    /**
     * Guards startLoadData against overlapping loads; set there and cleared only in
     * loadNormalUserView and loadFbUserView.
     */
    private boolean isLoading=false;

    public LatestTopFragment() {
// Required empty public constructor
    }

    /**
     * Uses the bound mSwipeLayout, so it must run after ButterKnife.bind in onCreateView.
     */
    private void initData() {

        topTitles = new String[]{
                getResources().getString(R.string.top_songs),
                getResources().getString(R.string.top_music_video),
                getResources().getString(R.string.top_trending),
                getResources().getString(R.string.top_artist)
        };

        mTopList = new ArrayList<>();
        // The bound 4 matches the length of all three arrays; adding a fixed list means growing
        // topArrays, topTitles and topImages together.
        for (int i = 0; i < 4; i++) {
            PlaylistBean bean = new PlaylistBean();
            bean.setId(topArrays[i]);
            bean.setTitle(topTitles[i]);
            bean.setThumbnail(topImages[i]);
            bean.setType("base_top_data");
            mTopList.add(bean);
        }

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
// A pull during a running load is ignored, but the spinner must still be stopped here or it would
// keep turning.
if(isLoading){
    mSwipeLayout.setRefreshing(false);
    return;
}
                // Reloads only if the last recorded refresh is over 12 hours old: 12*60*60*1000 is
                // 43,200,000 ms. A pull 2 hours after a load just stops the spinner. The time is
                // stamped by reqCountry and loadNormalUserView.
                long lastTime = SuperSp.getLastRefreshTime(getContext());
                if (System.currentTimeMillis() - lastTime > 12*60*60 * 1000) {
                    // Forcing makes an isFromFacebook user skip the cache and go to the network.
                    isForceLoad=true;
                    startLoadData();
                } else {
                    mSwipeLayout.setRefreshing(false);
                }

            }
        });
    }

    private List<PlaylistBean> mCuratedPlaylist = new ArrayList<>();

    /**
     * Parses the bundled JSON array in NewCuratedPlaylist.CURATED_DATA into beans for
     * CuratedHolder. Each element needs name, playlistId, thumbnail and description. A missing key
     * throws JSONException, which ends the loop and keeps only the beans added before it.
     */
    private void initLocalCuratedPlaylist() {
        String content = NewCuratedPlaylist.CURATED_DATA;
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String name = obj.getString("name");
                String playlistId = obj.getString("playlistId");
                String thumbnail = obj.getString("thumbnail");
                String description = obj.getString("description");
                PlaylistBean bean = new PlaylistBean();
                bean.setTitle(name);
                bean.setId(playlistId);
                bean.setDescription(description);
                bean.setThumbnail(thumbnail);
                bean.setType("base_top_data");
                mCuratedPlaylist.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.new_fragment_top, container, false);
        // Binding comes first because initData and startLoadData both touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so FBEvent reaches countryNotice only while
        // this view exists.
        EventBus.getDefault().register(this);

        initData();
        initLocalCuratedPlaylist();
        // An isFromFacebook user with no country yet is prompted first; each closing path of the
        // dialogs then calls startLoadData itself.
        if(SuperSp.isFromFacebook(getContext())){
            if(SuperSp.isCountrySet()){
                startLoadData();
            }else{
//ask country
                showToastDialog();
            }
        }else{
            startLoadData();
        }



        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countryNotice(FBEvent event){
        if(SuperSp.isFromFacebook(getContext())){
            if(  !SuperSp.isCountrySet()){
                showToastDialog();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so the next resume does not reload again unless the
        // country changes once more. While a load runs the flag is kept for a later resume.
        if(SuperSp.isUserCountryChange() && !isLoading){
            SuperSp.setUserCountryChange(false);
            isForceLoad=true;
            startLoadData();
        }
    }

    /**
     * Shows the spinner and hides the list, then picks the source. isFromFacebook users go to the
     * cache or reqCountry, and all other users go straight to loadNormalUserView.
     */
    private void startLoadData() {
        if(isLoading){
            return;
        }
        isLoading=true;
        mLoadingView.setVisibility(View.VISIBLE);
        mRvContent.setVisibility(View.GONE);
        if(SuperSp.isFromFacebook(getContext())){
            // A forced load is consumed here and goes to the network without looking at the cache.
            if(isForceLoad){
                isForceLoad=false;
                reqCountry();
                return;
            }
            if(SuperSp.getTopCache()==null){
                reqCountry();

            }else {

// The cache is used only when it was stored for the currently selected country; a cache stored
// under a different code falls through to reqCountry.
if(SuperSp.getCacheCode().equals(SuperSp.getCountryCode())){
    try {
        Gson gson=new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        TopCountry topCountry=            gson.fromJson(SuperSp.getTopCache(),new TypeToken<TopCountry>(){}.getType());
        // A cache counts as usable only with at least one top song; otherwise, or if parsing
        // throws, the chart is fetched again.
        if(topCountry!=null&&topCountry.getTop_songs_list()!=null&&topCountry.getTop_songs_list().size()>0){
            // Stored in DataModule because loadFbUserView reads the chart from there, not from
            // this local.
            DataModule.setTopCountry(topCountry);
            loadFbUserView();
        }else {
            reqCountry();
        }
    }catch (Exception e){
        reqCountry();
    }
}else {
    reqCountry();
}


            }


        }else {

            loadNormalUserView();
        }
    }
    /**
     * Cannot be cancelled, so the user must press one of the two buttons. Confirm opens the
     * country picker. Cancel starts the load with whatever country code SuperSp already holds and
     * calls SuperSp.setCountrySuccess.
     */
    private void showToastDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.select_country);
        builder.content(R.string.country_content);
        builder.positiveText(R.string.dialog_confirm);
        builder.negativeText(R.string.dialog_cancel);
        builder.cancelable(false);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                showCountryDialog();
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                startLoadData();
                SuperSp.setCountrySuccess();
            }
        });

        builder.show();

    }

    /**
     * Picking a country stores its code in lower case. Closing the dialog, with or without a pick,
     * starts the load and calls SuperSp.setCountrySuccess.
     */
    private void showCountryDialog() {

        CountryPicker.Builder builder = new CountryPicker.Builder();
        builder.with(getActivity());
        builder.listener(new OnCountryPickerListener() {
            @Override
            public void onSelectCountry(Country country) {
                SuperSp.saveCountryCode( country.getCode().toLowerCase());
                SuperSp.setCountrySuccess();
            }
        });
        builder.canSearch(true);
        builder.sortBy(CountryPicker.SORT_BY_NAME);
        countryPicker = builder.build();
        Dialog dialog = countryPicker.showDialog(getActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                startLoadData();
                SuperSp.setCountrySuccess();
            }
        });
        dialog.show();
    }

    /**
     * Ends a load with the four fixed top lists plus the curated and genres rows. It records the
     * refresh time, so the 12-hour pull-to-refresh check counts from now.
     */
    private void loadNormalUserView() {
        isLoading=false;
        // Also called from network callbacks, as loadFbUserView is.
        if(mSwipeLayout==null){
            return;
        }
        mSwipeLayout.setRefreshing(false);
        mLoadingView.setVisibility(View.GONE);
        mRvContent.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on each call, so a reload rebuilds the whole
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(layoutManager);

        BaseAdapter simpleListAdapter = new BaseAdapter();
        mRvContent.setAdapter(simpleListAdapter);
        SuperSp.setLastRefreshTime(getContext(),System.currentTimeMillis());
    }

    private void loadFbUserView() {
        // Called from network callbacks that may finish after the fragment's view is destroyed
        // and unbound. Touching views then would fail, so only the load ends and the next view
        // loads again.
        isLoading=false;
        if(mSwipeLayout==null){
            return;
        }
        mSwipeLayout.setRefreshing(false);
        mLoadingView.setVisibility(View.GONE);
        mRvContent.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(layoutManager);

        mTopCountry = DataModule.getTopCountry();

        List<MusicBean> top_songs_list = mTopCountry.getTop_songs_list();
        List<MusicBean> top_mv_list = mTopCountry.getTop_mv_list();
        List<MusicBean> trending_mv_list = mTopCountry.getTrending_mv_list();
        List<ArtistBean> artist_list = mTopCountry.getArtist_list();
        // count becomes the number of non-empty lists. Each list takes the next position in the
        // order songs, music videos, trending, artists. With an empty music video list the map is
        // 0 songs, 1 trending, 2 artists, and count is 3.
        int count=0;
        if(top_songs_list!=null&&top_songs_list.size()!=0){
            mStringMap.put(count,"top_songs_list");
            count++;
        }
        if(top_mv_list!=null&&top_mv_list.size()!=0){
            mStringMap.put(count,"top_mv_list");
            count++;
        }
        if(trending_mv_list!=null&&trending_mv_list.size()!=0){
            mStringMap.put(count,"trending_mv_list");
            count++;
        }

        if(artist_list!=null&&artist_list.size()!=0){
            mStringMap.put(count,"artist_list");
            count++;
        }

        // SimpleListAdapter adds the curated and genres rows after these count cards.
        SimpleListAdapter simpleListAdapter = new SimpleListAdapter(getContext(), count);
        mRvContent.setAdapter(simpleListAdapter);

    }

/**
 * Rewrites a thumbnail URL to a larger size. Either small size token becomes w720-h405-p-l90-rj
 * and the URL is kept. Any other URL is cut before its last '=', so x=s120 becomes x. With no '=',
 * substring throws, the catch swallows it and the URL comes back unchanged. A null input also ends
 * in the catch and returns null.
 */
private String processThumbnail(String thumbnail) {
    if(thumbnail!=null){
        if (thumbnail.contains("w64-h36-p-l90-rj")) {
            thumbnail = thumbnail.replace("w64-h36-p-l90-rj", "w720-h405-p-l90-rj");
        }
        if (thumbnail.contains("w64-h36-l90-rj")) {
            thumbnail = thumbnail.replace("w64-h36-l90-rj", "w720-h405-p-l90-rj");
        }
    }

    try {
        if (!thumbnail.contains("w720-h405-p-l90-rj")) {
            thumbnail = thumbnail.substring(0, thumbnail.lastIndexOf("="));
        }
    }catch (Exception e){
    }

    return thumbnail;
}
    /**
     * Fetches the chart for the stored country. The refresh time is stamped before the request, so
     * a failed fetch still counts toward the 12-hour pull-to-refresh limit.
     */
    private void reqCountry() {
        SuperSp.setLastRefreshTime(getContext(),System.currentTimeMillis());
        // CountryUtil maps the lowercased stored code. A result of global selects the body with no
        // country, and any other code is appended to chart_params_id after an encoded colon.
        final String country_code = CountryUtil.getCountryCode(SuperSp.getCountryCode().toLowerCase());
        String referreUrl = "https://charts.youtube.com/" + country_code;

        String content = "global".equals(country_code) ? "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0\"}"
                : "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0%3A" + country_code + "\"}";


        MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, content);
        Headers.Builder builder = new Headers.Builder();
        builder.add("Host", "charts.youtube.com");
        builder.add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0");
        // The Referer is built from the same country code as the body.
        builder.add("Referer", referreUrl);
        builder.add("Content-Type", "application/json");
        builder.add("Cookie", "GPS=1; YSC=YOUR_YSC; PREF=f1=50000000; VISITOR_INFO1_LIVE=YOUR_VISITOR_ID; _ga=YOUR_GA_ID; _gid=YOUR_GID; _gat=1");
        Headers headers = builder.build();

        // A new client is made on each call. enqueue runs the request off the main thread and
        // invokes the callback on a worker thread, hence the runOnUiThread hops below.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder urlBuilder = new Request.Builder();
        urlBuilder.url(Constants.CHARTS_API);
        urlBuilder.method("POST", body);
        urlBuilder.headers(headers);

        Request request = urlBuilder.build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request falls back to the fixed top lists, as an unreadable reply does.
                if(isAdded()){
                    // isAdded guards getActivity, which returns null once the fragment is
                    // detached; when not added, nothing is posted.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadNormalUserView();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread before switching threads, since reading it
                // is blocking network I/O.
                final String data = response.body().string();

                if(isAdded()){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Parsing runs on the main thread. The list passed to success is
                                // ignored: loadFbUserView reads whatever DataModule.getTopCountry
                                // holds at that point. Any exception from parsing falls back to
                                // the fixed lists.
                                TopChartsUtil.parseTopChartsData(data, country_code, getContext(), new DataListener() {
                                    @Override
                                    public void success(List<ArtistBean> artistBeans) {
                                        loadFbUserView();
                                    }
                                });
                            } catch (Exception e) {
                                loadNormalUserView();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the late network callbacks test. The unregister is
        // wrapped so an exception from it is only logged and does not leave the lifecycle call.
        unbinder.unbind();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out mCount chart cards, then one curated row and one genres row, choosing the layout
     * from the view type. Only chart cards are bound per position; the other two rows fill
     * themselves in their holders' constructors.
     */
    private class SimpleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private int mCount;

        private int TYPE_ITEM = 90;
        private int TYPE_CURATED_ITEM = 99;
        private int TYPE_GENRES_ITEM = 88;

        public SimpleListAdapter(Context context, int count) {
            mContext = context;
            mCount = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if (i == TYPE_ITEM) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.card_big_item, viewGroup, false);
                return new SimpleHolder(inflate);
            } else if (i == TYPE_CURATED_ITEM) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.new_curated_view, viewGroup, false);
                return new CuratedHolder(inflate);
            } else {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.genres_view, viewGroup, false);
                return new GenresHolder(inflate);

            }


        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof SimpleHolder) {
                ((SimpleHolder) viewHolder).bindView(i);
            }
        }

        @Override
        public int getItemCount() {
            // Two extra rows: with mCount 3, positions 0 to 2 are cards, 3 is curated and 4 is
            // genres.
            return mCount + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mCount) {
                return TYPE_ITEM;
            } else if (position == mCount) {
                return TYPE_CURATED_ITEM;
            } else {
                return TYPE_GENRES_ITEM;
            }

        }
    }

    /**
     * top lists
     * curated playlists
     * genres
     */
    private class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private int TYPE_ITEM = 90;
        private int TYPE_CURATED_ITEM = 99;
        private int TYPE_GENRES_ITEM = 88;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if (i == TYPE_ITEM) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.card_big_item, viewGroup, false);
                return new BaseHolder(inflate);
            } else if (i == TYPE_CURATED_ITEM) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.new_curated_view, viewGroup, false);
                return new CuratedHolder(inflate);
            } else {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.genres_view, viewGroup, false);
                return new GenresHolder(inflate);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof BaseHolder) {
                ((BaseHolder) viewHolder).bindData(i);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at 6, matching getItemViewType: positions 0 to 3 are the four top lists, 4 is
            // the curated row and 5 is the genres row.
            return 6;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < 4) {
                return TYPE_ITEM;
            } else if (position == 4) {
                return TYPE_CURATED_ITEM;
            } else {
                return TYPE_GENRES_ITEM;
            }
        }


        class BaseHolder extends RecyclerView.ViewHolder {

            TextView mTitle;
            ImageView mCover;
            /**
             * Holds the last bound position, so a click opens the matching bean in mTopList; it
             * changes whenever the holder is rebound.
             */
            int current;

            public BaseHolder(@NonNull View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.tv_title);
                mCover = itemView.findViewById(R.id.iv_cover);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopListActivity.actionStart(getContext(), mTopList.get(current));
                        // An interstitial is shown only when AdUtil.getRandomBoolean(100) returns
                        // true.
                        if (AdUtil.getRandomBoolean(100)) {
                            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitialNow();
                        }
                    }
                });

            }

            private void bindData(int i) {
                current = i;
                mTitle.setText(topTitles[i]);
                ImageUtil.loadImageFromAsset(getContext()
                        , topImages[i]
                        , mCover);
            }
        }
    }

    /**
     * Shows the first entry of one chart list. The update-time line is set once in the constructor
     * from mTopCountry, so that field must already be set when the adapter is attached.
     */
    private class SimpleHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        ImageView mCover;

        TextView mDescription;

        TextView mDescription2;

        TextView mDescription0;
        String itemName;

        public SimpleHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mCover = itemView.findViewById(R.id.iv_cover);
            mDescription = itemView.findViewById(R.id.tv_description);
            mDescription2 = itemView.findViewById(R.id.tv_description2);
            mDescription0 = itemView.findViewById(R.id.tv_description0);
            mDescription0.setText( getResources().getText(R.string.week_update)+":"+mTopCountry.getUpdate_time());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewTopListActivity.actionStart(itemName,getContext());
                    if (AdUtil.getRandomBoolean(100)) {
                        AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitialNow();
                    }
                }
            });
        }

        void bindView(int position) {
            // The key comes from mStringMap, so the matching list was non-empty when
            // loadFbUserView built the map, and get(0) finds an element.
            itemName = mStringMap.get(position);
            if ("top_songs_list".equals(itemName)) {
                mTitle.setText(R.string.top_songs);
                MusicBean musicBean = mTopCountry.getTop_songs_list().get(0);
                String thumbnail = musicBean.getThumbnails();
                String processThumbnail = processThumbnail(thumbnail);
                mDescription.setText(musicBean.getTitle());
                mDescription2.setText(musicBean.getChannelTitle());
                // An empty or null processed URL falls back to the bundled image at the same index
                // as this chart.
                if (TextUtils.isEmpty(processThumbnail)) {
                    ImageUtil.loadImageFromAsset(getContext()
                            , topImages[0]
                            , mCover);
                } else {
                    ImageUtil.loadImage(getContext(), processThumbnail, mCover);
                }

            }

            if ("top_mv_list".equals(itemName)) {
                mTitle.setText(R.string.top_music_video);

                MusicBean musicBean = mTopCountry.getTop_mv_list().get(0);
                String thumbnail = musicBean.getThumbnails();
                String processThumbnail = processThumbnail(thumbnail);
                mDescription.setText(musicBean.getTitle());
                mDescription2.setText(musicBean.getChannelTitle());
                if (TextUtils.isEmpty(processThumbnail)) {
                    ImageUtil.loadImageFromAsset(getContext()
                            , topImages[1]
                            , mCover);
                } else {
                    ImageUtil.loadImage(getContext(), processThumbnail, mCover);
                }
            }

            if ("trending_mv_list".equals(itemName)) {
                mTitle.setText(R.string.top_trending);
                MusicBean musicBean = mTopCountry.getTrending_mv_list().get(0);
                String thumbnail = musicBean.getThumbnails();
                String processThumbnail = processThumbnail(thumbnail);
                mDescription.setText(musicBean.getTitle());
                mDescription2.setText(musicBean.getChannelTitle());
                if (TextUtils.isEmpty(processThumbnail)) {
                    ImageUtil.loadImageFromAsset(getContext()
                            , topImages[2]
                            , mCover);
                } else {
                    ImageUtil.loadImage(getContext(), processThumbnail, mCover);
                }
            }

            if ("artist_list".equals(itemName)) {
                mTitle.setText(R.string.top_artist);
                ArtistBean artistBean = mTopCountry.getArtist_list().get(0);
                String thumbnail = artistBean.getThumbnail();
                String processThumbnail = processThumbnail(thumbnail);
                mDescription.setText(artistBean.getTitle());
                // The view-count line is set only when a count is present.
                if (!TextUtils.isEmpty(artistBean.getViewCount())) {
                    mDescription2.setText(artistBean.getViewCount() + " views");
                }
                if (TextUtils.isEmpty(processThumbnail)) {
                    ImageUtil.loadImageFromAsset(getContext()
                            , topImages[3]
                            , mCover);
                } else {
                    ImageUtil.loadImage(getContext(), processThumbnail, mCover);
                }
            }

        }
    }

    /**
     * Builds its own two-column grid over mCuratedPlaylist when created, with spacing taken from
     * global_item_margin. The view-all callback is empty, so only item clicks do anything.
     */
    private class CuratedHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public CuratedHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_content);
            NormalItemAdapter normalItemAdapter = new NormalItemAdapter(new IHomeListener() {
                @Override
                public void onPlaylistItemClick(PlaylistBean playlistBean) {
                    TopListActivity.actionStart(getContext(), playlistBean);
                    if (AdUtil.getRandomBoolean(100)) {
                        AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitialNow();
                    }
                }

                @Override
                public void onViewAllClick(String typeName) {

                }
            }, mCuratedPlaylist, getContext());
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getContext().getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
            recyclerView.setAdapter(normalItemAdapter);
            recyclerView.setLayoutManager(layoutManager);
        }

    }

    /**
     * Each new holder downloads the discover JSON from Firebase Storage; getBytes with
     * Long.MAX_VALUE puts no size limit on the download. The list is filled only after a
     * successful parse while the fragment is still added. A failure leaves the section empty.
     */
    private class GenresHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        FirebaseStorage storage;
        StorageReference mJsonRef;
        DiscoverModule mDiscoverModule;
        LinearLayoutManager manager;


        public GenresHolder(@NonNull View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.rv_content);

            manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            storage = FirebaseStorage.getInstance();
            mJsonRef = storage.getReference().child("music/discover/discover_us.json");
            mJsonRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    try {
                        // Decoded as UTF-8. A decoding or Gson error is caught and logged, and
                        // init is then not called.
                        String value = new String(bytes, "UTF-8");
                        Gson gson = new Gson();
                        mDiscoverModule = gson.fromJson(value, new TypeToken<DiscoverModule>() {
                        }.getType());
                        if(isAdded()){
                            init();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {

                }
            });
        }

        /**
         * Routes view-all clicks by section name. Top World and Genres open GenresAllActivity with
         * that name in type_name, Mood opens SpotlightOnViewAllActivity, and Top Charts opens
         * nothing. Every name, matched or not, then goes through the closing interstitial check.
         */
        void init() {
            FeaturedAdapter featuredAdapter = new FeaturedAdapter(getContext(), mDiscoverModule, new IHomeListener() {
                @Override
                public void onViewAllClick(String typeName) {
                    if (typeName.equals("Top World")) {
                        //Top world
                        Intent intent = new Intent(getContext(), GenresAllActivity.class);
                        intent.putExtra("type_name", "Top World");
                        startActivity(intent);
                        if (AdUtil.getRandomBoolean(100)) {
                            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
                        }
                    } else if (typeName.equals("Mood")) {
                        Intent intent = new Intent(getContext(), SpotlightOnViewAllActivity.class);
                        startActivity(intent);
//mood
                        if (AdUtil.getRandomBoolean(100)) {
                            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
                        }
                    } else if (typeName.equals("Top Charts")) {
//Top Charts
                    } else if (typeName.equals("Genres")) {
//Genres
                        Intent intent = new Intent(getContext(), GenresAllActivity.class);
                        intent.putExtra("type_name", "Genres");
                        startActivity(intent);
                    }

                    if (AdUtil.getRandomBoolean(100)) {
                        AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
                    }

                }

                @Override
                public void onPlaylistItemClick(PlaylistBean playlistBean) {
                    TopListActivity.actionStart(getContext(), playlistBean);
                    if (AdUtil.getRandomBoolean(100)) {
                        AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
                    }
                }
            });
            // The manager was built in the constructor but is only attached here, once data has
            // arrived.
            mRecyclerView.setAdapter(featuredAdapter);
            mRecyclerView.setLayoutManager(manager);
        }
    }


}
