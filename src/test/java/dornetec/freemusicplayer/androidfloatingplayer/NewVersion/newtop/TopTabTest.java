/*
 * Robolectric tests drive the home top tab of MainActivity against a local YouTubeServer that
 * serves a catalogue file, and they check the titles each screen shows. A test taps a row, reads
 * back the intent the tap recorded, and starts that activity for real. setUp points the static API
 * constants at the server and clears the shared top-country data. Every activity started through
 * start is kept so tearDown can destroy it, after which the server stops and the deferred link is
 * reset. Replies come in off the main thread, so await polls a condition while idling the main
 * looper. The tests cover the default lists, the twelve-hour refresh gate, a saved folder, the
 * deferred-link path with and without a chosen country, a charts cache tied to one country code,
 * and charts parsing.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.newtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.applinks.AppLinkData;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.GenresAllActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.MainActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.NewArtistListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.NewTopListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.SpotlightOnViewAllActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.TopListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.data.DataModule;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.dialog.BottomMoreDialog;
import dornetec.freemusicplayer.androidfloatingplayer.module.ArtistBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.TopCountry;
import dornetec.freemusicplayer.androidfloatingplayer.player.QueueLab;
import dornetec.freemusicplayer.androidfloatingplayer.player.YTService;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;
import dornetec.freemusicplayer.androidfloatingplayer.util.Constants;
import dornetec.freemusicplayer.androidfloatingplayer.util.TopChartsUtil;
import youtube.YouTubeServer;

/**
 * The 2000dp-tall screen qualifier lets each RecyclerView lay out all its rows at once, so
 * findViewHolderForAdapterPosition finds deep rows such as 4 and 5 without scrolling; for a row
 * that is not laid out it returns null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TopTabTest {
    /**
     * Every controller built by start, including screens opened through follow, so tearDown can
     * destroy them all and no activity outlives its test.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();
    private YouTubeServer mServer;
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        // The base URL is read back from the running server, so the static API constants are
        // rewritten only after it exists; every later request in the test then goes to the
        // catalogue stub.
        mServer = new YouTubeServer(0, new File("stubs/youtube/catalogue.json"));
        Constants.YOUTUBE_API = mServer.getUrl() + "youtube/v3/";
        Constants.CHARTS_API = mServer.getUrl() + "youtubei/v1/browse?alt=json";
        mContext = RuntimeEnvironment.getApplication();
        // Tests start with no charts loaded, because several of them assert that getTopCountry is
        // null until charts arrive.
        DataModule.setTopCountry(null);
    }

    @After
    public void tearDown() {
        // Destroyed before the server stops, so activities are torn down while the server they
        // call is still running.
        for (ActivityController<?> controller : mControllers) controller.destroy();
        mServer.stop();
        // Some tests set this static link to take the install-link path; it is reset so later
        // tests see a default user.
        AppLinkData.sDeferredLink = null;
    }

    /**
     * Polls up to 250 times with a 20 ms sleep between looper idles, so a condition gets about
     * five seconds. A final idle runs any work posted by a reply that arrived during the last
     * sleep, and the assertion then fails the test if the condition still does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible; the idle that follows
        // runs work the activity posted during those steps. A null intent is passed through to
        // buildActivity.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the last tap opened, started for real. */
    private Activity follow(Activity from, Class<? extends Activity> type) {
        // Takes the intent that the last tap recorded on the shadow of the source activity;
        // checking its class first makes a tap that opened the wrong screen fail here rather than
        // later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_content);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Reads the text of one view inside the laid-out row at position; the row must be on
        // screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A track screen once its tracks have come (the adapter adds the footer row). */
    private static RecyclerView tracks(Activity activity, int count) throws InterruptedException {
        RecyclerView list = list(activity);
        // The adapter holds one footer row beyond the tracks, so tracks(top, 3) waits for an item
        // count of 4.
        await(() -> list.getAdapter().getItemCount() == count + 1);
        return list;
    }

    @Test
    public void defaultUserSeesTopListsCuratedAndDiscover() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView rows = list(main);
        // A default user sees six home rows; row 0 is the Top Songs list.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Top Songs", text(rows, 0, R.id.tv_title));
        tap(rows, 0);
        TopListActivity top = (TopListActivity) follow(main, TopListActivity.class);
        RecyclerView songs = tracks(top, 3);
        assertEquals("Midnight Drive", text(songs, 0, R.id.tv_title));
        assertEquals("Nova Lights", text(songs, 0, R.id.tv_description));

        // Rows 4 and 5 each hold their own nested RecyclerView with the same rv_content id, found
        // inside that row's item view.
        RecyclerView curated = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rv_content);
        assertEquals(4, curated.getAdapter().getItemCount());
        tap(curated, 2);
        // Curated item 2 opens a TopListActivity whose two tracks start with Blue Corner.
        assertEquals("Blue Corner", text(tracks(follow(main, TopListActivity.class), 2), 0, R.id.tv_title));

        RecyclerView sections = rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rv_content);
        assertEquals(4, sections.getAdapter().getItemCount());
        // Each section row has its own view-all button: section 1 opens the spotlight screen and
        // section 3 opens the genre list.
        sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_view_all).performClick();
        RecyclerView mood = list(follow(main, SpotlightOnViewAllActivity.class));
        assertEquals("Chill Vibes", text(mood, 1, R.id.tv_title));
        sections.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_view_all).performClick();
        Activity genres = follow(main, GenresAllActivity.class);
        tap(list(genres), 0);
        assertEquals("Thunder Road Trip", text(tracks(follow(genres, TopListActivity.class), 2), 0, R.id.tv_title));
    }

    @Test
    public void pullToRefreshReloadsOnlyAfterTwelveHours() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
        // SwipeRefreshLayout offers no getter for its listener, so the private field is read by
        // reflection and onRefresh is called directly, as a pull gesture would.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener listener = (SwipeRefreshLayout.OnRefreshListener) field.get(swipe);
        // Eleven hours ago is inside the twelve-hour window, so the refresh only stops the spinner
        // and leaves the stored time unchanged.
        long recent = System.currentTimeMillis() - 11 * 3600_000L;
        SuperSp.setLastRefreshTime(main, recent);
        swipe.setRefreshing(true);
        listener.onRefresh();
        assertFalse(swipe.isRefreshing());
        assertEquals(recent, SuperSp.getLastRefreshTime(main));

        // Thirteen hours ago is outside the window, so the refresh reloads and stores a new time.
        SuperSp.setLastRefreshTime(main, System.currentTimeMillis() - 13 * 3600_000L);
        swipe.setRefreshing(true);
        listener.onRefresh();
        assertFalse(swipe.isRefreshing());
        // The new stamp is about now, well past recent + 1 h, which is now minus 10 h, so the
        // check tells it apart from the old value.
        assertTrue(SuperSp.getLastRefreshTime(main) > recent + 3600_000L);
    }

    @Test
    public void playlistScreenShowsSavedFolder() throws Exception {
        MusicBean bean = new MusicBean();
        bean.setVideoId("vidJazz0001");
        bean.setTitle("Blue Corner");
        // Saved before the activity starts, so the favorite folder holds exactly this one track.
        DBHelper.saveToFavorite(bean);
        MainActivity main = start(MainActivity.class, null);
        // actionStart only records an intent on main; follow then starts the screen with that
        // intent.
        TopListActivity.actionStart(main, DBHelper.getFavoriteFolder());
        Activity screen = follow(main, TopListActivity.class);
        assertEquals(DBHelper.getFavoriteFolder().getFolder_name(),
                ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = tracks(screen, 1);
        assertEquals("Blue Corner", text(list, 0, R.id.tv_title));
        tap(list, 0);
        // Tapping a track starts YTService with the track as the "music" extra and queues that
        // single track.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(YTService.class.getName(), play.getComponent().getClassName());
        assertEquals("vidJazz0001", ((MusicBean) play.getParcelableExtra("music")).getVideoId());
        assertEquals(1, QueueLab.getQueueLab().getQueues().size());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more).performClick();
        // Idling commits the dialog fragment transaction, so the lookup by the "more" tag finds
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TopListActivity) screen).getSupportFragmentManager().findFragmentByTag("more") instanceof BottomMoreDialog);
    }

    @Test
    public void facebookUserDecliningCountryGetsChartsAndArtists() throws Exception {
        // With a deferred link present, the activity takes the install-link path and shows a
        // MaterialDialog after a delay, hence the await.
        AppLinkData.sDeferredLink = "fb://install";
        MainActivity main = start(MainActivity.class, null);
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(SuperSp.isFromFacebook(main));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Declining the country prompt still loads charts; the wait lasts until they are stored
        // and row 3 is laid out.
        RecyclerView rows = list(main);
        await(() -> DataModule.getTopCountry() != null && rows.findViewHolderForAdapterPosition(3) != null);
        assertTrue(SuperSp.isCountrySet());
        // With charts loaded, rows show chart songs in tv_description: row 0 shows songs and row 3
        // shows artists.
        assertEquals("Midnight Drive", text(rows, 0, R.id.tv_description));
        assertEquals("Nova Lights", text(rows, 3, R.id.tv_description));

        // Rows 0 and 3 both open NewTopListActivity; from the artist list, item 1 opens that
        // artist's two tracks.
        tap(rows, 0);
        RecyclerView songs = list(follow(main, NewTopListActivity.class));
        assertEquals("Echo Park, River Stone", text(songs, 1, R.id.tv_description));
        tap(rows, 3);
        Activity artists = follow(main, NewTopListActivity.class);
        tap(list(artists), 1);
        assertEquals("Slow River", text(tracks(follow(artists, NewArtistListActivity.class), 2), 0, R.id.tv_title));
        // An artist with only a title and no id still loads its two tracks by name.
        ArtistBean byName = new ArtistBean();
        byName.setTitle("Echo Park");
        NewArtistListActivity.actionStart(byName, main);
        assertEquals("Static Hearts", text(tracks(follow(main, NewArtistListActivity.class), 2), 1, R.id.tv_title));
    }

    @Test
    public void chartsReplyAfterTheViewWentAndFailedRequestEndTheLoading() throws Exception {
        AppLinkData.sDeferredLink = "fb://install";
        MainActivity main = start(MainActivity.class, null);
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The view goes before the reply is handled, and comes back after.
        Fragment top = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_top);
        // Capping the fragment at CREATED destroys its view while the charts reply is pending, so
        // the reply must be handled with no view and only fill the cache. Lifting the cap to
        // RESUMED rebuilds the view, which then shows the stored charts.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(top, Lifecycle.State.CREATED).commitNow();
        await(() -> SuperSp.getTopCache() != null);
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(top, Lifecycle.State.RESUMED).commitNow();
        await(() -> list(main).findViewHolderForAdapterPosition(0) != null);
        assertEquals("Midnight Drive", text(list(main), 0, R.id.tv_description));

        // Points the charts request at a local port where it fails.
        Constants.CHARTS_API = "http://127.0.0.1:1/";
        // Marking the country as changed and cycling pause and resume makes the tab request charts
        // again; the failed request must still hide the loading view and leave the list visible.
        SuperSp.setUserCountryChange(true);
        mControllers.get(0).pause().resume();
        View loading = main.findViewById(R.id.loading_view);
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list(main).getVisibility());
    }

    @Test
    public void countryPickerChoiceWithoutChartsFallsBackToTopLists() throws Exception {
        // Setting the flag beforehand makes the prompt appear while the activity starts, so no
        // await is needed before clicking it.
        SuperSp.setFromFacebook(mContext, true);
        MainActivity main = start(MainActivity.class, null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content root holds a layout whose child 0 is the filter EditText and child
        // 1 is the country ListView.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("japa");
        ListView countries = (ListView) layout.getChildAt(1);
        // The filter "japa" leaves one country, and picking it stores the code "jp" and marks the
        // country as set.
        assertEquals(1, countries.getAdapter().getCount());
        countries.performItemClick(null, 0, 0);
        assertEquals("jp", SuperSp.getCountryCode());
        assertTrue(SuperSp.isCountrySet());
        View loading = main.findViewById(R.id.loading_view);
        // The wait covers both the loading view going away and a refresh time being stored. No
        // charts come for jp, so the top country stays null and the tab falls back to the default
        // lists, with an empty description0.
        await(() -> loading.getVisibility() == View.GONE && SuperSp.getLastRefreshTime(main) > 0);
        assertNull(DataModule.getTopCountry());
        assertEquals("Top Songs", text(list(main), 0, R.id.tv_title));
        assertEquals("", text(list(main), 0, R.id.tv_description0));
    }

    @Test
    public void cachedChartsServeOnlyTheCountryTheyWereSavedFor() throws Exception {
        // A cache with one song is saved for "us" together with the country-success flag, so the
        // first activity shows the cache without fetching, and the refresh time stays 0.
        TopCountry cached = new TopCountry();
        MusicBean song = new MusicBean();
        song.setTitle("Cached Song");
        cached.getTop_songs_list().add(song);
        SuperSp.setFromFacebook(mContext, true);
        SuperSp.setCountrySuccess();
        SuperSp.saveTopCache(new Gson().toJson(cached), "us");
        MainActivity main = start(MainActivity.class, null);
        assertEquals("Cached Song", text(list(main), 0, R.id.tv_description));
        assertEquals(0, SuperSp.getLastRefreshTime(main));

        // The cache is now labelled "gb", which does not match the country, so a second activity
        // fetches fresh charts and saves them back under "us".
        SuperSp.saveTopCache(new Gson().toJson(cached), "gb");
        RecyclerView rows = list(start(MainActivity.class, null));
        // The second activity is also kept in mControllers, so both are destroyed in tearDown.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        assertEquals("Midnight Drive", text(rows, 0, R.id.tv_description));
        assertEquals("us", SuperSp.getCacheCode());
    }

    @Test
    public void topChartsUtilParsesSampleAndRejectsOtherResponses() throws Exception {
        List<List<ArtistBean>> results = new ArrayList<>();
        try {
            // A body with no chart sections throws JSONException before anything is stored: the
            // callback never runs and neither the top country nor the cache is set.
            TopChartsUtil.parseTopChartsData("{\"contents\":{}}", "us", mContext, results::add);
            throw new AssertionError("not a charts response");
        } catch (org.json.JSONException expected) {
        }
        assertTrue(results.isEmpty());
        assertNull(DataModule.getTopCountry());
        assertNull(SuperSp.getTopCache());

        String sample = new String(Files.readAllBytes(new File("stubs/youtube/charts_us.json").toPath()), "UTF-8");
        // The sample is read as UTF-8 and parsed for "us". The parse fills DataModule, passes the
        // artist list to the callback (results.get(0)), and caches the same TopCountry as Gson
        // JSON under "us".
        TopChartsUtil.parseTopChartsData(sample, "us", mContext, results::add);
        TopCountry top = DataModule.getTopCountry();
        assertEquals(2, top.getTop_songs_list().size());
        assertEquals("vidEcho0001", top.getTop_songs_list().get(1).getVideoId());
        assertEquals("Echo Park, River Stone", top.getTop_songs_list().get(1).getChannelTitle());
        assertEquals("vidRock0001", top.getTop_mv_list().get(1).getVideoId());
        assertEquals("Samba Sun", top.getTrending_mv_list().get(0).getTitle());
        assertEquals("UCriverStone", results.get(0).get(1).getId());
        assertEquals("5000000", results.get(0).get(0).getViewCount());
        assertEquals("us", SuperSp.getCacheCode());
        assertEquals(new Gson().toJson(top), SuperSp.getTopCache());
    }
}
