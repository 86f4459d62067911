/*
 * Drives playback end to end under Robolectric. Folder screen rows and their bottom sheets feed
 * QueueLab or PlayerQueueManager, and YTService is started from the intent the app queued. Its
 * floating window, which holds a WebView, is inspected through the shadow window manager. The last
 * page loaded into that WebView shows which video is playing, and calling onEnded on its Player
 * script interface simulates a track finishing. DBHelper history and folders, plus every EventBus
 * event collected in mEvents, confirm the side effects.
 */
package dornetec.freemusicplayer.androidfloatingplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddFavoriteEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddRecentlyEvent;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.FolderActivity;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.listener.PlayMusicListener;
import dornetec.freemusicplayer.androidfloatingplayer.bus.PlayerSizeEvent;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.dialog.BottomMoreDialog;
import dornetec.freemusicplayer.androidfloatingplayer.dialog.BottomPlayMoreDialog;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.radio.PlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.radio.RadioPlaying;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Holds every event posted while the test is registered, of any type, since onEvent takes
     * Object; helpers such as favoriteEvents filter by class.
     */
    private final List<Object> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        mEvents.add(event);
    }

    @Before
    public void setUp() {
        // With overlay permission granted, YTService adds its floating window; one test revokes it
        // to reach the permission screen path.
        ShadowSettings.setCanDrawOverlays(true);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static MusicBean track(String id) {
        MusicBean bean = new MusicBean();
        bean.setVideoId(id);
        bean.setTitle("Title " + id);
        return bean;
    }

    /** A user folder holding a1 and b2. */
    private static Folder roadTrip() {
        Folder folder = new Folder();
        folder.setFolder_name("Road trip");
        folder.setFolder_type("FOLDER_TYPE_USER");
        // The tracks are saved into the folder createUserFolder returns, not the bean built above,
        // and that returned folder is what tests open.
        folder = DBHelper.createUserFolder(folder);
        DBHelper.saveToFolder(track("a1"), folder);
        DBHelper.saveToFolder(track("b2"), folder);
        return folder;
    }

    /** Opens the folder screen the way the Me tab does. */
    private static FolderActivity openFolder(Folder folder) {
        Application app = RuntimeEnvironment.getApplication();
        // actionStart only queues an intent on the application. The test takes that intent back
        // and builds the activity from it, so the screen gets the folder as a real launch would.
        // It then idles so work the activity posted to the main looper runs before rows are read.
        FolderActivity.actionStart(app, folder);
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(FolderActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so callers
        // only use the first rows, 0 and 1.
        return ((RecyclerView) activity.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the service the app last started, as the system would. */
    private static ServiceController<YTService> startedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) delivers the intent with no flags and start id 1; a second start in
        // the same service uses id 2.
        return Robolectric.buildService(YTService.class, intent).create().startCommand(0, 1);
    }

    /** The floating player's window, or null. */
    private static View floatingWindow() {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        View found = null;
        // The floating window is the one root view holding web_view. More than one such view fails
        // the test, and none gives null.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.findViewById(R.id.web_view) != null) {
                assertNull("one floating window only", found);
                found = view;
            }
        }
        return found;
    }

    private static ShadowWebView webView() {
        return shadowOf((WebView) floatingWindow().findViewById(R.id.web_view));
    }

    /** The video of the YouTube player page the floating player last loaded. */
    private static String playing() {
        ShadowWebView.LoadDataWithBaseURL page = webView().getLastLoadDataWithBaseURL();
        assertEquals("https://www.youtube.com", page.baseUrl);
        // Extracts the quoted id after "videoId:" in the page script, so page data containing
        // videoId: 'b2' yields b2. A page without it fails the find assertion.
        Matcher videoId = Pattern.compile("videoId: '([^']*)'").matcher(page.data);
        assertTrue(videoId.find());
        return videoId.group(1);
    }

    /** The page's script reports that its video has ended. */
    private static void ended() {
        ((YTService) webView().getJavascriptInterface("Player")).onEnded();
        // Idles the main looper so anything onEnded posted there runs before the caller checks
        // playing() again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> history() {
        List<String> ids = new ArrayList<>();
        // Ids come in the order getVideoByFolder returns them, which the queue test expects to be
        // play order.
        for (MusicBean bean : DBHelper.getVideoByFolder(DBHelper.getHistoryFolder())) ids.add(bean.getVideoId());
        return ids;
    }

    /** The params the window system holds for the floating window. */
    private static WindowManager.LayoutParams windowParams() {
        // The params are read by reflection from the view root, so size checks see them after each
        // PlayerSizeEvent, not just as the window was added.
        return ReflectionHelpers.getField(floatingWindow().getViewRootImpl(), "mWindowAttributes");
    }

    private void assertSize(int widthDp, int heightDp) {
        float density = mApp.getResources().getDisplayMetrics().density;
        // Sizes are checked in pixels, which is dp times display density, rounded; at density 2.0
        // a 112 dp width is 224 px.
        assertEquals(Math.round(widthDp * density), windowParams().width);
        assertEquals(Math.round(heightDp * density), windowParams().height);
    }

    private int favoriteEvents() {
        int n = 0;
        for (Object event : mEvents) if (event instanceof AddFavoriteEvent) n++;
        return n;
    }

    /** A host that handles the player sheet's delete, as that sheet requires. */
    public static class Host extends AppCompatActivity implements BottomPlayMoreDialog.Listener {
        /**
         * The track passed to onDeleteClick; it stays null until the sheet's delete row is tapped.
         */
        MusicBean mDeleted;

        @Override
        public void onDeleteClick(MusicBean musicBean) {
            mDeleted = musicBean;
        }
    }

    private static View sheet(FragmentActivity activity, String tag) {
        // Idling first commits the pending show, since findFragmentByTag only sees committed
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps a row of the sheet shown under the tag; the sheet closes. */
    private static void tap(FragmentActivity activity, String tag, int rowId) {
        sheet(activity, tag).findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup afterwards proves the tap dismissed the sheet.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** Taps a row of the track sheet opened by "More" on a folder row. */
    private static void tapMore(FolderActivity activity, int position, int rowId) {
        row(activity, position).findViewById(R.id.tv_more).performClick();
        // The sheet opened by the More view is shown under the tag "more".
        tap(activity, "more", rowId);
    }

    /** Checks AddToPlaylistDialog lists the user's folders, then picks the one of that name. */
    private static void pickFolder(Activity activity, String name) {
        // AddToPlaylistDialog lives in the platform fragment manager, not the support one, so its
        // show is committed explicitly here.
        activity.getFragmentManager().executePendingTransactions();
        RecyclerView folders = activity.getFragmentManager().findFragmentByTag("add").getView()
                .findViewById(R.id.rv_playlist);
        // A manual measure and a 1000 by 1000 layout make the RecyclerView create its rows;
        // without a layout it would have no children to read.
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 1000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.getChildCount(); i++) {
            names.add(((TextView) folders.getChildAt(i)).getText().toString());
        }
        // The expected folders are exactly Favorites and Road trip, matching getFoldersToAddMusic;
        // history, radio and YouTube folders stay out.
        assertEquals(new HashSet<>(Arrays.asList("Favorites \u2665", "Road trip")), new HashSet<>(names));
        folders.getChildAt(names.indexOf(name)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click's dismissal is committed too, so the final null check sees it.
        activity.getFragmentManager().executePendingTransactions();
        assertNull(activity.getFragmentManager().findFragmentByTag("add"));
    }

    @Test
    public void tapInFolderPlaysItAsQueueInFloatingPlayerAndRecordsHistory() {
        FolderActivity activity = openFolder(roadTrip());
        assertEquals("Road trip", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        row(activity, 1).performClick();
        // Tapping row 1 queues the whole folder with the tapped track current: two tracks at index
        // 1, so b2 plays.
        assertEquals(2, QueueLab.getQueueLab().getQueues().size());
        assertEquals(1, QueueLab.getQueueLab().getCurrentIndex());
        ServiceController<YTService> service = startedService();
        assertEquals("b2", playing());
        // The window is an application overlay, which is why setUp grants overlay permission.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, windowParams().type);
        assertEquals("b2", DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).get(0).getVideoId());
        assertTrue(mEvents.get(0) instanceof AddRecentlyEvent);
        service.destroy();
    }

    @Test
    public void endedTrackPlaysQueueOnIncludingAddedTrackAndStopsAtItsEnd() {
        FolderActivity activity = openFolder(roadTrip());
        row(activity, 0).performClick();
        ServiceController<YTService> service = startedService();
        assertEquals("a1", playing());
        // Queues c3 through the track sheet's add-to-queue row, appending it after b2 while a1
        // keeps playing.
        BottomMoreDialog.newInstance(track("c3"), false).show(activity.getSupportFragmentManager(), "more");
        tap(activity, "more", R.id.ll_add_queue);

        ended();
        assertEquals("b2", playing());
        assertEquals(1, QueueLab.getQueueLab().getCurrentIndex());
        ended();
        assertEquals("c3", playing());
        // At the end of the queue onEnded loads nothing new, so the last page still shows c3, and
        // history keeps each track once, in play order.
        ended();
        assertEquals("c3", playing());
        assertEquals(Arrays.asList("a1", "b2", "c3"), history());
        service.destroy();
    }

    @Test
    public void radioFolderRowPlaysStationAsRadioWithFolderAsItsQueue() {
        MusicBean station = track("https://radio.invalid/one/stream");
        DBHelper.saveToRadio(station);
        DBHelper.saveToRadio(track("https://radio.invalid/two/stream"));
        FolderActivity activity = openFolder(DBHelper.getRadioFolder());
        row(activity, 0).performClick();
        // A radio row opens RadioPlaying with the station in MUSIC_BEAN and loads the folder's two
        // stations into PlayerQueueManager, without starting YTService.
        Intent radio = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadioPlaying.class.getName(), radio.getComponent().getClassName());
        assertEquals(station.getVideoId(), ((MusicBean) radio.getParcelableExtra("MUSIC_BEAN")).getVideoId());
        assertEquals(2, PlayerQueueManager.getPlayerQueueManager().getSize());
        assertNull(shadowOf(mApp).getNextStartedService());
    }

    @Test
    public void startAgainSwitchesTrackInSameWindowAndCloseStops() {
        YTService.start(mApp, track("a1"));
        ServiceController<YTService> service = startedService();
        View window = floatingWindow();
        YTService.start(mApp, track("b2"));
        // The second start reaches the running service as start id 2; the same window is reused
        // and both tracks land in history.
        service.withIntent(shadowOf(mApp).getNextStartedService()).startCommand(0, 2);
        assertSame(window, floatingWindow());
        assertEquals("b2", playing());
        assertEquals(2, DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).size());

        window.findViewById(R.id.tv_close).performClick();
        // Close makes the service stop itself; the window goes only once the service is destroyed.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(floatingWindow());
    }

    @Test
    public void sizeFollowsSettingThenEachPlayerSizeEvent() {
        // The stored setting 11264 must give a 112 by 64 dp window, and each later PlayerSizeEvent
        // must give its own size, e.g. 260178 gives 260 by 178.
        SuperSp.saveSmallPlayerSize(mApp, 11264);
        YTService.start(mApp, track("a1"));
        ServiceController<YTService> service = startedService();
        assertSize(112, 64);
        EventBus.getDefault().post(new PlayerSizeEvent(260178));
        assertSize(260, 178);
        EventBus.getDefault().post(new PlayerSizeEvent(210144));
        assertSize(210, 144);
        service.destroy();
    }

    @Test
    public void withoutOverlayPermissionOpensSystemScreenInstead() {
        // Revoked after setUp's grant; setUp grants it again for every test.
        ShadowSettings.setCanDrawOverlays(false);
        YTService.start(mApp, track("a1"));
        ServiceController<YTService> service = startedService();
        // The service sends the user to the overlay permission screen for this package, adds no
        // window and stops itself.
        Intent settings = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + mApp.getPackageName(), settings.getDataString());
        assertNull(floatingWindow());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void queueAddsOnceTakesListWithCurrentAndClears() {
        QueueLab queue = QueueLab.getQueueLab();
        queue.clearQueues();
        queue.addMusicToQueue(track("a1"));
        // A track already in the queue isn't added twice.
        queue.addMusicToQueue(track("a1"));
        assertEquals(1, queue.getQueues().size());
        // Adding a list replaces the queue, as c3 at index 0 shows, and makes the given track
        // current: d4 at index 1.
        queue.addMusicListToQueue(Arrays.asList(track("c3"), track("d4"), track("e5")), track("d4"));
        assertEquals("c3", queue.getQueues().get(0).getVideoId());
        assertEquals(1, queue.getCurrentIndex());
        queue.clearQueues();
        assertTrue(queue.getQueues().isEmpty());
    }

    @Test
    public void trackSheetQueuesPlaysAndShares() {
        FolderActivity activity = openFolder(roadTrip());
        // QueueLab is a static instance, so it is emptied first and only the sheet's addition is
        // counted.
        QueueLab.getQueueLab().clearQueues();
        tapMore(activity, 1, R.id.ll_add_queue);
        assertEquals(1, QueueLab.getQueueLab().getQueues().size());
        // Queueing alone starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        tapMore(activity, 0, R.id.ll_play_now);
        // Play now appends a1 after the queued b2, at index 1, and starts the service with it.
        assertEquals("a1", QueueLab.getQueueLab().getQueues().get(1).getVideoId());
        ServiceController<YTService> service = startedService();
        assertEquals("a1", playing());
        service.destroy();
        tapMore(activity, 0, R.id.ll_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a plain-text ACTION_SEND intent in a chooser; its text is the title, a
        // newline, then the watch URL for the video id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Title a1\nhttps://www.youtube.com/watch?v=a1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void trackSheetAddsToPlaylistAndFavoritesPostsEvent() {
        FolderActivity activity = openFolder(roadTrip());
        tapMore(activity, 0, R.id.ll_add_playlist);
        pickFolder(activity, "Favorites \u2665");
        // Picking Favorites posts one AddFavoriteEvent and stores a1 as a favorite.
        assertEquals(1, favoriteEvents());
        assertTrue(DBHelper.isFavoriteVideo(track("a1")));
    }

    @Test
    public void deleteLeavesTheFolderAndReloadsTheScreen() {
        Folder favorites = DBHelper.getFavoriteFolder();
        DBHelper.saveToFolder(track("a1"), favorites);
        DBHelper.saveToFolder(track("b2"), favorites);
        FolderActivity activity = openFolder(favorites);
        tapMore(activity, 0, R.id.ll_delete);
        // Deleting from Favorites also posts AddFavoriteEvent, removes a1 and reloads the list, so
        // row 0 now shows b2.
        assertEquals(1, favoriteEvents());
        assertEquals(1, DBHelper.getVideoByFolder(favorites).size());
        assertEquals("Title b2", ((TextView) row(activity, 0).findViewById(R.id.tv_title)).getText());
    }

    @Test
    public void deleteRowHiddenWithoutContainsDelete() {
        FolderActivity activity = openFolder(roadTrip());
        row(activity, 0).findViewById(R.id.tv_more).performClick();
        assertEquals(View.VISIBLE, sheet(activity, "more").findViewById(R.id.ll_delete).getVisibility());
        // A PlayMusicListener built with an empty list opens its own More sheet under the same
        // tag, with the delete row gone.
        new PlayMusicListener(activity, new ArrayList<>()).onMoreItemClick(track("a1"));
        assertEquals(View.GONE, sheet(activity, "more").findViewById(R.id.ll_delete).getVisibility());
    }

    @Test
    public void playerSheetActionsWorkThroughItsBinding() {
        Folder folder = roadTrip();
        // Makes sure Favorites exists, since pickFolder expects it in the list beside Road trip.
        DBHelper.getFavoriteFolder();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BottomPlayMoreDialog.newInstance(track("c3")).show(host.getSupportFragmentManager(), "play");
        tap(host, "play", R.id.ll_play_now);
        ServiceController<YTService> service = startedService();
        assertEquals("c3", playing());
        service.destroy();

        BottomPlayMoreDialog.newInstance(track("c3")).show(host.getSupportFragmentManager(), "play");
        tap(host, "play", R.id.ll_add_playlist);
        pickFolder(host, "Road trip");
        // c3 joins a1 and b2 in Road trip, three tracks in all.
        assertEquals(3, DBHelper.getVideoByFolder(folder).size());

        BottomPlayMoreDialog.newInstance(track("c3")).show(host.getSupportFragmentManager(), "play");
        tap(host, "play", R.id.ll_delete);
        // The delete row hands the track to the host through BottomPlayMoreDialog.Listener.
        assertEquals("c3", host.mDeleted.getVideoId());
    }
}
