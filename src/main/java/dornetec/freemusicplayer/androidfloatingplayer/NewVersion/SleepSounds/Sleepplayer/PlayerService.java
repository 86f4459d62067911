/*
 * Plays one sleep sound on a loop in a foreground service and mirrors its state in a custom
 * notification. The track comes from the shared SleepPlayerQueueManager singleton: onCreate
 * prepares it asynchronously and the prepared callback starts playback, while a later start
 * command with no action reloads it when the queue manager reports a new track. Play, pause and
 * stop requests arrive as EventBus events or as notification button intents routed through
 * onStartCommand. Each handler records pause or resume times in the queue manager and refreshes
 * the notification. Each refresh re-posts the notification under id 101 and fetches the track
 * thumbnail over HTTP, and onDestroy releases the player and clears the queue manager.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.IOException;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.PlayingActivity;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepMusicStartEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepMusicStopEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepNotificationCloseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepNotificationPauseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepNotificationPlayEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepPauseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepPlayingEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.SleepMusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.util.BitmapUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerService extends Service {
    NotificationManager mNotificationManager;
    MediaPlayer mMediaPlayer;
    /**
     * Custom layout of the notification with title, background image and play/pause and close
     * buttons; updateNotification and loadImage edit it and then re-post mNotification.
     */
    RemoteViews mNSmallView;
    Notification mNotification;
    /**
     * Shared singleton holding the current track, the playing flag and the timing used for the
     * remaining-time count.
     */
    SleepPlayerQueueManager mSleepPlayerQueueManager;
    // True once the current source is prepared; start and stop are valid only then.
    boolean mPrepared;
    /**
     * Static so other code can ask whether the service is alive; true from onCreate until
     * onDestroy or onTaskRemoved, and thumbnail callbacks check it before touching the views.
     */
    public static boolean isStarting = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isStarting = true;
        try {
            mSleepPlayerQueueManager = SleepPlayerQueueManager.getPlayerQueueManager();
            EventBus.getDefault().register(this);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The URL is read from the queue manager's current track, so a track must be set there
            // before the service starts; any exception in this block is only printed, and the
            // notification below is still posted.
            mMediaPlayer.setDataSource(mSleepPlayerQueueManager.getCurrentMusic().getMusicUrl());
            // Preparation runs in the background and playback starts in the prepared listener
            // below, not here; MediaPlayer delivers its callbacks through the creating thread's
            // looper, so the listeners set after this call are in place before any callback runs.
            mMediaPlayer.prepareAsync();
            // With looping on, the completion listener below normally does not fire; the sound
            // repeats until paused or stopped.
            mMediaPlayer.setLooping(true);
            /**
             * 设置缓冲进度监听
             */
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                }
            });

            /**
             * 设置音频播放完成监听
             */
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.d("PlayerService", "onCompletion: ");
                }
            });

            /**
             * 音频正常准备好时,开始播放音频
             */
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d("PlayerService", "onPrepared: ");
                    mPrepared = true;
                    // start runs before updateNotification, which reads mMediaPlayer.isPlaying to
                    // show the pause icon.
                    EventBus.getDefault().post(new SleepMusicStartEvent());
                    mMediaPlayer.start();
                    SleepPlayerQueueManager.getPlayerQueueManager().setPlaying(true);
                    updateNotification();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try so the foreground notification is posted even if the source failed to
        // load; before preparation finishes the player is not playing, so the play icon shows.
        initNotification(this);
        updateNotification();
        Log.d("PlayerService", "onCreate: ");
    }

    /**
     * Handles the stop event by pausing rather than stopping, so the same prepared source can
     * resume through playEvent; the pause time feeds the queue manager's playing-time count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPlayingSong(SleepMusicStopEvent event) {
        Log.d("PlayerService", "stopPlayingSong: ");
        EventBus.getDefault().post(new SleepNotificationPauseEvent());
        mMediaPlayer.pause();
        mSleepPlayerQueueManager.setPlaying(false);
        mSleepPlayerQueueManager.setCurrentPauseTime(System.currentTimeMillis());
        updateNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(SleepPlayingEvent event) {
        Log.d("PlayerService", "playEvent: ");
        // While the source prepares, or after it failed to load, there is nothing to start: a prepared
        // source starts by itself.
        if (!mPrepared) return;
        mMediaPlayer.start();
        mSleepPlayerQueueManager.setPlaying(true);
        // The resume time lets the next setCurrentPauseTime or getPlayingTime leave out the gap
        // since the last pause.
        mSleepPlayerQueueManager.setCurrentResumeTime(System.currentTimeMillis());
        updateNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseEvent(SleepPauseEvent event) {
        Log.d("PlayerService", "pauseEvent: ");
        mMediaPlayer.pause();
        mSleepPlayerQueueManager.setPlaying(false);
        mSleepPlayerQueueManager.setCurrentPauseTime(System.currentTimeMillis());
        updateNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("PlayerService", "onStartCommand: ");
        // With START_NOT_STICKY below, the system does not restart the service on its own, so
        // intents here come from start requests or the notification's pending intents.
        String action = intent.getAction();
        if (action != null) {
            // Sent by the play/pause button; the toggle follows the player's real state, not the
            // queue manager's flag.
            if (action.equals("PLAY AND PAUSE")) {
                if (mMediaPlayer.isPlaying()) {
                    pauseEvent(null);
                } else {
                    playEvent(null);
                }
                updateNotification();

            } else if (action.equals("CLOSE")) {
                EventBus.getDefault().post(new SleepNotificationCloseEvent());
                stopSelf();
            }
        } else if (!mSleepPlayerQueueManager.isLast()) {
            try {
                // MediaPlayer accepts setDataSource only after reset returns it to the idle state,
                // and reset also clears the looping flag, so looping is set again. A source that is
                // not prepared cannot be stopped.
                if (mPrepared) mMediaPlayer.stop();
                mMediaPlayer.reset();
                mPrepared = false;
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setDataSource(mSleepPlayerQueueManager.getCurrentMusic().getMusicUrl());
                // Playback of the new source starts in the prepared listener set in onCreate,
                // which stays registered across reset.
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * The service is only started, never bound; binding throws.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isStarting makes thumbnail callbacks still in flight skip their view updates.
        isStarting = false;
        releaseMediaPlayer();
        EventBus.getDefault().unregister(this);
        // Clears the shared track and timers, so a later start of the service needs a track set
        // again.
        SleepPlayerQueueManager.getPlayerQueueManager().onDestroy();
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            // stop is valid only on a prepared source, so it is skipped while preparing or after a
            // failed load; release runs either way.
            if (mPrepared) mMediaPlayer.stop();
            mMediaPlayer.release();
        }
    }

    public void initNotification(Context context) {
        mNotificationManager = ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE));
        mNSmallView = new RemoteViews(context.getPackageName(), R.layout.sleep_notification_small);

        Intent intent = new Intent(context, PlayerService.class);
        // Both buttons send intents back to this service; their actions differ, so the two pending
        // intents stay distinct although they share request code 3.
        PendingIntent mPendingIntent = PendingIntent.getService(context, 3, intent.setAction("PLAY AND PAUSE"), 0);
        mNSmallView.setOnClickPendingIntent(R.id.iv_play_pause, mPendingIntent);
        mPendingIntent = PendingIntent.getService(context, 3, intent.setAction("CLOSE"), 0);
        mNSmallView.setOnClickPendingIntent(R.id.iv_play_close, mPendingIntent);


        // Below Android O channels do not exist and this id goes unused; from O on, the channel
        // created below supplies the id.
        String CHANNEL_ID = "dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepplayer";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ID = createNotificationChannelId();
        }


        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        Intent notificationIntent = new Intent(getApplicationContext(), PlayingActivity.class);
        notificationIntent.setAction("notification source");

        // Tapping the notification body opens PlayingActivity, with an action marking the
        // notification as its source.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 5, notificationIntent, 0);

        notification.setSmallIcon(R.drawable.noti_music);
        notification.setAutoCancel(false);
        notification.setCustomContentView(mNSmallView);
        notification.setContentIntent(pendingIntent);
        notification.setOngoing(false);
        mNotification = notification.build();
        // Id 101 is reused by every notify call, so updates replace this notification instead of
        // adding new ones.
        startForeground(101, mNotification);
    }

    public String createNotificationChannelId() {
        // Registers a low-importance channel keyed by the service's class name; calling this again
        // with the same id does not add a second channel.
        String id = PlayerService.class.getCanonicalName();
        CharSequence name = "Music Sleep Background Service";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.setLightColor(getColor(R.color.colorPrimary));
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(mChannel);
        return id;
    }

    /**
     * 更新通知栏
     */
    public void updateNotification() {
        Log.d("PlayerService", "updateNotification: ");
        // Nothing changes when there is no current track, such as after the queue manager was
        // reset.
        SleepMusicBean musicBean = SleepPlayerQueueManager.getPlayerQueueManager().getCurrentMusic();
        if (musicBean != null) {
            mNSmallView.setTextViewText(R.id.tv_song_title, musicBean.getTitle());
            // The button icon shows the action it will take, pause while playing and play
            // otherwise, and the matching event tells listeners the state.
            if (mMediaPlayer.isPlaying()) {
                mNSmallView.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_noti_pause);
                EventBus.getDefault().post(new SleepNotificationPlayEvent());
            } else {
                mNSmallView.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_noti_play);
                EventBus.getDefault().post(new SleepNotificationPauseEvent());
            }
            mNotificationManager.notify(101, mNotification);
            // Runs after every update, so each play or pause also downloads the thumbnail again.
            loadImage(musicBean.getThumbnailUrl());
        }
    }

    private void loadImage(String url) {

        // No thumbnail URL leaves the background image unchanged.
        if (TextUtils.isEmpty(url)) return;
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Call call = httpClient.newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Decodes on an OkHttp worker thread; decode errors are caught and leave the
                        // previous image in place. The views are set on the main thread, which also
                        // updates them, and only while the service runs.
                        final Bitmap bitmap = BitmapUtils.decodeInputStream(response.body().byteStream());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isStarting) return;
                                mNSmallView.setImageViewBitmap(R.id.iv_background, bitmap);
                                mNotificationManager.notify(101, mNotification);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing the response in finally releases the connection whether decoding
                    // succeeded or threw.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
        isStarting = false;
    }
}
