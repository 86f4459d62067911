/*
 * Robolectric tests drive the sleep sounds feature end to end: the Sleep tab's catalogue and its
 * screens, the player activity with its playback service, the countdown timer and its alarm, and
 * the service notification. They also cover a failed catalogue load and the queue manager's time
 * arithmetic. Each test builds real activities and services, idles the main looper to let posted
 * work run, and reads private state through reflection. setUp clears shared singletons and
 * registers media info for one sound, so that sound can be prepared without network.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.cdfdfsr.reslibrary.View.WheelView;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepplayer.PlayerService;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepplayer.SleepPlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.alarm.SleepAlarmTimer;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.SleepMusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.util.SleepStringUtil;
import dornetec.freemusicplayer.androidfloatingplayer.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SleepTest {
    private static final String RAIN = "https://sleep.invalid/natural/rain.mp3";
    private Application mApp;
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Clearing the default EventBus gives each test a new bus, so subscribers registered by an
        // earlier test's activities and services receive nothing.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // SleepAlarmTimer keeps a static instance; clearing it stops an alarm timer from leaking
        // into the next test.
        ReflectionHelpers.setStaticField(SleepAlarmTimer.class, "mSleepAlarmTimer", null);
        // ButterKnife drops a click until the main looper runs again; a new test starts with a fresh looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The queue manager is a process-wide singleton, so the current track and its times are
        // reset before each test.
        SleepPlayerQueueManager.getPlayerQueueManager().resetCurrent();
        // MediaInfo(60000, 100) describes a 60-second sound that finishes preparing 100 ms after
        // preparation starts, which is why the playback tests idle 200 ms before checking
        // isPlaying.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RAIN), new ShadowMediaPlayer.MediaInfo(60000, 100));
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Sleep tab of the app's start and returns its section list once the catalogue has loaded. */
    private RecyclerView openSleepTab(MainActivity activity) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_sleep);
        // Selecting the tab posts fragment work; idling runs it, so the tab's content and its
        // adapter are in place before the assertion.
        idle();
        RecyclerView sections = activity.findViewById(R.id.rv_main_content);
        assertNotNull(sections.getAdapter());
        return sections;
    }

    private Intent nextStartedActivity(android.app.Activity activity) {
        // Idles first, so a click's posted startActivity has run before the shadow is asked for
        // it.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void catalogueShowsSectionsAndOpensScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = openSleepTab(main);
        // The default catalogue is expected to give five sections, with the banner shown and the
        // progress bar hidden once loading ends.
        assertEquals(5, sections.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progressbar).getVisibility());

        View first = sections.getChildAt(0);
        assertEquals("Natural", ((TextView) first.findViewById(R.id.tv_type_title)).getText().toString());
        RecyclerView row = first.findViewById(R.id.rv_horizontal_data);
        // A section row shows show_nums (3) of its 4 sounds.
        assertEquals(3, row.getAdapter().getItemCount());
        // Child 1 of the row, the second sound, is expected to be Ocean Waves.
        row.getChildAt(1).findViewById(R.id.root_item).performClick();
        Intent play = nextStartedActivity(main);
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Ocean Waves", ((SleepMusicBean) play.getParcelableExtra("MUSIC_BEAN")).getTitle());

        main.findViewById(R.id.item_relax).performClick();
        assertEquals("Relax", ((SleepMusicBean) nextStartedActivity(main).getParcelableExtra("MUSIC_BEAN")).getTitle());

        first.findViewById(R.id.iv_view_all).performClick();
        Intent all = nextStartedActivity(main);
        assertEquals(PlaylistActivity.class.getName(), all.getComponent().getClassName());

        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class, all).setup().get();
        idle();
        assertEquals("Natural: Rain sounds to fall asleep to.",
                ((TextView) playlist.findViewById(R.id.tv_description)).getText().toString());
        // One row per sound, and a tap opens the player with that sound.
        RecyclerView list = playlist.findViewById(R.id.rv_list);
        // The full list has all four sounds of the section, unlike the three the row shows.
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(3).findViewById(R.id.root_item).performClick();
        Intent fromList = nextStartedActivity(playlist);
        assertEquals(PlayingActivity.class.getName(), fromList.getComponent().getClassName());
        assertEquals("Thunder", ((SleepMusicBean) fromList.getParcelableExtra("MUSIC_BEAN")).getTitle());
    }

    /**
     * Builds one catalogue section as a JSON member. For example, sounds("Mechanical", 2) gives a
     * Mechanical entry with show_nums 2, order 0 and sounds titled Mechanical 1 and Mechanical 2,
     * each with its own mp3 url.
     */
    private static String sounds(String type, int count) {
        StringBuilder musics = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            musics.append(i > 1 ? "," : "").append("{\"title\":\"").append(type).append(' ').append(i)
                    .append("\",\"music_url\":\"https://sleep.invalid/").append(type).append(i).append(".mp3\"}");
        }
        return "\"" + type + "\":{\"show_nums\":" + count + ",\"order\":0,\"musics\":[" + musics + "]}";
    }

    @Test
    public void catalogueWithoutNaturalAndFullSectionShowsItsSections() throws Exception {
        // The catalogue is written as a file under sleep/ in a temporary folder, which
        // storage.root then names.
        File bucket = mTemp.newFolder("bucket");
        new File(bucket, "sleep").mkdir();
        // Two members: a Mechanical section with two sounds and a banner_top entry with one; there
        // is no Natural section.
        String json = "{" + sounds("Mechanical", 2) + "," + sounds("banner_top", 1) + "}";
        Files.write(new File(bucket, "sleep/sleep.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("storage.root", bucket.getPath());
        // The property is process-wide, so finally clears it even when an assertion fails, and
        // later tests read the default catalogue.
        try {
            RecyclerView sections = openSleepTab(Robolectric.buildActivity(MainActivity.class).setup().get());
            // Only the Mechanical section becomes a row; banner_top is expected not to.
            assertEquals(1, sections.getAdapter().getItemCount());
            RecyclerView row = sections.getChildAt(0).findViewById(R.id.rv_horizontal_data);
            assertEquals(2, row.getChildCount());
            assertEquals("Mechanical 2", ((TextView) row.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        } finally {
            System.clearProperty("storage.root");
        }
    }

    /**
     * Opens the start screen, taps the first sound of the first section and returns the bean
     * handed to the player, so tests play the same sound the catalogue offers.
     */
    private SleepMusicBean rain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView row = openSleepTab(main).getChildAt(0).findViewById(R.id.rv_horizontal_data);
        row.getChildAt(0).findViewById(R.id.root_item).performClick();
        return nextStartedActivity(main).getParcelableExtra("MUSIC_BEAN");
    }

    private PlayingActivity openPlayer(SleepMusicBean bean) {
        Intent intent = new Intent(mApp, PlayingActivity.class).putExtra("MUSIC_BEAN", bean);
        return Robolectric.buildActivity(PlayingActivity.class, intent).setup().get();
    }

    private ServiceController<PlayerService> startService() {
        // Takes the intent the player activity started and feeds it to a real PlayerService with
        // flags 0 and start id 1; idle then runs the work the service posts.
        Intent intent = shadowOf(mApp).getNextStartedService();
        assertEquals(PlayerService.class.getName(), intent.getComponent().getClassName());
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class, intent).create().startCommand(0, 1);
        idle();
        return controller;
    }

    private static MediaPlayer player(PlayerService service) {
        // mMediaPlayer is private, so reflection reads the service's player and tests can check
        // playback directly.
        return ReflectionHelpers.getField(service, "mMediaPlayer");
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from tells which icon is shown.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playerPlaysLoopingPausesResumesAndReopens() {
        PlayingActivity playing = openPlayer(rain());
        ServiceController<PlayerService> service = startService();
        // 200 ms passes the 100 ms preparation delay set in setUp, so the sound has finished
        // preparing.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);

        MediaPlayer player = player(service.get());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(R.drawable.play_pause_btn, icon(playing.mIvPlayPause));
        assertEquals(View.VISIBLE, playing.mTvTimeCount.getVisibility());
        // Without a timer pick, the countdown starts at 30:00.
        assertEquals("30:00", playing.mTvTimeCount.getText().toString());

        playing.mIvPlayPause.performClick();
        // Idling between the two clicks re-enables ButterKnife's debounce; without it the second
        // click would be dropped.
        idle();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_play_icon, icon(playing.mIvPlayPause));
        playing.mIvPlayPause.performClick();
        idle();
        assertTrue(player.isPlaying());

        // The same track again starts no second service and shows the current state.
        PlayingActivity again = openPlayer(rain());
        // getNextStartedService returns null because the second open sent no start command.
        assertNull(shadowOf(mApp).getNextStartedService());
        assertEquals(R.drawable.play_pause_btn, icon(again.mIvPlayPause));
        assertEquals(View.GONE, again.mProgressbar.getVisibility());
    }

    @Test
    public void timerArmsAlarmThatPausesPlayback() {
        PlayingActivity playing = openPlayer(rain());
        ServiceController<PlayerService> service = startService();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        // Ten minutes of playing: the manager counts wall-clock time from the recorded start.
        SleepPlayerQueueManager manager = SleepPlayerQueueManager.getPlayerQueueManager();
        // Backdating the start by 10 * 60 * 1000 = 600000 ms counts as ten minutes played.
        manager.setCurrentStartTime(System.currentTimeMillis() - 10 * 60 * 1000);

        playing.mTvTimeCount.performClick();
        idle();
        assertEquals(View.VISIBLE, playing.mLlWheelLayout.getVisibility());
        WheelView wheel = playing.mWheelView;
        assertEquals("30", wheel.getSeletedItem());
        // Shown: 20, 25, [30], 35, 40; tapping the first picks 20 minutes.
        wheel.getChildAt(0).performClick();
        playing.mIconSelect.performClick();
        assertEquals(View.GONE, playing.mLlWheelLayout.getVisibility());
        // The picked 20 minutes is shown as the time left, not as a total that the 10 minutes
        // played would shrink.
        assertEquals("20:00", playing.mTvTimeCount.getText().toString());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        // The alarm is armed against elapsed realtime, 20 minutes from now. SystemClock only moves
        // when the looper is idled for a time, so the sum matches exactly.
        assertEquals(SystemClock.elapsedRealtime() + 20 * 60 * 1000, alarms.peekNextScheduledAlarm().triggerAtTime);
        // The pick is the time left, for a reopened player too.
        assertEquals(20 * 60 * 1000, openPlayer(playing.mSleepMusicBean).mTotal, 1000);

        // Five minutes on, the alarm stops playback.
        manager.setCurrentStartTime(System.currentTimeMillis() - 15 * 60 * 1000);
        // Firing the alarm directly skips the wait. With the start moved to 15 minutes ago, 5
        // minutes have passed since the pick.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertFalse(player(service.get()).isPlaying());
        assertFalse(manager.isPlaying());
        assertEquals(R.drawable.play_play_icon, icon(playing.mIvPlayPause));
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(R.drawable.ic_noti_play, icon((ImageView) notificationButton(notification, R.id.iv_play_pause)));
        // A reopened player shows 20 - 5 = 15 minutes left.
        assertEquals(15 * 60 * 1000, openPlayer(playing.mSleepMusicBean).mTotal, 1000);
    }

    private View notificationButton(Notification notification, int id) {
        // RemoteViews need a parent to inflate into; the frame is thrown away once the button is
        // found.
        ViewGroup parent = new FrameLayout(mApp);
        return notification.contentView.apply(mApp, parent).findViewById(id);
    }

    @Test
    public void notificationTogglesClosesAndReopens() throws Exception {
        PlayingActivity playing = openPlayer(rain());
        ServiceController<PlayerService> service = startService();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel of importance NONE would be blocked, so it must rank above NONE for the
        // notification to show.
        assertTrue(notifications.getNotificationChannel(notification.getChannelId()).getImportance() > NotificationManager.IMPORTANCE_NONE);

        // The intent of the notification's play/pause button (Robolectric keeps the intent that both buttons'
        // PendingIntents were made from, so it is built here as PlayerService builds it).
        service.withIntent(new Intent(mApp, PlayerService.class).setAction("PLAY AND PAUSE")).startCommand(0, 2);
        idle();
        assertFalse(player(service.get()).isPlaying());
        assertEquals(R.drawable.play_play_icon, icon(playing.mIvPlayPause));

        // The content intent reopens the player with the action notification source, and the
        // rebuilt activity shows the paused track.
        notification.contentIntent.send();
        Intent reopen = shadowOf(mApp).getNextStartedActivity();
        assertEquals("notification source", reopen.getAction());
        PlayingActivity reopened = Robolectric.buildActivity(PlayingActivity.class, reopen).setup().get();
        assertEquals("Rain", reopened.mTvTitle.getText().toString());
        assertEquals(R.drawable.play_play_icon, icon(reopened.mIvPlayPause));

        // Clicking the inflated close button fires its PendingIntent; the service intent it
        // started is then delivered as start id 3.
        notificationButton(notification, R.id.iv_play_close).performClick();
        service.withIntent(shadowOf(mApp).getNextStartedService()).startCommand(0, 3);
        idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(playing.isFinishing());
    }

    @Test
    public void notificationWhilePreparingWaitsForTheSoundAndCloses() {
        openPlayer(rain());
        ServiceController<PlayerService> service = startService();
        // Still preparing: play/pause starts nothing, and the prepared sound plays by itself. A call in a state
        // that the player does not take throws, as it does on a device.
        shadowOf(player(service.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // This is sent before the 100 ms preparation delay has passed, so the toggle arrives while
        // the sound is still preparing.
        service.withIntent(new Intent(mApp, PlayerService.class).setAction("PLAY AND PAUSE")).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertTrue(player(service.get()).isPlaying());
        assertTrue(SleepPlayerQueueManager.getPlayerQueueManager().isPlaying());

        // A player closed while its sound prepares stops cleanly.
        ServiceController<PlayerService> preparing = Robolectric.buildService(PlayerService.class).create();
        // This service was only created and never got a start command; ASSERT makes any player
        // call in the wrong state during destroy fail the test.
        shadowOf(player(preparing.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        preparing.destroy();
        // destroy has to unregister the service from EventBus even when its player never started.
        assertFalse(EventBus.getDefault().isRegistered(preparing.get()));
    }

    @Test
    public void failedCatalogueShowsRetryThatLoadsAgain() throws Exception {
        // An empty folder as storage root holds no catalogue file, so the first load fails.
        System.setProperty("storage.root", mTemp.newFolder("empty").getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_sleep);
        idle();
        // Cleared before the retry, so the second load reads the default catalogue.
        System.clearProperty("storage.root");
        View sleep = (View) main.findViewById(R.id.rv_main_content).getParent();
        assertEquals(View.GONE, sleep.findViewById(R.id.progressbar).getVisibility());
        View failed = sleep.findViewById(R.id.tv_load_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());

        failed.performClick();
        assertEquals(5, openSleepTab(main).getAdapter().getItemCount());
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void countdownFormatAndPlayingTimeAfterPauseAndResume() {
        // 3725000 ms is 3725 s, which is 62 minutes and 5 seconds; minutes are not folded into
        // hours.
        assertEquals("62:05", SleepStringUtil.getTimeCountDown(3725000));
        // 9999 ms shows as 00:09 because the partial second is dropped.
        assertEquals("00:09", SleepStringUtil.getTimeCountDown(9999));

        SleepPlayerQueueManager manager = SleepPlayerQueueManager.getPlayerQueueManager();
        long now = System.currentTimeMillis();
        manager.setCurrentStartTime(now - 20000);
        manager.setCurrentPauseTime(now - 10000);
        manager.setPlaying(false);
        // Started 20 s ago and paused 10 s ago gives 20 - 10 = 10 s played. This is exact because
        // a paused track's time does not grow.
        assertEquals(10000, manager.getPlayingTime());
        manager.setCurrentResumeTime(now - 5000);
        manager.setPlaying(true);
        long playingTime = manager.getPlayingTime();
        // 10 s before the pause plus 5 s since resuming gives 15 s, plus the few milliseconds
        // since now was read.
        assertTrue(playingTime >= 15000 && playingTime < 16000);
        // The default limit is 30 minutes, so the time left is 1800000 ms minus the playing time,
        // within a second.
        assertEquals(30 * 60 * 1000 - playingTime, manager.getLeftTime(), 1000);
        // A second pause and resume: both pauses are left out.
        manager.setCurrentPauseTime(now - 4000);
        manager.setPlaying(false);
        // 10 s, then 1 s between resuming 5 s ago and pausing 4 s ago, gives 11 s.
        assertEquals(11000, manager.getPlayingTime());
        manager.setCurrentResumeTime(now - 2000);
        manager.setPlaying(true);
        playingTime = manager.getPlayingTime();
        // 11 s plus 2 s since the second resume gives 13 s.
        assertTrue(playingTime >= 13000 && playingTime < 14000);
    }
}
