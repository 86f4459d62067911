/*
 * Finds the discover section whose type_name equals getTypeName(), in the module that
 * FeaturedAdapter stored in DataModule. Its playlists are shown in a two-column grid. A tap opens
 * TopListActivity for that playlist, and subclasses choose the section by overriding getTypeName.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.data.DataModule;
import dornetec.freemusicplayer.androidfloatingplayer.home.IHomeListener;
import dornetec.freemusicplayer.androidfloatingplayer.home.NormalItemAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.module.DiscoverModule;
import dornetec.freemusicplayer.androidfloatingplayer.module.PlaylistBean;

/**
 * All playlists of one discover section (extra "type_name"), in a grid; a tap opens the playlist.
 */
public class GenresAllActivity extends BaseActivity implements IHomeListener {

    /**
     * Read from the intent by default. SpotlightOnViewAllActivity returns a fixed name instead,
     * and the value also becomes the toolbar title.
     */
    protected String getTypeName() {
        return getIntent().getStringExtra("type_name");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_list);
        String typeName = getTypeName();
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(typeName);
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        for (DiscoverModule.Section section : DataModule.getDiscoverModule().getSections()) {
            // Every match sets the adapter, so with duplicate names the last section wins. With no
            // match the grid gets no adapter and stays empty.
            if (section.getType_name().equals(typeName)) {
                recyclerView.setAdapter(new NormalItemAdapter(this, section.getPlaylists(), this));
            }
        }
    }

    @Override
    public void onPlaylistItemClick(PlaylistBean playlistBean) {
        TopListActivity.actionStart(this, playlistBean);
    }

    @Override
    public void onViewAllClick(String typeName) {
    }
}
