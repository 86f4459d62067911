/*
 * Robolectric tests for the Me tab of MainActivity. They cover its history, favorites and radio
 * lists, user playlists and their management screen, the settings rows and the screens or dialogs
 * they open, and the floating player's size and sleep timer. They also cover the rows shown only
 * when SuperSp.setFromFacebook is set. Lists are filled through DBHelper and refreshed by posting
 * the app's EventBus events; each click is checked through the next activity or service started on
 * the application shadow.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baselocalmusic.freeplayer.ui.activities.LocalMainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.FolderActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.MainActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.ManageListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.NewArtistListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.PrivacyActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.TopListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobInterstitialSingleton;
import dornetec.freemusicplayer.androidfloatingplayer.bus.FBEvent;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.download.custom.DownloadActivity;
import dornetec.freemusicplayer.androidfloatingplayer.download.custom.DownloadSetting;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.player.QueueLab;
import dornetec.freemusicplayer.androidfloatingplayer.player.YTService;
import dornetec.freemusicplayer.androidfloatingplayer.radio.PlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.radio.RadioPlaying;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;
import dornetec.freemusicplayer.androidfloatingplayer.util.Constants;

/**
 * The qualifiers give a 1600 by 3000 dp screen so every row the tests reach is laid out;
 * findViewHolderForAdapterPosition returns null for a position with no bound view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h3000dp")
public class MeTabTest {
    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // A new default EventBus for each test drops subscribers left by earlier tests' fragments.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Re-enables ButterKnife's debounce, which a click in a previous test may have left off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The interstitial singleton is cleared so no ad state carries over between tests.
        ReflectionHelpers.setStaticField(AdmobInterstitialSingleton.class, "sInterstitialSingleton", null);
        // A host under .invalid never resolves, so any chart request the tab makes fails without
        // network.
        Constants.CHARTS_API = "https://charts.invalid/";
        SuperSp.setCountrySuccess();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
        // idle runs any work the subscribers post to the main thread before the test asserts.
        idle();
    }

    private Intent started() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    private View openMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_me);
        idle();
        // Tab fragments are found by the tag tab plus the menu item id.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_me).getView();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private Intent next(Class<?> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity to resumed; idle lets its posted loading finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static MusicBean track(int i) {
        MusicBean bean = new MusicBean();
        bean.setVideoId("v" + i);
        bean.setTitle("t" + i);
        bean.setThumbnails("https://img.invalid/" + i + ".jpg");
        return bean;
    }

    private static String title(Intent intent, String key) {
        return ((MusicBean) intent.getParcelableExtra(key)).getTitle();
    }

    private static String name(Intent intent, String key) {
        return ((Folder) intent.getParcelableExtra(key)).getFolder_name();
    }

    private static View row(View root, int listId, int position) {
        // Reads the bound row view, which needs that position to be laid out on screen.
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int listId, int position, int textId) {
        return ((TextView) row(root, listId, position).findViewById(textId)).getText().toString();
    }

    @Test
    public void listsRefreshShowTenNewestFirstAndPlay() {
        View me = openMe();
        // Twelve history entries, t0 to t11, to exceed the ten the list shows.
        for (int i = 0; i < 12; i++) DBHelper.saveToHistory(track(i));
        DBHelper.saveToFavorite(track(20));
        DBHelper.saveToRadio(track(30));
        post(new AddRecentlyEvent());
        post(new AddFavoriteEvent());
        // Only ten rows, newest first: t11 at position 0 down to t2 at position 9, so t0 and t1
        // are left out.
        assertEquals(10, ((RecyclerView) me.findViewById(R.id.rv_recently_played)).getAdapter().getItemCount());
        assertEquals("t11", text(me, R.id.rv_recently_played, 0, R.id.tv_item));
        assertEquals("t2", text(me, R.id.rv_recently_played, 9, R.id.tv_item));

        row(me, R.id.rv_recently_played, 1).performClick();
        Intent play = shadowOf(mApp).getNextStartedService();
        assertEquals(YTService.class.getName(), play.getComponent().getClassName());
        assertEquals("t10", title(play, "music"));
        // The queue holds all twelve history tracks, not only the ten shown, in save order, so t10
        // sits at index 10.
        assertEquals(12, QueueLab.getQueueLab().getQueues().size());
        assertEquals(10, QueueLab.getQueueLab().getCurrentIndex());
        row(me, R.id.rv_favorate, 0).performClick();
        assertEquals("t20", title(shadowOf(mApp).getNextStartedService(), "music"));

        // A second radio track, saved after t30, shows first in the radio list.
        DBHelper.saveToRadio(track(31));
        post(new AddRadioEvent());
        row(me, R.id.rv_favorate_radio, 0).performClick();
        assertEquals("t31", title(next(RadioPlaying.class), "MUSIC_BEAN"));
        // The radio queue keeps save order, t30 then t31, so t31 is at index 1.
        assertEquals(1, PlayerQueueManager.getPlayerQueueManager().getIndexByBean(track(31)));

        int[] titles = {R.id.rl_recently_played, R.id.rl_favorite, R.id.rl_favorite_radio};
        // The folder names that the three section titles open; the heart is U+2665.
        String[] folders = {"History", "Favorites \u2665", "Radio"};
        for (int i = 0; i < 3; i++) {
            click(me, titles[i]);
            assertEquals(folders[i], name(next(FolderActivity.class), "ARG_FOLDER"));
        }
    }

    /**
     * Creates a database folder of the given db_type directly through DBHelper, before the tab is
     * opened.
     */
    private static void folder(String name, String dbType) {
        Folder folder = new Folder();
        folder.setFolder_name(name);
        folder.setFolder_type("FOLDER_TYPE_DATABASE");
        folder.setDb_type(dbType);
        DBHelper.createUserFolder(folder);
    }

    private static void createPlaylist(View me, String name) {
        row(me, R.id.rv_playlist, 0).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_folder_name)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void playlistsAreCreatedOpenedAndDeleted() {
        folder("Singer", "artist");
        folder("Charts", "top");
        View me = openMe();
        assertEquals("Create New", text(me, R.id.rv_playlist, 0, R.id.tv_count));
        // A name of only spaces is rejected: the two folders made above are still the only ones to
        // manage.
        createPlaylist(me, "  ");
        assertEquals(2, DBHelper.getFoldersToManage().size());
        createPlaylist(me, "Road trip");
        // Row 0 stays Create New; user folders follow it newest first, so Road trip takes row 1.
        assertEquals("Road trip", text(me, R.id.rv_playlist, 1, R.id.tv_name));

        row(me, R.id.rv_playlist, 1).performClick();
        assertEquals("Road trip", name(next(FolderActivity.class), "ARG_FOLDER"));
        // Charts, made after Singer, is row 2. A top folder opens TopListActivity and an artist
        // folder opens NewArtistListActivity.
        row(me, R.id.rv_playlist, 2).performClick();
        assertEquals("Charts", name(next(TopListActivity.class), "folder"));
        row(me, R.id.rv_playlist, 3).performClick();
        next(NewArtistListActivity.class);

        click(me, R.id.btn_edit);
        // The intent from Edit is replayed into a real ManageListActivity to reach its list.
        ListView list = start(ManageListActivity.class, next(ManageListActivity.class)).findViewById(R.id.lv_list);
        assertEquals("Road trip", list.getAdapter().getItem(0));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        // Deleting Road trip leaves two entries, with Charts first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Charts", list.getAdapter().getItem(0));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        View me = openMe();
        click(me, R.id.privacy);
        TextView policy = start(PrivacyActivity.class, next(PrivacyActivity.class)).findViewById(R.id.tv_privacy);
        // The privacy screen shows the string resource text unchanged.
        assertEquals(mApp.getText(R.string.privacy_policy_text), policy.getText());

        click(me, R.id.share_app);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is SHARE_TEXT followed by the package name, wrapped in a chooser.
        assertEquals(Constants.SHARE_TEXT + mApp.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        click(me, R.id.power_saving);
        assertEquals(mApp.getString(R.string.power_saving_content),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        // Registers a store app with a launcher filter, so rate us finds it and opens the market
        // URI instead of the browser.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Main");
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(store, launcher);
        click(me, R.id.rate_us);
        assertEquals("market://details?id=" + mApp.getPackageName(), started().getDataString());

        click(me, R.id.rl_local_music);
        // Without storage permission the first click only asks for it; after the grant, the same
        // click opens local music.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(me, R.id.rl_local_music);
        next(LocalMainActivity.class);
    }

    @Test
    public void rateUsFallsBackToTheBrowserWithoutStore() {
        // No store activity is registered here, so rate us opens the web page through a view
        // intent.
        click(openMe(), R.id.rate_us);
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + mApp.getPackageName(), browser.getDataString());
    }

    @Test
    public void playerSizeResizesAndSleepTimerClosesTheFloatingPlayer() {
        // Overlay permission lets YTService add its floating window, whose layout params the test
        // reads.
        ShadowSettings.setCanDrawOverlays(true);
        YTService player = Robolectric.buildService(YTService.class,
                new Intent(mApp, YTService.class).putExtra("music", track(1))).create().startCommand(0, 1).get();
        View me = openMe();
        click(me, R.id.select_size);
        MaterialDialog sizes = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Choosing index 3 is expected to store 260178 and to set the window width to 260 dp in
        // pixels.
        sizes.setSelectedIndex(3);
        sizes.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(260178, SuperSp.getSmallPlayerSize(mApp));
        float density = mApp.getResources().getDisplayMetrics().density;
        // mParams is the service's private window layout params, read through reflection.
        assertEquals(Math.round(260 * density), ((WindowManager.LayoutParams) ReflectionHelpers.getField(player, "mParams")).width);

        click(me, R.id.sleep);
        AlertDialog sleep = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first sleep option closes the player after ten minutes: nothing is stopped at 9
        // minutes, and one more minute stops the service, since 9 + 1 = 10.
        sleep.getListView().performItemClick(null, 0, 0);
        // idleFor advances the paused looper's clock and runs the delayed tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.MINUTES);
        assertNull(shadowOf(mApp).getNextStoppedService());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
        assertEquals(YTService.class.getName(), shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void facebookUsersGetLockCountryAdAndDownloadRows() throws Exception {
        // The flag is set before the tab opens. The tab then shows the ad container and hides
        // download tasks until downloads are enabled.
        SuperSp.setFromFacebook(mApp, true);
        View me = openMe();
        assertEquals(View.VISIBLE, me.findViewById(R.id.ad_container).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_download_task).getVisibility());

        me.findViewById(R.id.cb_lock).performClick();
        assertTrue(SuperSp.isLockEnable(mApp));

        click(me, R.id.country);
        ViewGroup layout = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("japa");
        ((ListView) layout.getChildAt(1)).performItemClick(null, 0, 0);
        // Typing japa filters the country list; its first match is expected to set code jp and the
        // jp flag.
        assertEquals("jp", SuperSp.getCountryCode());
        assertEquals(R.drawable.flag_jp, shadowOf(((ImageView) me.findViewById(R.id.iv_country)).getDrawable()).getCreatedFromResId());

        click(me, R.id.rl_download);
        // The download switch on the settings screen turns downloads on.
        start(DownloadSetting.class, next(DownloadSetting.class)).findViewById(R.id.sw_download).performClick();
        assertTrue(SuperSp.isDownloadEnable(mApp));
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With downloads enabled and storage permission granted, FBEvent makes the tab show the
        // download tasks row.
        post(new FBEvent());
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_download_task).getVisibility());

        click(me, R.id.rl_download_task);
        Intent tasks = next(DownloadActivity.class);
        assertEquals(View.VISIBLE, start(DownloadActivity.class, tasks).findViewById(R.id.tv_empty).getVisibility());
        // Files are written to the app's external downloads folder after the first screen has
        // shown it empty.
        File dir = mApp.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        for (int i = 0; i < 2; i++) {
            File file = new File(dir, "song" + i + ".mp3");
            file.createNewFile();
            // Modified times of 1000000 and 2000000 ms make song1 the newer file.
            file.setLastModified(1000000L * (i + 1));
        }
        // A new activity from the same intent reads the folder again and lists the newest file
        // first.
        ListView files = start(DownloadActivity.class, tasks).findViewById(R.id.lv_list);
        assertEquals("song1.mp3", files.getAdapter().getItem(0));
        assertEquals("song0.mp3", files.getAdapter().getItem(1));
    }

    @Test
    public void otherUsersSeeNoFacebookRowsNorDownloadTasksWithoutBothFlags() {
        // Downloads are enabled but the setFromFacebook flag is never set, so every flagged row
        // stays hidden.
        SuperSp.setDownloadEnable(mApp, true);
        View me = openMe();
        for (int id : new int[]{R.id.rl_lock, R.id.country, R.id.rl_download, R.id.ad_container, R.id.rl_download_task}) {
            assertEquals(View.GONE, me.findViewById(id).getVisibility());
        }
        SuperSp.setDownloadEnable(mApp, false);
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permission alone, with downloads off again, still leaves the tasks row hidden after
        // FBEvent.
        post(new FBEvent());
        assertEquals(View.GONE, me.findViewById(R.id.rl_download_task).getVisibility());
    }
}
