/*
 * Streams PlayerQueueManager's current station with one MediaPlayer and keeps a foreground
 * notification in step with it. Each start without an action resets the player and prepares the
 * station's videoId asynchronously; playback begins only in the prepared callback. Pause and
 * resume arrive as posted PauseEvent and PlayingEvent or as the notification's toggle, and each
 * change refreshes the notification and posts NotificationPlayEvent or NotificationPauseEvent.
 * CLOSE posts RadioStopEvent and stops the service, and onDestroy then frees the player and clears
 * the shared current station.
 */
package dornetec.freemusicplayer.androidfloatingplayer.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.MusicStartEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.NotificationPauseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.NotificationPlayEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.PauseEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.PlayingEvent;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.RadioStopEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Foreground service that streams PlayerQueueManager's current station (its videoId is the
 * stream URL). Each start without an action loads the current station; the notification's
 * buttons send the actions "PLAY AND PAUSE" and "CLOSE".
 */
public class RadioService extends Service {
    private static final String CHANNEL_ID = "radio";
    NotificationManager mNotificationManager;
    MediaPlayer mMediaPlayer;
    RemoteViews mNSmallView;
    Notification mNotification;
    PlayerQueueManager mPlayerQueueManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayerQueueManager = PlayerQueueManager.getPlayerQueueManager();
        EventBus.getDefault().register(this);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Preparation is asynchronous, so starting playback, setting the playing flag and showing
        // the pause icon all wait for this callback.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                EventBus.getDefault().post(new MusicStartEvent());
                mMediaPlayer.start();
                mPlayerQueueManager.setPlaying(true);
                updateNotification();
            }
        });
        initNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("PLAY AND PAUSE".equals(action)) {
            // The toggle reads the player's own state, not the queue manager's flag. The handlers
            // are called directly with a null event, which they never read.
            if (mMediaPlayer.isPlaying()) {
                pauseEvent(null);
            } else {
                playEvent(null);
            }
        } else if ("CLOSE".equals(action)) {
            EventBus.getDefault().post(new RadioStopEvent());
            stopSelf();
        } else {
            try {
                // reset returns the player to idle so that setDataSource is allowed after an
                // earlier stream. Any failure here is printed, including having no current
                // station, and then no prepared callback follows.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(mPlayerQueueManager.getCurrentMusic().getVideoId());
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs before preparation ends, so the player is not playing yet and the
            // notification shows the play icon.
            updateNotification();
        }
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseEvent(PauseEvent event) {
        mMediaPlayer.pause();
        mPlayerQueueManager.setPlaying(false);
        updateNotification();
    }

    /**
     * ThreadMode.MAIN delivers posted PlayingEvent on the main thread, where the player and the
     * notification views are changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEvent(PlayingEvent event) {
        mMediaPlayer.start();
        mPlayerQueueManager.setPlaying(true);
        updateNotification();
    }

    private void initNotification() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNSmallView = new RemoteViews(getPackageName(), R.layout.sleep_notification_small);
        // Both service intents use request code 4 but differ in action, so they produce two
        // separate PendingIntents.
        Intent playIntent = new Intent(this, RadioService.class).setAction("PLAY AND PAUSE");
        mNSmallView.setOnClickPendingIntent(R.id.iv_play_pause, PendingIntent.getService(this, 4, playIntent, 0));
        Intent closeIntent = new Intent(this, RadioService.class).setAction("CLOSE");
        mNSmallView.setOnClickPendingIntent(R.id.iv_play_close, PendingIntent.getService(this, 4, closeIntent, 0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8.0. Low importance shows the
            // notification without sound.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Radio", NotificationManager.IMPORTANCE_LOW));
        }
        // Tapping the notification reopens the player on the running station.
        Intent homeIntent = new Intent(getApplicationContext(), RadioPlaying.class).setAction("HOME");
        mNotification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.noti_music)
                .setCustomContentView(mNSmallView)
                .setContentIntent(PendingIntent.getActivity(getApplicationContext(), 6, homeIntent, 0))
                .build();
        // Called from onCreate, so the service is in the foreground before any stream is prepared.
        // updateNotification reposts under the same id 102.
        startForeground(102, mNotification);
    }

    /**
     * Shows the station and the player's state, and tells RadioPlaying which icon to show.
     */
    private void updateNotification() {
        MusicBean musicBean = mPlayerQueueManager.getCurrentMusic();
        if (musicBean == null) return;
        mNSmallView.setTextViewText(R.id.tv_song_title, musicBean.getTitle());
        // The icon shows what a tap will do: pause while playing, play otherwise. This matches the
        // toggle in onStartCommand.
        if (mMediaPlayer.isPlaying()) {
            mNSmallView.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_noti_pause);
            EventBus.getDefault().post(new NotificationPlayEvent());
        } else {
            mNSmallView.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_noti_play);
            EventBus.getDefault().post(new NotificationPauseEvent());
        }
        // Reposting under the foreground id replaces the shown notification with the changed
        // custom view.
        mNotificationManager.notify(102, mNotification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMediaPlayer.release();
        EventBus.getDefault().unregister(this);
        // Passing true also removes the notification. Clearing the current station afterwards
        // makes setCurrentMusic treat the next station as new, even the same one.
        stopForeground(true);
        mPlayerQueueManager.onDestroy();
    }
}
