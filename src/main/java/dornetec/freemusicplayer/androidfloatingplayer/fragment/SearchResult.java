/*
 * Runs one YouTube search for the query stored in the fragment arguments and shows the results in
 * a RecyclerView. The adapter's listener, PlayMusicListener, gets the same mMusicList, so a tap
 * plays from the tracks currently shown. A new search runs every time the view is created.
 */
package dornetec.freemusicplayer.androidfloatingplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.LoadState;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.MusicListAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.listener.PlayMusicListener;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.util.YouTubeApi;

/**
 * The YouTube search results for one query.
 */
public class SearchResult extends Fragment {
    private static final String ARG_KEY = "search_key";
    /**
     * Shared by the adapter and PlayMusicListener, and updated in place so both always see the
     * same tracks.
     */
    private final List<MusicBean> mMusicList = new ArrayList<>();

    /**
     * The query is kept in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static SearchResult newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        SearchResult fragment = new SearchResult();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.fragment_search_result, container, false);
        root.setLayoutManager(new LinearLayoutManager(getContext()));
        MusicListAdapter adapter = new MusicListAdapter(new PlayMusicListener(requireActivity(), mMusicList));
        root.setAdapter(adapter);
        YouTubeApi.search(getArguments().getString(ARG_KEY), list -> {
            // Clears and refills the list rather than replacing it, so the listener built above
            // keeps seeing the current results.
            mMusicList.clear();
            mMusicList.addAll(list);
            adapter.setData(mMusicList);
            // Set after every search, including one that returned tracks.
            adapter.setLoadState(LoadState.NO_RESULT);
        });
        return root;
    }
}
