/*
 * Takes an ArtistBean from the intent and builds the shared track-list screen through
 * TopListActivity.showList. It then hands the returned adapter to YouTubeApi as the listener that
 * fills mMusicList.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.module.ArtistBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.util.YouTubeApi;

/**
 * An artist's videos from the YouTube Data API: searched by channel id when the artist has one, by name
 * otherwise.
 */
public class NewArtistListActivity extends BaseActivity {
    /**
     * The list that the adapter and its play listener share; it stays empty until a result reaches
     * the adapter.
     */
    private final List<MusicBean> mMusicList = new ArrayList<>();

    public static void actionStart(ArtistBean artistBean, Context context) {
        Intent intent = new Intent(context, NewArtistListActivity.class);
        intent.putExtra("artist", artistBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArtistBean artist = (ArtistBean) getIntent().getSerializableExtra("artist");
        TopListActivity.ListAdapter adapter = TopListActivity.showList(this, artist.getTitle(), mMusicList);
        // TextUtils.isEmpty treats both null and "" as no id, so either one falls back to the
        // search by name.
        if (TextUtils.isEmpty(artist.getId())) {
            YouTubeApi.search(artist.getTitle(), adapter);
        } else {
            YouTubeApi.searchChannel(artist.getId(), adapter);
        }
    }
}
