/*
 * Shows the now-playing screen for one radio station and passes play, pause and station changes to
 * the shared PlayerQueueManager, and on to playback through EventBus events and RadioService. The
 * station comes from the "MUSIC_BEAN" extra or, if that is absent, from the queue's current item.
 * initData sets the favourite and play/pause icons, then calls setCurrentMusic and starts
 * RadioService when it returns false; otherwise, or with a "HOME" action, it only syncs the icons.
 * Main-thread EventBus subscribers update the spinner and icons when playback starts, pauses,
 * resumes or stops, and the activity stays registered from onCreate until onDestroy.
 */
package dornetec.freemusicplayer.androidfloatingplayer.radio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import java.io.IOException;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddRadioEvent;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobConfig;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobInterstitialSingleton;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobNative;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AmListener;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdUtil;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.MusicStartEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.NotificationPauseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.NotificationPlayEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.PauseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.PlayingEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.RadioStopEvent;
import dornetec.freemusicplayer.androidfloatingplayer.util.BitmapUtils;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;
import dornetec.freemusicplayer.androidfloatingplayer.view.StatusBarView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioPlaying extends AppCompatActivity {
    Context mContext;
    int width = 0;
    Toolbar toolbar;
    ImageView ivPrevious;
    ImageView ivNext;
    ImageView mBtnFavourite;
    StatusBarView status;
    ProgressBar progressbar;
    TextView tvTitle;
    ImageView ivLogo;
    ImageView ivPlayPause;
    LinearLayout llBg;
    PlayerQueueManager mPlayerQueueManager;
    MusicBean mMusicBean;

    LinearLayout mAdContainer;
    AdmobNative mAdmobNative;

    /**
     * Does nothing for a null bean; FLAG_ACTIVITY_NEW_TASK is needed because callers may pass a
     * non-activity context, such as the application context used by RadioListActivity's rows.
     */
    public static void actionStart(Context context, MusicBean musicBean) {
        if (musicBean != null) {
            Intent intent = new Intent(context, RadioPlaying.class);
            intent.putExtra("MUSIC_BEAN", musicBean);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_playing);
        // Views are bound first, because setToolbar, initData and the EventBus handlers all use
        // them.
        ButterKnife.bind(this);
        mContext = this;
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only run
        // while this activity exists.
        EventBus.getDefault().register(this);
        mPlayerQueueManager = PlayerQueueManager.getPlayerQueueManager();
        mMusicBean = getIntent().getParcelableExtra("MUSIC_BEAN");
        if (mMusicBean == null) {
            // mMusicBean must be non-null after this fallback, because setToolbar reads its title
            // and thumbnail.
            mMusicBean = mPlayerQueueManager.getCurrentMusic();
        }
        setToolbar(mMusicBean.getTitle());
        initData();
        loadAdS();
    }

    private void loadAdS() {
        mAdmobNative = new AdmobNative();
        // Loads a native ad into mAdContainer with the radio ad unit; the listener callbacks are
        // empty, so the outcome of the load does not change this screen.
        mAdmobNative.load(this, AdmobConfig.getAdNativeRadio(), mAdContainer, R.layout.admob_native_bottom, new AmListener() {
            @Override
            public void success() {

            }

            @Override
            public void failed() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    private void initData() {
        if (mMusicBean != null) {
            // The heart icon shows whether DBHelper has this station saved as a favourite radio.
            if (DBHelper.isFavoriteRadio(mMusicBean)) {
                mBtnFavourite.setImageResource(R.drawable.ic_favorite);
            } else {
                mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
            }
        } else {
            mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
        }

        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared playing flag first, then the icon, then posts PauseEvent or
                // PlayingEvent for the playback side.
                if (mPlayerQueueManager.isPlaying()) {
                    mPlayerQueueManager.setPlaying(false);
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                    EventBus.getDefault().post(new PauseEvent());
                } else {
                    mPlayerQueueManager.setPlaying(true);
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                    EventBus.getDefault().post(new PlayingEvent());
                }
            }
        });

        mBtnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMusicBean != null) {
                    if (DBHelper.isFavoriteRadio(mMusicBean)) {
                        DBHelper.deleteFromRadio(mMusicBean);
                        mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
                    } else {
                        DBHelper.saveToRadio(mMusicBean);
                        mBtnFavourite.setImageResource(R.drawable.ic_favorite);
                    }
                    // AddRadioEvent is posted after both adding and removing a favourite.
                    EventBus.getDefault().post(new AddRadioEvent());
                }
            }
        });

        // With a "HOME" action the spinner is hidden, the icon follows the queue's playing flag,
        // RadioService is not started, and mMusicBean becomes the queue's current item; any other
        // non-null action does nothing here.
        if (getIntent().getAction() != null) {
            if ("HOME".equals(getIntent().getAction())) {
                progressbar.setVisibility(View.GONE);
                if (mPlayerQueueManager.isPlaying()) {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                } else {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                }
                mMusicBean = mPlayerQueueManager.getCurrentMusic();
            }
        } else {
            // When setCurrentMusic returns false, RadioService is started and the spinner stays
            // until a MusicStartEvent arrives; when it returns true, only the spinner and icon are
            // updated.
            if (!mPlayerQueueManager.setCurrentMusic(mMusicBean)) {
                Intent intent = new Intent(RadioPlaying.this, RadioService.class);
                startService(intent);
            } else {
                if (mPlayerQueueManager.isPlaying()) {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                } else {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                }
                progressbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from onCreate and on each station change; it also resets the title text, background
     * and logo from mMusicBean, so that field must be set before the call.
     */
    private void setToolbar(String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.g1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(title);
        // The background is a blurred copy of the thumbnail; ivLogo shows it unblurred.
        loadHttpBitmap(mMusicBean.getThumbnails());

        ImageUtil.loadImage(mContext, mMusicBean.getThumbnails(), ivLogo);
    }

    private void loadHttpBitmap(String url) {
        // Only URLs containing "http" are fetched; otherwise the background is left as it is.
        if (!url.contains("http")) {
            return;
        }
        // The call runs on OkHttp's background thread, and onFailure leaves the background
        // unchanged.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        Bitmap bitmap = BitmapUtils.decodeInputStream(response.body().byteStream());
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Crops the central half of each dimension before blurring; for example a
                        // 300x300 logo gives a 150x150 region starting at (75, 75).
                        int w = width / 2;
                        int h = height / 2;
                        int x = (width - w) / 2;
                        int y = (height - h) / 2;
                        bitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
                        bitmap = BitmapUtils.blur(RadioPlaying.this, bitmap);
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                        // Multiplying by gray darkens the blurred image.
                        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

                        // Skips the update once the activity is finishing, and the background is
                        // only set on the main thread.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    llBg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            llBg.setBackground(drawable);
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                } finally {
                    // The response is closed in every case, including decode errors caught by the
                    // empty catch.
                    response.close();
                }
            }
        });
    }

    /**
     * Playback has started: the start time and playing flag are recorded in the queue, the spinner
     * is hidden and the pause icon is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startPlayingSong(MusicStartEvent event) {
        mPlayerQueueManager.setCurrentStartTime(System.currentTimeMillis());
        mPlayerQueueManager.setPlaying(true);
        progressbar.setVisibility(View.GONE);
        ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void radioStop(RadioStopEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationPause(NotificationPauseEvent event) {
        ivPlayPause.setImageResource(R.drawable.ic_radio_play);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationPlay(NotificationPlayEvent event) {
        ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the next and previous buttons by view id, and any other id does nothing; each change
     * may be followed by an interstitial.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                changeMusic(true);
                if (AdUtil.getRandomBoolean(100)) {
                    AdmobInterstitialSingleton.getInstance(this).showInterstitial();
                }
                break;
            case R.id.iv_previous:
                changeMusic(false);
                if (AdUtil.getRandomBoolean(100)) {
                    AdmobInterstitialSingleton.getInstance(this).showInterstitial();
                }
                break;
        }
    }

    /**
     * Pauses any playback, steps through the shared queue with wrap-around, redraws the screen for
     * the new station and starts RadioService again.
     */
    public void changeMusic(boolean isNext) {
        if (mPlayerQueueManager.isPlaying()) {
            mPlayerQueueManager.setPlaying(false);
            EventBus.getDefault().post(new PauseEvent());
        }
        int curIndex = mPlayerQueueManager.getIndexByBean(mMusicBean);
        int total = mPlayerQueueManager.getSize();
        int nextIndex = 0;
        // A station not found in the queue (-1) goes to index 0, whichever direction was asked
        // for.
        if (curIndex == -1) {
            nextIndex = 0;
        } else {
            if (isNext) {
                // Wraps at both ends: with 5 stations, next from index 4 gives (4+1)%5 = 0, and
                // previous from 0 gives (0-1+5)%5 = 4.
                nextIndex = (curIndex + 1) % total;
            } else {
                nextIndex = (curIndex - 1 + total) % total;
            }
        }
        mMusicBean = mPlayerQueueManager.getBeanByIndex(nextIndex);
        mPlayerQueueManager.setCurrentMusic(mMusicBean);
        if (mMusicBean != null) {
            if (DBHelper.isFavoriteRadio(mMusicBean)) {
                mBtnFavourite.setImageResource(R.drawable.ic_favorite);
            } else {
                mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
            }
        } else {
            mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
        }
        // The spinner stays visible until a MusicStartEvent reports that the new station is
        // playing.
        progressbar.setVisibility(View.VISIBLE);
        setToolbar(mMusicBean.getTitle());
        Intent intent = new Intent(RadioPlaying.this, RadioService.class);
        // RadioService is started on every change, whatever setCurrentMusic returned, unlike in
        // initData.
        startService(intent);
    }
}
