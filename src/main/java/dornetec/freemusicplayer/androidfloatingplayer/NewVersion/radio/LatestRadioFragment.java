/*
 * Builds a radio screen with three lists: genre tiles read from radiomap.json and colored at
 * random, a hot-station grid, and a station list. The hot stations come from four JSON pages in
 * Firebase Storage, fetched one after another by callbacks that advance page, and only the fourth
 * page pushes the gathered list into both adapters. The stations also feed the shared
 * PlayerQueueManager queue, and onDestroyView resets page and the list so a new view starts over.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.radio;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.radio.LocalJsonResolutionUtils;
import dornetec.freemusicplayer.androidfloatingplayer.radio.PlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.view.GridSpacingItemDecoration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestRadioFragment extends Fragment {

    RecyclerView rvRadioGenres;
    TextView tvRadioRefresh;
    RecyclerView rvRadioHot;
    RecyclerView rvRadioList;
    RelativeLayout rlRadioHotTitle;
    ProgressBar progressBar;
    TextView tvLoadFailed;
    Unbinder unbinder;

    RadioHotAdapter radioHotAdapter;
    private RadioListAdapter radioListAdapter;
    /**
     * Gathers stations across all four pages; it is only cleared in onDestroyView, so every page
     * appends to it.
     */
    List<MusicBean> musicHotList = new ArrayList<>();
    List<Map<String, Object>> musicList;
    private int page = 1;

    public static LatestRadioFragment newInstance() {
        return new LatestRadioFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_radio, container, false);
        // Binding must come first because each setup call below uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        setRvRadioGenres();
        // The first request starts here, before radioListAdapter exists; storage listeners run
        // later on the main thread, so the next line has created it by the time page 4 arrives.
        setRvRadioHot();
        setRvRadioList();
        return view;
    }

    public void onViewClicked() {
        // Re-sends the stations gathered so far to the hot adapter without fetching again.
        radioHotAdapter.setData(musicHotList);
    }

    public void onFailedClicked() {
        tvLoadFailed.setVisibility(View.GONE);
        // Stations from pages loaded before the failure stay in musicHotList, and the chain goes
        // on from the current page up to page 4.
        getHotData();
    }

    private void setRvRadioGenres() {
        getLocalJson();
        setColors();
        rvRadioGenres.setAdapter(new RadioGenresAdappter(musicList));
    }

    /**
     * 获取本地json
     */
    void getLocalJson() {
        // The list is created before parsing, so a parse failure leaves it empty or partial but
        // never null.
        musicList = new ArrayList<>();
        String radioMapJson = LocalJsonResolutionUtils.getJson(getActivity(), "radiomap.json");
        try {
            JSONArray array = new JSONArray(radioMapJson);
            for (int i = 0; i < array.length(); i++) {
                Map<String, Object> maptemp = new HashMap<>();
                JSONObject jsonOb = array.getJSONObject(i);
                if (jsonOb != null) {
                    String title = jsonOb.optString("title");
                    int id = jsonOb.optInt("playlistId");
                    maptemp.put("title", title);
                    maptemp.put("id", id);
                }
                // The map is added even when no keys were put, so musicList gets one entry per
                // array element.
                musicList.add(maptemp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置随机颜色
     */
    public void setColors() {
        // 随机选择 mdcolor_2 ~ mdcolor_9 中的一组
        int color_md = new Random().nextInt(9);
        // nextInt(9) gives 0 to 8; the modulo turns 8 into 0, so the result is 2 to 9, with 2
        // reached from both 0 and 8 (5 gives 7).
        color_md = (color_md % 8) + 2;
        for (int i = 0; i < musicList.size(); i++) {
            // The group is fixed for the whole pass, but getMatColor draws a fresh random shade
            // from it for each genre.
            int mdcolor = getMatColor("" + color_md);
            Map<String, Object> map = musicList.get(i);
            map.put("color", mdcolor);
            musicList.set(i, map);
        }
    }

    private int getMatColor(String typeColor) {
        int returnColor = Color.BLACK;
        // Finds the array resource mdcolor_ plus the group by name; 0 means no such array, and
        // black is returned.
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", FacebookSdk.getApplicationContext().getPackageName());
        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            // Math.random is below 1, so with 10 colors the index is 0 to 9.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.BLACK);
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * 设置热门电台
     */
    public void setRvRadioHot() {
        radioHotAdapter = new RadioHotAdapter();
        rvRadioHot.setAdapter(radioHotAdapter);
        rvRadioHot.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.home_item_margin_new), true));
        getHotData();
    }

    private void getHotData() {
        // The spinner stays up across all four requests and is hidden only by page 4 or a failure.
        progressBar.setVisibility(View.VISIBLE);
        storage = FirebaseStorage.getInstance(); // 获取 FirebaseStorage 实例
        // Page 1 gives top 40&charts/top 40&charts_1.json under radiodb, and page 4 gives _4.json.
        String urlPath = "radiodb/top 40&charts/top 40&charts_" + page + ".json";
        mJsonRef = storage.getReference().child(urlPath);
        mJsonRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // With the view gone the chain stops here; the next view starts it again.
                if (getView() == null) return;
                try {
                    JSONObject result = new JSONObject(new String(bytes, "UTF-8"));
                    JSONObject data = result.getJSONObject("data");
                    JSONArray radiolist = data.getJSONArray("radiolist");
                    for (int z = 0; z < radiolist.length(); z++) {
                        JSONObject station = radiolist.getJSONObject(z);
                        // Only the first stream URL of each station is kept, stored as the bean's
                        // video id.
                        String videoId = station.getJSONArray("stream").getString(0);
                        String thumbnails = station.getString("logo300x300"); // 电台图片
                        String title = station.getString("radio_name");
                        String channelTitle = station.getString("genres");
                        MusicBean musicBean = new MusicBean();
                        musicBean.setVideoId(videoId);
                        musicBean.setTitle(title);
                        musicBean.setThumbnails(thumbnails);
                        musicBean.setChannelTitle(channelTitle);
                        musicHotList.add(musicBean);
                        if (page == 1) {
                            // On page 1 the queue is cleared for each station and the whole list
                            // is set after the loop; later pages append each station to the queue
                            // instead.
                            PlayerQueueManager.getPlayerQueueManager().clearMusicBeanList();
                        } else {
                            PlayerQueueManager.getPlayerQueueManager().updateMusicBeanList(musicBean);
                        }

                    }
                    if (musicHotList != null) {
                        if (page == 1)
                            PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(musicHotList);
                        // Only the last page fills the adapters, so nothing is shown until all
                        // four pages have loaded.
                        if (page == 4) {
                            progressBar.setVisibility(View.GONE);
                            rlRadioHotTitle.setVisibility(View.VISIBLE);
                            radioHotAdapter.setData(musicHotList);  //加载热门推荐
                            radioListAdapter.updateData(musicHotList); //加载电台列表
                        }
                    }
                    // Each request starts from the previous success, so a page is never fetched
                    // before the one before it has been parsed.
                    if (page < 4) {
                        // 继续加载下一页，共 4 页
                        page++;
                        getHotData();
                    }
                } catch (Exception e) {
                    // A parse error is only printed: page is not advanced, the spinner stays and
                    // the failure text is not shown.
                    e.printStackTrace();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (getView() == null) return;
                // Any failed page shows the failure text, whose retry requests that page again.
                progressBar.setVisibility(View.GONE);
                tvLoadFailed.setVisibility(View.VISIBLE);
            }
        });
    }

    private StorageReference mJsonRef;
    private FirebaseStorage storage;

    /**
     * 设置电台列表
     */
    public void setRvRadioList() {
        radioListAdapter = new RadioListAdapter();
        rvRadioList.setAdapter(radioListAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the storage callbacks check getView before
        // touching them.
        unbinder.unbind();
        // A view made again (e.g. from the back stack) loads the four pages afresh.
        page = 1;
        musicHotList.clear();
    }
}
