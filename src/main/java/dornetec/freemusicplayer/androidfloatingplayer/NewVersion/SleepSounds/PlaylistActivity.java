/*
 * Shows one category of sleep sounds as a vertical list, under a banner image and a description
 * taken from the category's first sound. actionStart packs the MusicType and the title into the
 * intent. onCreate reads them back after ButterKnife has filled the view fields. A row tap opens
 * PlayingActivity for that sound, and the Up button finishes the activity.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.adapter.MusicItemListAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.adapter.MusicTypeAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.MusicType;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.SleepMusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.BaseActivity;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

public class PlaylistActivity extends BaseActivity {
    /**
     * These keys are shared by actionStart, which writes the extras, and onCreate, which reads
     * them; both must use the same strings.
     */
    private static final String ARG_MUSIC_TYPE = "ARG_MUSIC_TYPE";
    private static final String ARG_TITLE = "ARG_TITLE";

    TextView mTvDescription;
    ImageView mIvBackground;
    Toolbar mToolBar;
    RelativeLayout llDes;
    RecyclerView mRvList;

    MusicType mMusicType;
    String mTitle;

    /**
     * The MusicType is stored as a Parcelable extra, and onCreate reads it back with
     * getParcelableExtra.
     */
    public static void actionStart(Context context, MusicType musicType, String title) {
        Intent intent = new Intent(context, PlaylistActivity.class);
        intent.putExtra(ARG_MUSIC_TYPE, musicType);
        intent.putExtra(ARG_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sleep_activity_playlist);
        // Binding fills mToolBar, mIvBackground, mTvDescription and mRvList, so it must come
        // before any of them is used below.
        ButterKnife.bind(this);

        // If the activity is started without this extra, mMusicType is null and the call to
        // getMusicBeanList below throws.
        mMusicType = getIntent().getParcelableExtra(ARG_MUSIC_TYPE);
        mTitle = getIntent().getStringExtra(ARG_TITLE);
        mToolBar.setTitle(mTitle);
        setSupportActionBar(mToolBar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so these
        // two calls depend on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The banner and description come from the first sound in the category. An empty sound
        // list makes get(0) throw and stops onCreate.
        SleepMusicBean musicBean = mMusicType.getMusicBeanList().get(0);
        ImageUtil.loadImageSleep(this, musicBean.getBannerUrl(), mIvBackground);

        mTvDescription.setText(musicBean.getDescription());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A row tap opens the player with that sound. This adapter never calls viewAllClick.
        MusicItemListAdapter adapter = new MusicItemListAdapter(this, new MusicTypeAdapter.MusicTypeListener() {
            @Override
            public void itemClick(SleepMusicBean musicBean) {
                PlayingActivity.actionStart(PlaylistActivity.this, musicBean);
            }

            @Override
            public void viewAllClick(MusicType musicType, String title) {

            }
        }, mMusicType);
        // The list needs both a layout manager and an adapter before it shows any rows.
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.setAdapter(adapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            // Up closes this screen, which returns to whichever screen started it; super still
            // gets the item afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
