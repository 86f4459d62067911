/*
 * Runs the sleep-sound playing screen: the chosen sound's banner and title, a play/pause button,
 * and a countdown of the time left before playback is stopped. It is entered either through
 * actionStart with a parcelled SleepMusicBean, or from a notification whose intent action is
 * "notification source"; in that case the current bean comes from the shared
 * SleepPlayerQueueManager. A Handler ticks once a second, lowering mTotal only while the queue
 * manager reports playing, and posts SleepMusicStopEvent when it reaches zero. Play-state changes
 * arrive and leave as EventBus events, so the activity registers in onCreate and must unregister
 * in onDestroy.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.cdfdfsr.reslibrary.View.WheelView;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepMusicStartEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepMusicStopEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepNotificationCloseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepNotificationPauseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepNotificationPlayEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepPauseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepPlayingEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepplayer.PlayerService;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepplayer.SleepPlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.alarm.SleepAlarmTimer;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.SleepMusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.util.SleepStringUtil;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.BaseActivity;
import dornetec.freemusicplayer.androidfloatingplayer.util.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayingActivity extends BaseActivity {

    ImageView mIvBackground;
    TextView mTvTitle;
    ProgressBar mProgressbar;
    /**
     * Milliseconds left on the countdown rather than the overall length; the tick and the timer
     * picker both overwrite it.
     */
    long mTotal; //总时间
    SleepAlarmTimer mSleepAlarmTimer;
    SleepPlayerQueueManager mSleepPlayerQueueManager;
    SleepMusicBean mSleepMusicBean;
    ImageView mIvPlayPause;
    Toolbar mToolBar;
    LinearLayout mLlWheelLayout;
    LinearLayout mLlTimeLayout;
    WheelView mWheelView;
    ImageView mIconSelect;
    TextView mTvTimeCount;
    LinearLayout mLlWheel;
    LinearLayout mAdContainer;

    Handler mHandler;

    List<String> mTimeList=new ArrayList<>();

    /**
     * Does nothing for a null bean; otherwise the bean travels as the MUSIC_BEAN extra that
     * onCreate reads back.
     */
    public static void actionStart(Context context, SleepMusicBean sleepMusicBean) {
        if (sleepMusicBean != null) {
            Intent intent = new Intent(context, PlayingActivity.class);
            intent.putExtra("MUSIC_BEAN", sleepMusicBean);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        ButterKnife.bind(PlayingActivity.this);
        EventBus.getDefault().register(PlayingActivity.this);
        mSleepPlayerQueueManager = SleepPlayerQueueManager.getPlayerQueueManager();
        mSleepAlarmTimer = SleepAlarmTimer.getAlarmTimer();
        // Each message is one tick, and while playing a second comes off mTotal. From 3000 ms,
        // three playing ticks reach 0, after which pending messages are removed and no new tick is
        // scheduled. While paused the value stays put but ticking continues.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (mSleepPlayerQueueManager.isPlaying()) {
                    mTotal -= 1000;
                }
                if (mTotal <= 0) {
                    mHandler.removeCallbacksAndMessages(null);
                    EventBus.getDefault().post(new SleepMusicStopEvent());
                } else {
                    mTvTimeCount.setText(SleepStringUtil.getTimeCountDown(mTotal));
                    mHandler.sendEmptyMessageDelayed(0,1000);
                }
            }
        };
        // A non-null action is acted on only when it is "notification source"; any other action
        // leaves mSleepMusicBean null, so the setup block below is skipped.
        if (getIntent().getAction() != null) {
            if ("notification source".equals(getIntent().getAction())) {
                mProgressbar.setVisibility(View.GONE);
                mTvTimeCount.setVisibility(View.VISIBLE);
                if (mSleepPlayerQueueManager.isPlaying()) {
                    mIvPlayPause.setImageResource(R.drawable.play_pause_btn);
                } else {
                    mIvPlayPause.setImageResource(R.drawable.play_play_icon);
                }
                mSleepMusicBean = mSleepPlayerQueueManager.getCurrentMusic();
            }
        } else {
            mSleepMusicBean = getIntent().getParcelableExtra("MUSIC_BEAN");
            // When setCurrentMusic returns false, PlayerService is started and the progress bar
            // stays up until SleepMusicStartEvent hides it; when it returns true, the button and
            // countdown show the manager's current state at once.
            if (!(mSleepPlayerQueueManager.setCurrentMusic(mSleepMusicBean))) {
                Intent intent = new Intent(PlayingActivity.this, PlayerService.class);
                startService(intent);
            } else {
                if (mSleepPlayerQueueManager.isPlaying()) {
                    mIvPlayPause.setImageResource(R.drawable.play_pause_btn);
                } else {
                    mIvPlayPause.setImageResource(R.drawable.play_play_icon);
                }
                mProgressbar.setVisibility(View.GONE);
                mTvTimeCount.setVisibility(View.VISIBLE);
            }
        }
        if (mSleepMusicBean != null) {
            // The first tick fires a second later on this same thread, so mTotal has already been
            // read from getLeftTime by then.
            mHandler.sendEmptyMessageDelayed(0,1000);
            mTotal = mSleepPlayerQueueManager.getLeftTime();

            ImageUtil.loadImageSleep(PlayingActivity.this, mSleepMusicBean.getBannerUrl(), mIvBackground);
            mTvTimeCount.setText(SleepStringUtil.getTimeCountDown(mTotal));
            mTvTitle.setText(mSleepMusicBean.getTitle());

            mToolBar.setNavigationIcon(R.drawable.g1);
            setSupportActionBar(mToolBar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Picker choices in minutes: "5", "10" and so on up to "120", 24 entries.
            for (int i = 5; i <= 120; i += 5) {
                mTimeList.add(i+"");
            }

            // The alarm is armed with the remaining time only while playing; a paused sound has
            // its alarm cancelled.
            if (mSleepPlayerQueueManager.isPlaying()) {
                mSleepAlarmTimer.settingTimer(mTotal);
            } else {
                mSleepAlarmTimer.cancelTimer();
            }
        }
    }

    /**
     * The picker and the countdown share one slot, so showing one hides the other.
     */
    private void hideWheelView() {
        mLlWheelLayout.setVisibility(View.GONE);
        mLlTimeLayout.setVisibility(View.VISIBLE);
    }

    private void showWheelView() {
        mLlWheelLayout.setVisibility(View.VISIBLE);
        mLlTimeLayout.setVisibility(View.GONE);
        mWheelView.setOffset(2);
        mWheelView.setSeletion(5);
        mWheelView.setItems(mTimeList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startPlayingSong(SleepMusicStartEvent event) {
        Log.d("PlayingActivity", "startPlayingSong: ");
        mSleepPlayerQueueManager.setCurrentStartTime(System.currentTimeMillis());
        mSleepPlayerQueueManager.setPlaying(true);
        mProgressbar.setVisibility(View.GONE);
        mTvTimeCount.setVisibility(View.VISIBLE);
        mIvPlayPause.setImageResource(R.drawable.play_pause_btn);
        if (mSleepPlayerQueueManager.isPlaying()) {
            mSleepAlarmTimer.settingTimer(mTotal);
        } else {
            mSleepAlarmTimer.cancelTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationPause(SleepNotificationPauseEvent event) {
        mIvPlayPause.setImageResource(R.drawable.play_play_icon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationPlay(SleepNotificationPlayEvent event) {
        mIvPlayPause.setImageResource(R.drawable.play_pause_btn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationClose(SleepNotificationCloseEvent event) {
        // Closing from the notification finishes this screen unless it is already finishing.
        if (!PlayingActivity.this.isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {// back
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses an open time picker, and leaves the screen only when the picker is
        // hidden.
        if (mLlWheelLayout.getVisibility()==View.VISIBLE) {
            hideWheelView();
        } else {
            super.onBackPressed();
        }
    }

    // Click handler for the play/pause button, the timer confirm icon and the countdown text
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play_pause:
                if (mSleepPlayerQueueManager.isPlaying()) {
                    // Pausing only flips the flag and posts SleepPauseEvent; the tick keeps
                    // running but no longer reduces mTotal.
                    mSleepPlayerQueueManager.setPlaying(false);
                    mIvPlayPause.setImageResource(R.drawable.play_play_icon);
                    EventBus.getDefault().post(new SleepPauseEvent());
                } else {
                    mSleepPlayerQueueManager.setPlaying(true);
                    mIvPlayPause.setImageResource(R.drawable.play_pause_btn);
                    EventBus.getDefault().post(new SleepPlayingEvent());
                    // Resuming re-arms the alarm with what is left of mTotal.
                    mSleepAlarmTimer.settingTimer(mTotal);
                    // A tick is started only when none is queued, since two running ticks would
                    // take two seconds off per second.
                    if (mHandler.hasMessages(0)) {
                        Log.d("PlayingActivity", "onClick: has messages");
                    } else {
                        mHandler.sendEmptyMessageDelayed(0,1000);
                        Log.d("PlayingActivity", "onClick: send a message");
                    }

                }
                break;
            case R.id.icon_select:
                hideWheelView();
                // Minutes to milliseconds, e.g. "30" gives 30*60*1000 = 1,800,000. The choice
                // replaces the remaining time, so the total is the choice plus the time played.
                mTotal = Long.parseLong(mWheelView.getSeletedItem())*60*1000;
                mSleepPlayerQueueManager.setCurrentTotalTime(mTotal + mSleepPlayerQueueManager.getPlayingTime());
                mTvTimeCount.setText(SleepStringUtil.getTimeCountDown(mTotal));
                // The alarm is re-armed with the newly chosen remaining time.
                mSleepAlarmTimer.settingTimer(mTotal);
                break;
            case R.id.tv_time_count:
                showWheelView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("PlayingActivity", "onDestroy: ");
        // Pending ticks are dropped so none runs after the views are gone; unregistering stops
        // event delivery to this destroyed instance.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        EventBus.getDefault().unregister(PlayingActivity.this);
    }
}
