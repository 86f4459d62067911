/*
 * Checks DBHelper's static storage API under Robolectric: the built-in history, favorites and
 * radio folders, user folders and their tracks, the rules for matching folders, the two folder
 * lists, and search records. Each test starts from an empty database, which the null from
 * getRandomFromHistory before any save relies on. The track and folder helpers build beans and
 * folders, filling only the fields the assertions read.
 */
package dornetec.freemusicplayer.androidfloatingplayer.database.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.SearchRecord;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Every text field is derived from the id, so a read-back title of "Title a1" shows the stored
     * row belongs to track a1.
     */
    static MusicBean track(String id) {
        MusicBean bean = new MusicBean();
        bean.setVideoId(id);
        bean.setTitle("Title " + id);
        bean.setThumbnails("http://img/" + id + ".jpg");
        bean.setChannelTitle("Channel " + id);
        return bean;
    }

    /**
     * Type and dbType decide how createUserFolder matches an existing folder; uniqueId takes part
     * only for some types, as the matching test shows.
     */
    private static Folder folder(String name, String type, String dbType, String uniqueId) {
        Folder folder = new Folder();
        folder.setFolder_name(name);
        folder.setFolder_type(type);
        folder.setDb_type(dbType);
        folder.setUnique_id(uniqueId);
        return folder;
    }

    private static List<String> names(List<Folder> folders) {
        List<String> names = new ArrayList<>();
        for (Folder f : folders) names.add(f.getFolder_name());
        return names;
    }

    @Test
    public void builtInFoldersAreCreatedOnce() {
        Folder history = DBHelper.getHistoryFolder();
        Folder favorite = DBHelper.getFavoriteFolder();
        Folder radio = DBHelper.getRadioFolder();
        // A second call returns the same ID, so each built-in folder is created on first request
        // and found after that.
        assertEquals(history.getID(), DBHelper.getHistoryFolder().getID());
        assertEquals(favorite.getID(), DBHelper.getFavoriteFolder().getID());
        assertEquals(radio.getID(), DBHelper.getRadioFolder().getID());
        assertEquals("Favorites \u2665", favorite.getFolder_name());
        assertNotEquals(history.getID(), favorite.getID());
    }

    @Test
    public void trackIsSavedOnceAndDeleted() {
        Folder folder = DBHelper.createUserFolder(folder("Road trip", "FOLDER_TYPE_USER", null, null));
        DBHelper.saveToFolder(track("a1"), folder);
        // Saving a1 twice leaves one row, so a folder holds a track at most once.
        DBHelper.saveToFolder(track("a1"), folder);
        DBHelper.saveToFolder(track("b2"), folder);

        List<MusicBean> tracks = DBHelper.getVideoByFolder(folder);
        assertEquals(2, tracks.size());
        assertEquals("a1", tracks.get(0).getVideoId());
        assertEquals("Title a1", tracks.get(0).getTitle());
        assertEquals("Channel a1", tracks.get(0).getChannelTitle());
        // The last music is the most recently saved track, b2 here, while getVideoByFolder lists
        // tracks in save order.
        assertEquals("b2", DBHelper.getLastMusicFromFolder(folder).getVideoId());

        // Deletion matches by video id: a new bean with the same id removes the stored a1.
        DBHelper.deleteVideoFromFolder(track("a1"), folder);
        tracks = DBHelper.getVideoByFolder(folder);
        assertEquals(1, tracks.size());
        assertEquals("b2", tracks.get(0).getVideoId());

        DBHelper.deleteFolder(folder);
        // Deleting the folder also leaves no tracks under it and drops it from the managed list.
        assertTrue(DBHelper.getVideoByFolder(folder).isEmpty());
        assertFalse(names(DBHelper.getFoldersToManage()).contains("Road trip"));
    }

    @Test
    public void favouriteAndRadioMembership() {
        MusicBean song = track("s1");
        assertFalse(DBHelper.isFavoriteVideo(song));
        DBHelper.saveToFavorite(song);
        assertTrue(DBHelper.isFavoriteVideo(song));
        assertFalse(DBHelper.isFavoriteRadio(song));
        DBHelper.deleteFromFavorite(song);
        assertFalse(DBHelper.isFavoriteVideo(song));

        // A station uses its stream URL as the video id. Favorites and radio are kept apart, so
        // each check sees only its own folder.
        MusicBean station = track("http://stream/1");
        DBHelper.saveToRadio(station);
        assertTrue(DBHelper.isFavoriteRadio(station));
        assertFalse(DBHelper.isFavoriteVideo(station));
        DBHelper.deleteFromRadio(station);
        assertFalse(DBHelper.isFavoriteRadio(station));
    }

    @Test
    public void userFoldersMatchByNameOthersByIdAndAreUpdated() {
        Folder first = DBHelper.createUserFolder(folder("Mix", "FOLDER_TYPE_USER", null, null));
        // User folders match by name, so a second "Mix" returns the first folder instead of a new
        // row.
        Folder again = DBHelper.createUserFolder(folder("Mix", "FOLDER_TYPE_USER", null, null));
        assertEquals(first.getID(), again.getID());

        Folder mood = DBHelper.createUserFolder(folder("Calm", "FOLDER_TYPE_DATABASE", "mood", "m-1"));
        // Folders with db_type mood match by unique_id, and the new name replaces the old one, as
        // the later name checks show.
        Folder moodRenamed = DBHelper.createUserFolder(folder("Calm 2", "FOLDER_TYPE_DATABASE", "mood", "m-1"));
        assertEquals(mood.getID(), moodRenamed.getID());

        Folder chart = DBHelper.createUserFolder(folder("us", "FOLDER_TYPE_DATABASE", "country_topvideo", "x"));
        // Folders with db_type country_topvideo match by name instead, so the different unique ids
        // x and y still give one folder.
        Folder chartAgain = DBHelper.createUserFolder(folder("us", "FOLDER_TYPE_DATABASE", "country_topvideo", "y"));
        assertEquals(chart.getID(), chartAgain.getID());

        Folder yt = DBHelper.createUserFolder(folder("List", "FOLDER_TYPE_YOUTUBE", null, "PL1"));
        Folder ytRenamed = DBHelper.createUserFolder(folder("List renamed", "FOLDER_TYPE_YOUTUBE", null, "PL1"));
        assertEquals(yt.getID(), ytRenamed.getID());

        List<String> names = names(DBHelper.getFoldersToManage());
        assertTrue(names.contains("Calm 2"));
        assertFalse(names.contains("Calm"));
        assertTrue(names.contains("List renamed"));
        assertFalse(names.contains("List"));
        // There are four folders: Mix, Calm 2, us and List renamed. The matched creations added
        // none.
        assertEquals(4, names.size());

        // A folder type outside the handled ones returns null.
        assertNull(DBHelper.createUserFolder(folder("Other", "FOLDER_TYPE_OTHER", null, null)));
    }

    @Test
    public void folderListsExcludeBuiltIns() {
        DBHelper.getHistoryFolder();
        DBHelper.getFavoriteFolder();
        DBHelper.getRadioFolder();
        DBHelper.createUserFolder(folder("Mine", "FOLDER_TYPE_USER", null, null));
        DBHelper.createUserFolder(folder("Theirs", "FOLDER_TYPE_YOUTUBE", null, "PL9"));

        // The add-music list holds Favorites and user folders only, leaving out history, radio and
        // YouTube folders.
        List<String> toAdd = names(DBHelper.getFoldersToAddMusic());
        assertEquals(2, toAdd.size());
        assertTrue(toAdd.contains("Favorites \u2665"));
        assertTrue(toAdd.contains("Mine"));

        // The manage list holds user and YouTube folders and leaves out all three built-ins,
        // Favorites included.
        List<String> toManage = names(DBHelper.getFoldersToManage());
        assertEquals(2, toManage.size());
        assertTrue(toManage.contains("Mine"));
        assertTrue(toManage.contains("Theirs"));
    }

    @Test
    public void searchRecordsReplaceAndDelete() {
        DBHelper.saveSearchRecord("piano");
        DBHelper.saveSearchRecord("rain");
        // Saving an existing query again keeps one record, so two distinct queries give two.
        DBHelper.saveSearchRecord("piano");
        List<SearchRecord> records = DBHelper.getAllSearchRecords();
        assertEquals(2, records.size());

        DBHelper.deleteSearchRecord("piano");
        records = DBHelper.getAllSearchRecords();
        assertEquals(1, records.size());
        assertEquals("rain", records.get(0).getRecord());

        DBHelper.saveSearchRecord("jazz");
        DBHelper.deleteAllSearchRecords();
        assertTrue(DBHelper.getAllSearchRecords().isEmpty());
    }

    @Test
    public void randomFromHistory() {
        // With no history the result is null.
        assertNull(DBHelper.getRandomFromHistory());
        DBHelper.saveToHistory(track("h1"));
        DBHelper.saveToHistory(track("h2"));
        MusicBean random = DBHelper.getRandomFromHistory();
        assertNotNull(random);
        assertTrue(random.getVideoId().equals("h1") || random.getVideoId().equals("h2"));
    }
}
