/*
 * Robolectric tests drive the search tab of MainActivity against the local YouTubeServer:
 * suggestions while typing, searches started from a suggestion, the keyboard action or the
 * history, results that start playback, stored search records, back handling, and SearchUtil's
 * parsing of suggestion replies. setUp points the API and suggestion constants at the server,
 * builds the activity and selects the search tab. page returns whatever child fragment fills
 * fragment_container: SearchMain shows the history and SearchResult shows matches. openSearch must
 * run again after the activity is recreated, because the tab fragment is a new instance.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.MainActivity;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.SearchRecord;
import dornetec.freemusicplayer.androidfloatingplayer.fragment.SearchMain;
import dornetec.freemusicplayer.androidfloatingplayer.fragment.SearchResult;
import dornetec.freemusicplayer.androidfloatingplayer.player.YTService;
import dornetec.freemusicplayer.androidfloatingplayer.util.Constants;
import dornetec.freemusicplayer.androidfloatingplayer.util.SearchUtil;
import youtube.YouTubeServer;

/**
 * No screen qualifier here, so lists are laid out by hand in history before their rows are read.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private YouTubeServer mServer;
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    /**
     * The class is not imported, so it is in this test's package, which lets the tests read its
     * fields mIvBack and mSearchEdit directly.
     */
    private LatestSearchFragment2 mSearch;

    @Before
    public void setUp() throws Exception {
        mServer = new YouTubeServer(0, new File("stubs/youtube/catalogue.json"));
        Constants.YOUTUBE_API = mServer.getUrl() + "youtube/v3/";
        // The typed query is appended straight after q=.
        Constants.SEARCH_SUGGEST = mServer.getUrl() + "complete/search?client=youtube&ds=yt&q=";
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        openSearch();
    }

    private void openSearch() {
        mActivity = mController.get();
        ((BottomNavigationView) mActivity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_search);
        // Idling commits the tab switch, so the fragment can be found by its "tab" + id tag.
        idle();
        mSearch = (LatestSearchFragment2) mActivity.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_search);
    }

    @After
    public void tearDown() {
        mController.destroy();
        mServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the top tab helper, this one does no final idle before asserting.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Object page() {
        return mSearch.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView results() throws InterruptedException {
        assertTrue(page() instanceof SearchResult);
        RecyclerView list = ((SearchResult) page()).getView().findViewById(R.id.rv_search_result);
        // Waits for more than one item; the single Neon Rain match gives a count of 2.
        await(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    private static List<String> records() {
        List<String> records = new ArrayList<>();
        // Keeps the order in which records are stored, which differs from the history list; see
        // the history test.
        for (SearchRecord record : DBHelper.getAllSearchRecords()) records.add(record.getRecord());
        return records;
    }

    private RecyclerView history() {
        assertTrue(page() instanceof SearchMain);
        RecyclerView list = ((SearchMain) page()).getView().findViewById(R.id.rv_history);
        // measure(0, 0) passes unspecified specs, and the fixed 1000x1000 layout creates child
        // views, so getChildAt returns rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void typingSuggestsCatalogueTitles() throws InterruptedException {
        assertEquals(android.view.View.GONE, mSearch.mIvBack.getVisibility());
        // "rai" matches only Neon Rain in the catalogue.
        mSearch.mSearchEdit.setText("rai");
        await(() -> mSearch.mSearchEdit.getAdapter() != null && mSearch.mSearchEdit.getAdapter().getCount() > 0);
        ListAdapter suggestions = mSearch.mSearchEdit.getAdapter();
        assertEquals(1, suggestions.getCount());
        assertEquals("Neon Rain", suggestions.getItem(0));

        // Picking the suggestion searches it.
        ListView dropdown = new ListView(mActivity);
        // The real popup list is never shown, so the item-click listener is called with a ListView
        // that holds the same suggestions adapter, at position 0.
        dropdown.setAdapter(suggestions);
        mSearch.mSearchEdit.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
        idle();
        RecyclerView list = results();
        assertEquals(2, list.getAdapter().getItemCount());
        // Picking the suggestion stores exactly one record, for the picked title.
        assertEquals("[Neon Rain]", records().toString());
    }

    @Test
    public void typingSuggestsAfterRecreation() throws InterruptedException {
        // Recreation replaces the activity and its fragments, so openSearch fetches the new
        // instances before typing.
        mController.recreate();
        openSearch();
        mSearch.mSearchEdit.setText("rai");
        await(() -> mSearch.mSearchEdit.getAdapter().getCount() > 0);
        assertEquals("Neon Rain", mSearch.mSearchEdit.getAdapter().getItem(0));
    }

    @Test
    public void searchShowsResultsThatPlay() throws InterruptedException {
        mSearch.mSearchEdit.setText("road");
        // The keyboard's search action runs the search just as pressing its key would.
        mSearch.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView list = results();
        assertEquals("Thunder Road Trip", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(records().contains("road"));

        // Row 0 is tapped to start YTService, and its more button is tapped to open the "more"
        // fragment.
        list.getChildAt(0).performClick();
        assertEquals(YTService.class.getName(), shadowOf(mActivity).getNextStartedService().getComponent().getClassName());
        list.getChildAt(0).findViewById(R.id.tv_more).performClick();
        idle();
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("more"));
    }

    @Test
    public void historyNewestFirstTapDeleteAndClear() throws InterruptedException {
        // Searching jazz twice keeps one jazz record; the history shows the newest search first,
        // so jazz is row 0 and rain is row 1.
        for (String key : new String[]{"jazz", "rain", "jazz"}) {
            mSearch.mSearchEdit.setText(key);
            mSearch.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
        }
        // Emptying the field returns the page to SearchMain and its history.
        mSearch.mSearchEdit.setText("");
        idle();
        RecyclerView history = history();
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("jazz", ((TextView) history.getChildAt(0).findViewById(R.id.tv_record)).getText().toString());

        // Tapping a history row fills the field with its text and runs the search.
        history.getChildAt(1).performClick();
        idle();
        assertEquals("rain", mSearch.mSearchEdit.getText().toString());
        results();
        // Stored order puts a repeated search last: after jazz, rain, jazz, rain the records read
        // [jazz, rain], while the history shows rain first.
        assertEquals("[jazz, rain]", records().toString());

        // Clearing the field shows the history again; a record deletes alone, then all go.
        mSearch.mSearchEdit.setText("");
        idle();
        history = history();
        // Row 0 is rain, the newest; deleting it leaves only jazz, and the clear button then
        // removes the rest.
        history.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertEquals("[jazz]", records().toString());
        assertEquals(1, history.getAdapter().getItemCount());
        ((SearchMain) page()).getView().findViewById(R.id.tv_clear_history).performClick();
        assertTrue(records().isEmpty());
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void backClearsTheFieldThenLeaves() {
        mSearch.mSearchEdit.setText("piano");
        mSearch.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // The first back press clears the field and returns to SearchMain without leaving; only
        // the second press finishes the activity.
        mActivity.onBackPressed();
        idle();
        assertEquals("", mSearch.mSearchEdit.getText().toString());
        assertTrue(page() instanceof SearchMain);
        assertFalse(mActivity.isFinishing());

        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void suggestionRepliesWithoutSuggestionsOrMalformed() {
        // The reply is a JSONP-style wrapper: the second element of the array lists entries, and
        // only the first item of each entry is kept, so the trailing [512] is ignored.
        assertEquals("[a b, a c]", SearchUtil.getSearchResultList(
                "window.google.ac.h([\"a\",[[\"a b\",0],[\"a c\",0,[512]]],{\"k\":1}])").toString());
        // An empty entry list, a body that is not JSON and an object where the list should be all
        // give an empty result rather than an exception.
        assertTrue(SearchUtil.getSearchResultList("window.google.ac.h([\"zzz\",[],{}])").isEmpty());
        assertTrue(SearchUtil.getSearchResultList("<html>error</html>").isEmpty());
        assertTrue(SearchUtil.getSearchResultList("window.google.ac.h([\"a\",{\"x\":1}])").isEmpty());
    }
}
