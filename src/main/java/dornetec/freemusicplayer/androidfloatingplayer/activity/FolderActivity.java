/*
 * Starts from a Folder parcel passed by actionStart, loads its tracks from DBHelper into
 * mMusicBeans and shows them through MusicListAdapter. One list object is shared by the adapter,
 * the PlayMusicListener and, for the Radio folder, the radio queue. That is why loadMusic refills
 * it in place rather than replacing it. A delete in BottomMoreDialog calls back onDeleteSuccess,
 * which reloads from the database.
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
import dornetec.freemusicplayer.androidfloatingplayer.dialog.BottomMoreDialog;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.radio.PlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.radio.RadioPlaying;

/**
 * The tracks of one local folder. A tap plays the folder as the queue (the Radio folder's stations
 * play as radio); "More" opens the track sheet with the delete row, and a delete reloads the list.
 */
public class FolderActivity extends BaseActivity implements BottomMoreDialog.Listener {
    private static final String ARG_FOLDER = "ARG_FOLDER";

    private Folder mFolder;
    /**
     * Shared with the listener and the queue, so keep this reference fixed and change only its
     * contents.
     */
    private final List<MusicBean> mMusicBeans = new ArrayList<>();
    private MusicListAdapter mAdapter;

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, FolderActivity.class);
        intent.putExtra(ARG_FOLDER, folder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        // The extra must be present, since every later step reads mFolder without a null check.
        mFolder = getIntent().getParcelableExtra(ARG_FOLDER);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mFolder.getFolder_name());
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so the action bar exists; the up arrow ends in
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdapter = new MusicListAdapter(new PlayMusicListener(this, mMusicBeans) {
            @Override
            public void onItemClick(MusicBean musicBean) {
                // Saved stations play as radio, with the folder's stations as the radio queue.
                if (mFolder.getFolder_name().equals("Radio")) {
                    PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(mMusicBeans);
                    RadioPlaying.actionStart(FolderActivity.this, musicBean);
                } else {
                    // Every other folder gets PlayMusicListener's own handling; this includes a
                    // folder named "radio" in other letter case, since equals is case-sensitive.
                    super.onItemClick(musicBean);
                }
            }

            @Override
            public void onMoreItemClick(MusicBean musicBean) {
                BottomMoreDialog.newInstance(musicBean, true, mFolder).show(getSupportFragmentManager(), "more");
            }
        });
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(mAdapter);
        // Set once before the first load; loadMusic never changes the load state.
        mAdapter.setLoadState(LoadState.NO_RESULT);
        loadMusic();
    }

    private void loadMusic() {
        mMusicBeans.clear();
        // The list is cleared first, so a reload after a delete does not duplicate rows.
        mMusicBeans.addAll(DBHelper.getVideoByFolder(mFolder));
        mAdapter.setData(mMusicBeans);
    }

    @Override
    public void onDeleteSuccess() {
        loadMusic();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
