/*
 * Has two entry points, a saved Folder or a PlaylistBean, and picks one by which extra is present.
 * Both go through showList, which builds the track-list screen and returns a ListAdapter. A
 * folder's tracks are set at once from DBHelper. A playlist's adapter is passed to
 * YouTubeApi.playlistItems as the listener whose onResult fills it. NewArtistListActivity and
 * NewTopListActivity reuse showList and ListAdapter the same way.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.LoadState;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.MusicListAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.listener.PlayMusicListener;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.PlaylistBean;
import dornetec.freemusicplayer.androidfloatingplayer.util.YouTubeApi;

/**
 * The tracks of a YouTube playlist (fetched by its id) or of a saved folder.
 */
public class TopListActivity extends BaseActivity {
    /**
     * Shared by the adapter and PlayMusicListener; it is refilled in place and never replaced.
     */
    private final List<MusicBean> mMusicList = new ArrayList<>();

    public static void actionStart(Context context, PlaylistBean playlistBean) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra("playlist", playlistBean);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra("folder", folder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Folder folder = getIntent().getParcelableExtra("folder");
        // The folder extra is checked first. An intent without it must carry a "playlist" extra,
        // because playlistBean is used unchecked.
        if (folder != null) {
            showList(this, folder.getFolder_name(), mMusicList).setData(DBHelper.getVideoByFolder(folder));
        } else {
            PlaylistBean playlistBean = (PlaylistBean) getIntent().getSerializableExtra("playlist");
            YouTubeApi.playlistItems(playlistBean.getId(), showList(this, playlistBean.getTitle(), mMusicList));
        }
    }

    /**
     * Shows the track-list screen with the given title; the returned adapter fills it. A tap plays from
     * the list, "more" opens the track sheet.
     */
    static ListAdapter showList(BaseActivity activity, String title, List<MusicBean> list) {
        // Replaces the activity's content view, so callers need no layout of their own. That
        // layout must hold toolbar and rv_content.
        activity.setContentView(R.layout.activity_top_list);
        ((Toolbar) activity.findViewById(R.id.toolbar)).setTitle(title);
        RecyclerView recyclerView = activity.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The listener and the adapter get the same list, so the listener always sees the rows on
        // screen.
        ListAdapter adapter = new ListAdapter(new PlayMusicListener(activity, list), list);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * The shared track adapter over one list, which it refills when a result arrives.
     */
    static class ListAdapter extends MusicListAdapter implements YouTubeApi.Listener {
        private final List<MusicBean> mList;

        ListAdapter(PlayMusicListener listener, List<MusicBean> list) {
            super(listener);
            mList = list;
        }

        @Override
        public void setData(List<MusicBean> data) {
            // Skipping the copy when data is mList itself matters: clearing first would empty both
            // lists and then add nothing.
            if (data != mList) {
                mList.clear();
                mList.addAll(data);
            }
            super.setData(mList);
            // Whatever arrives, even an empty list, ends with the NO_RESULT load state.
            setLoadState(LoadState.NO_RESULT);
        }

        @Override
        public void onResult(List<MusicBean> list) {
            // YouTubeApi results take the same path as local data.
            setData(list);
        }
    }
}
