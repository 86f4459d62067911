/*
 * Drives the app's radio features under Robolectric: the radio tab of MainActivity, the paged
 * genre and Top 100 lists, and the RadioPlaying screen with its RadioService. Station data is read
 * as JSON pages from the storage root named by the system property "storage.root". Tests that need
 * a page to fail point that property at a temporary folder holding chosen pages, and the rest read
 * the default stubs/storage folder. setUp rebuilds the EventBus and PlayerQueueManager singletons
 * and registers twelve playable streams, and bus events collect in mEvents. After each UI action
 * idle() drains the main looper so posted work has run before asserting.
 */
package dornetec.freemusicplayer.androidfloatingplayer.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.RadioTopActivity;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddRadioEvent;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.MainActivity;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.LoadState;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.radio.radio.RadioStopEvent;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /**
     * Prefix, relative to the storage root, of the hot-station pages; a page number and ".json"
     * complete it, so page 4 is "radiodb/top 40&charts/top 40&charts_4.json".
     */
    private static final String HOT = "radiodb/top 40&charts/top 40&charts_";
    /**
     * Every AddRadioEvent and RadioStopEvent posted on the default bus since setUp, in posting
     * order; the two onEvent methods fill it once setUp has registered this instance.
     */
    private final List<Object> mEvents = new ArrayList<>();
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Subscribe
    public void onEvent(AddRadioEvent event) {
        mEvents.add(event);
    }

    @Subscribe
    public void onEvent(RadioStopEvent event) {
        mEvents.add(event);
    }

    @Before
    public void setUp() {
        // Singletons outlive a test in the sandbox: start each test with fresh ones.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(PlayerQueueManager.class, "sPlayerQueueManager", null);
        // Registration must follow the reset: registering first would attach this test to the
        // discarded bus, and events posted on the new default bus would never reach mEvents.
        EventBus.getDefault().register(this);
        for (int i = 1; i <= 12; i++) {
            // Each stream URL from hit1 to hit12 gets media info with a 60000 ms duration and no
            // preparation delay, so ShadowMediaPlayer can prepare and play it; the wrap-around
            // test checks that the player's data source is one of these URLs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://radio.invalid/stream/hit" + i),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @After
    public void tearDown() {
        // Clearing the property makes FirebaseStorage.getInstance fall back to stubs/storage in
        // the next test; the temporary folders stay on disk.
        System.clearProperty("storage.root");
    }

    private static void idle() {
        // Runs every task queued on the main looper, including tasks that those tasks post, so
        // loads and view updates have finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity radioTab() {
        // Takes MainActivity through its full lifecycle, then switches to the radio tab; idle()
        // lets the tab's fragment load its pages before the caller reads its views.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_radio);
        idle();
        return activity;
    }

    private static List<String> names(RecyclerView list) {
        // Reads only the children that are currently laid out, not the adapter's item count;
        // children with no tv_description view, such as a footer, are skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_description);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private Intent nextActivity(Class<?> type) {
        // Each call consumes the next recorded startActivity intent, so calls must follow the
        // order in which the activities were started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void radioTabShowsGenresHotStationsAndRefreshes() {
        Activity activity = radioTab();
        RecyclerView genres = activity.findViewById(R.id.rv_radio_genres);
        assertEquals(6, genres.getChildCount());
        assertEquals("Pop", ((TextView) genres.getChildAt(0)).getText().toString());
        // Gathers every colour of the arrays mdcolor_2 through mdcolor_9, looked up by name; each
        // genre tile's background must be one of these, whichever one the tab chose.
        Set<Integer> colors = new HashSet<>();
        for (int n = 2; n <= 9; n++) {
            TypedArray array = activity.getResources().obtainTypedArray(
                    activity.getResources().getIdentifier("mdcolor_" + n, "array", activity.getPackageName()));
            for (int i = 0; i < array.length(); i++) colors.add(array.getColor(i, 0));
            array.recycle();
        }
        for (int i = 0; i < genres.getChildCount(); i++) {
            assertTrue(colors.contains(((ColorDrawable) genres.getChildAt(i).getBackground()).getColor()));
        }

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_radio_hot_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        List<String> all = names(activity.findViewById(R.id.rv_radio_list));
        // The default pages give twelve stations in all, and the list lays out every one of them,
        // with "Hit Radio 12" last.
        assertEquals(12, all.size());
        assertEquals("Hit Radio 12", all.get(11));
        RecyclerView hot = activity.findViewById(R.id.rv_radio_hot);
        List<String> first = names(hot);
        assertEquals(6, first.size());
        assertTrue(all.containsAll(first));
        // Refresh picks again from the loaded stations: within a few taps the grid changes.
        boolean changed = false;
        // Taps at most ten times and stops at the first tap that changes the grid; one tap could
        // pick the same six again, and every pick, changed or not, must still come from the loaded
        // list.
        for (int i = 0; i < 10 && !changed; i++) {
            activity.findViewById(R.id.tv_radio_refresh).performClick();
            idle();
            assertTrue(all.containsAll(names(hot)));
            changed = !names(hot).equals(first);
        }
        assertTrue(changed);
    }

    @Test
    public void failedPageFourShowsRetryThatLoadsIt() throws Exception {
        File root = Files.createTempDirectory("storage").toFile();
        // The property is set before radioTab, so FirebaseStorage.getInstance, which builds a new
        // instance when the root changes, reads this folder.
        System.setProperty("storage.root", root.getPath());
        File dir = new File(root, "radiodb/top 40&charts");
        dir.mkdirs();
        // Pages 1 to 3 exist but hold empty radiolists, and page 4 is absent, so loading reaches
        // page 4, fails there and shows tv_load_failed.
        for (int page = 1; page <= 3; page++) {
            Files.write(new File(dir, "top 40&charts_" + page + ".json").toPath(), "{\"data\":{\"radiolist\":[]}}".getBytes());
        }
        Activity activity = radioTab();
        View failed = activity.findViewById(R.id.tv_load_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());

        // Page 4 is copied from the default folder, then the retry tap loads it; because pages 1
        // to 3 are empty, the list holds only page 4's stations, three of them.
        Files.copy(new File("stubs/storage/" + HOT + "4.json").toPath(), new File(dir, "top 40&charts_4.json").toPath());
        failed.performClick();
        idle();
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_radio_hot_title).getVisibility());
        assertEquals(3, names(activity.findViewById(R.id.rv_radio_list)).size());
    }

    /**
     * A fresh, empty temporary folder becomes the storage root; every page lookup misses until a
     * test copies pages into it.
     */
    private static File bucket() throws IOException {
        File root = Files.createTempDirectory("storage").toFile();
        System.setProperty("storage.root", root.getPath());
        return root;
    }

    private static void copyHot(File dir, int page) throws IOException {
        // Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException when the page is
        // already there, so each page can be copied into a folder only once.
        Files.copy(new File("stubs/storage/" + HOT + page + ".json").toPath(), new File(dir, "top 40&charts_" + page + ".json").toPath());
    }

    @Test
    public void failedEarlierPageShowsRetryThatResumesThere() throws Exception {
        File dir = new File(bucket(), "radiodb/top 40&charts");
        dir.mkdirs();
        // Page 2 is left out, so loading stops after page 1 with the retry shown and no spinner,
        // even though pages 3 and 4 are present.
        copyHot(dir, 1);
        copyHot(dir, 3);
        copyHot(dir, 4);
        Activity activity = radioTab();
        View failed = activity.findViewById(R.id.tv_load_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        // Once page 2 arrives, the retry goes on through pages 3 and 4; twelve names, at three per
        // page, means page 1's rows stayed and pages 2 to 4 were each added once.
        copyHot(dir, 2);
        failed.performClick();
        idle();
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(12, names(activity.findViewById(R.id.rv_radio_list)).size());
    }

    @Test
    public void hotStationsLoadOnceWhenTheViewIsMadeAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_radio);
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.executePendingTransactions();
        // Finds the radio fragment under the tag "tab" followed by the tab's menu id.
        Fragment radio = manager.findFragmentByTag("tab" + R.id.tab_radio);
        // Runs main-looper tasks one at a time, at most 50, until the queue holds six stations; at
        // three per page that is the first two pages, so the later pages are still pending when
        // the view is destroyed.
        for (int n = 0; n < 50 && PlayerQueueManager.getPlayerQueueManager().getSize() < 6; n++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The view goes first while page 3 is on its way, then after all four pages arrived.
        for (int i = 0; i < 2; i++) {
            // commitNow applies the detach and the attach at once, so the view is destroyed and
            // made again within this iteration.
            manager.beginTransaction().detach(radio).commitNow();
            idle();
            manager.beginTransaction().attach(radio).commitNow();
            idle();
            List<String> all = names(activity.findViewById(R.id.rv_radio_list));
            assertEquals(12, all.size());
            // Twelve distinct names mean that making the view again neither restarted paging nor
            // added any page twice.
            assertEquals(12, new HashSet<>(all).size());
        }
    }

    @Test
    public void failedFirstPageEndsThePagedListsInsteadOfSpinning() throws Exception {
        // The folder holds no pages at all, so the first page fails for both the Jazz list and the
        // Top 100 list.
        bucket();
        Activity genre = Robolectric.buildActivity(RadioListActivity.class,
                new Intent(mContext, RadioListActivity.class).putExtra("name", "Jazz")).setup().get();
        Activity top = Robolectric.buildActivity(RadioTopActivity.class).setup().get();
        idle();
        for (Activity activity : new Activity[] {genre, top}) {
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
            // With no station rows the footer is item 0; it must read no_more and the progress bar
            // must be gone, rather than a loading footer that never ends.
            View footer = ((RecyclerView) activity.findViewById(R.id.recycle_view)).getLayoutManager().findViewByPosition(0);
            assertEquals(mContext.getString(R.string.no_more), ((TextView) footer.findViewById(R.id.tv_load_more)).getText().toString());
        }
    }

    @Test
    public void genreTileOpensPagedListThatStopsAtMissingPage() {
        Activity tab = radioTab();
        ((RecyclerView) tab.findViewById(R.id.rv_radio_genres)).getChildAt(2).performClick();
        // Tapping the third tile (index 2) only records a started intent carrying the genre name
        // "Jazz"; the activity is then built from that intent by hand.
        Intent intent = nextActivity(RadioListActivity.class);
        assertEquals("Jazz", intent.getStringExtra("name"));

        RadioListActivity activity = Robolectric.buildActivity(RadioListActivity.class, intent).setup().get();
        idle();
        assertEquals(6, activity.musicList.size());
        // Position 6 is the footer after six station rows; showing it asks for the next page,
        // which is absent, so the adapter ends in NO_RESULT and the list and queue stay at six.
        activity.recycleView.scrollToPosition(6);
        idle();
        assertEquals(LoadState.NO_RESULT, activity.recycleViewAdapter.getLoadingSate());
        assertEquals(6, activity.musicList.size());
        assertEquals(6, PlayerQueueManager.getPlayerQueueManager().getSize());
        View footer = activity.recycleView.getLayoutManager().findViewByPosition(6);
        assertEquals(mContext.getString(R.string.no_more), ((TextView) footer.findViewById(R.id.tv_load_more)).getText().toString());
    }

    @Test
    public void topHundredPagesThroughItsList() {
        RadioTopActivity activity = Robolectric.buildActivity(RadioTopActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        list.scrollToPosition(6);
        idle();
        assertEquals("Top 100", activity.getSupportActionBar().getTitle().toString());
        // Seven items are six station rows plus the footer; scrolling to position 6 asked for the
        // next page, which is absent, so loading ends in NO_RESULT.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(LoadState.NO_RESULT, ((RadioTopActivity.RecycleViewAdapter) list.getAdapter()).getLoadingSate());
    }

    /**
     * Taps the first station of the tab's list and starts the player and its service.
     */
    private RadioPlaying play(ServiceController<RadioService>[] service) {
        Activity tab = radioTab();
        ((RecyclerView) tab.findViewById(R.id.rv_radio_list)).getChildAt(0).performClick();
        RadioPlaying player = Robolectric.buildActivity(RadioPlaying.class, nextActivity(RadioPlaying.class)).setup().get();
        // Robolectric records startService without running the service, so the recorded intent is
        // used to create the service and deliver it as start id 1; later tests deliver further
        // commands as ids 2 and 3.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service[0] = Robolectric.buildService(RadioService.class, start).create().startCommand(0, 1);
        idle();
        return player;
    }

    private static int icon(ImageView view) {
        // Returns the resource id the drawable was created from, so icons can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stationPlaysPausesAndTogglesFavourite() {
        // Generic arrays can't be created, hence this raw one-element array, which play fills with
        // its service controller.
        ServiceController<RadioService>[] controller = new ServiceController[1];
        RadioPlaying player = play(controller);
        RadioService service = controller[0].get();
        assertEquals("Hit Radio 1", player.tvTitle.getText().toString());
        // Tapping the first station queued all twelve stations of the list.
        assertEquals(12, PlayerQueueManager.getPlayerQueueManager().getSize());
        assertTrue(service.mMediaPlayer.isPlaying());
        assertEquals(View.GONE, player.progressbar.getVisibility());
        assertEquals(R.drawable.ic_radio_pause, icon(player.ivPlayPause));

        player.ivPlayPause.performClick();
        idle();
        assertFalse(service.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_radio_play, icon(player.ivPlayPause));
        player.ivPlayPause.performClick();
        idle();
        assertTrue(service.mMediaPlayer.isPlaying());

        // The favourite taps act on the station the queue is playing, Hit Radio 1; the database
        // state and the button icon must follow each tap.
        MusicBean station = PlayerQueueManager.getPlayerQueueManager().getCurrentMusic();
        player.mBtnFavourite.performClick();
        assertTrue(DBHelper.isFavoriteRadio(station));
        assertEquals(R.drawable.ic_favorite, icon(player.mBtnFavourite));
        player.mBtnFavourite.performClick();
        assertFalse(DBHelper.isFavoriteRadio(station));
        // mEvents holds every collected event posted since setUp; exactly two are expected by this
        // point.
        assertEquals(2, mEvents.size());
    }

    @Test
    public void nextAndPreviousWrapAroundTheQueue() {
        ServiceController<RadioService>[] controller = new ServiceController[1];
        RadioPlaying player = play(controller);
        // From the first station, previous wraps around to the last, Hit Radio 12.
        player.ivPrevious.performClick();
        idle();
        assertEquals("Hit Radio 12", player.tvTitle.getText().toString());
        // The player reports the change through a new service start, which the test delivers by
        // hand as start id 2; the service then plays hit12.
        controller[0].withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        idle();
        assertEquals(DataSource.toDataSource("https://radio.invalid/stream/hit12"), shadowOf(controller[0].get().mMediaPlayer).getDataSource());
        assertTrue(controller[0].get().mMediaPlayer.isPlaying());
        // From the last station, next wraps back to the first; only the screen and the queue are
        // checked here, so the service start this records is not delivered.
        player.ivNext.performClick();
        idle();
        assertEquals("Hit Radio 1", player.tvTitle.getText().toString());
        assertEquals("Hit Radio 1", PlayerQueueManager.getPlayerQueueManager().getCurrentMusic().getTitle());
    }

    @Test
    public void notificationPausesReopensAndCloses() {
        ServiceController<RadioService>[] controller = new ServiceController[1];
        RadioPlaying player = play(controller);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // 102 is the notification id the service posts under while playing.
        Notification notification = shadowOf(manager).getNotification(102);
        assertNotNull(notification);

        // With FLAG_NO_CREATE, getService returns only a PendingIntent that already exists for
        // request code 4 and an equal intent, so this finds the service's own play-pause one; the
        // action is part of intent equality, which keeps it apart from the CLOSE one that has the
        // same code.
        PendingIntent playPause = PendingIntent.getService(mContext, 4,
                new Intent(mContext, RadioService.class).setAction("PLAY AND PAUSE"), PendingIntent.FLAG_NO_CREATE);
        // Delivered by hand as start id 2, it pauses playback, and the open player's icon turns
        // back to play.
        controller[0].withIntent(shadowOf(playPause).getSavedIntent()).startCommand(0, 2);
        idle();
        assertFalse(controller[0].get().mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_radio_play, icon(player.ivPlayPause));

        // The notification's content intent has the action HOME; building RadioPlaying from it
        // shows the current station and starts no service.
        Intent home = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("HOME", home.getAction());
        RadioPlaying reopened = Robolectric.buildActivity(RadioPlaying.class, home).setup().get();
        assertEquals("Hit Radio 1", reopened.tvTitle.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        PendingIntent close = PendingIntent.getService(mContext, 4,
                new Intent(mContext, RadioService.class).setAction("CLOSE"), PendingIntent.FLAG_NO_CREATE);
        // Start id 3 closes everything: a RadioStopEvent is the first collected event, the player
        // finishes and the service stops itself; destroying the service then leaves the queue with
        // no current station.
        controller[0].withIntent(shadowOf(close).getSavedIntent()).startCommand(0, 3);
        idle();
        assertTrue(mEvents.get(0) instanceof RadioStopEvent);
        assertTrue(player.isFinishing());
        assertTrue(shadowOf(controller[0].get()).isStoppedBySelf());
        controller[0].destroy();
        assertNull(PlayerQueueManager.getPlayerQueueManager().getCurrentMusic());
    }
}
