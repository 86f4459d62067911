/*
 * Static helpers that keep folders, the videos cached in them and search records in the local
 * database, through the greenDAO session from AppContext. Folders have a user, database or YouTube
 * type, and createUserFolder either inserts one under a fresh UUID or reuses the matching stored
 * row. The History, Favorites and Radio user folders are looked up by name and created on first
 * lookup. Video rows point to their folder through its ID; they are added at most once per folder,
 * listed, removed or turned back into MusicBean objects. The class keeps no state, so each call
 * runs its own queries.
 */
package dornetec.freemusicplayer.androidfloatingplayer.database.local;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import dornetec.freemusicplayer.androidfloatingplayer.app.AppContext;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.FolderDao;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.SearchRecord;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.VideoCache;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.VideoCacheDao;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {

    /**
     * Inserts or resolves a folder by its type; the folder type must be non-null, and an
     * unrecognised type returns null. Conditions passed together to where are ANDed, and
     * greenDAO's unique() returns null on no match but throws if more than one row matches.
     */
    public static Folder createUserFolder(Folder theFolder) {
        if (theFolder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            Folder folder = null;
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            QueryBuilder<Folder> qb = folderDao.queryBuilder();
            qb.where(FolderDao.Properties.Folder_name.eq(theFolder.getFolder_name()),
                    FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));
            // User folders are matched on name only, so two user folders with the same name are
            // never created here.
            folder = qb.unique();

            // A new row gets a fresh UUID, and any ID the caller set is replaced. If a row already
            // exists, the stored folder is returned unchanged and the caller's fields are not
            // written.
            if (folder == null) {
                theFolder.setID(UUID.randomUUID().toString());
                folderDao.insert(theFolder);

                folder = theFolder;
            }
            return folder;
        } else if (theFolder.getFolder_type().equals("FOLDER_TYPE_DATABASE")) {
            Folder folder = null;
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();

            // spotlight and mood folders are matched by unique id, the others by name
            if (theFolder.getDb_type().equals("spotlighton")
                    || theFolder.getDb_type().equals("mood")) {
                QueryBuilder<Folder> qb = folderDao.queryBuilder();
                qb.where(FolderDao.Properties.Unique_id.eq(theFolder.getUnique_id()),
                        FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE"));
                folder = qb.unique();
            } else {
                QueryBuilder<Folder> qb = folderDao.queryBuilder();
                qb.where(FolderDao.Properties.Folder_name.eq(theFolder.getFolder_name()),
                        FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE"));
                folder = qb.unique();
            }

            if (folder == null) {
                theFolder.setID(UUID.randomUUID().toString());
                folderDao.insert(theFolder);
                return theFolder;
            } else {
                // Copying the stored ID onto the caller's object makes update overwrite the
                // existing row with the caller's fields, rather than adding a second row.
                theFolder.setID(folder.getID());
                folderDao.update(theFolder);
            }
            return theFolder;
        } else if (theFolder.getFolder_type().equals("FOLDER_TYPE_YOUTUBE")) {
            Folder folder = null;
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            QueryBuilder<Folder> qb = folderDao.queryBuilder();
            // YouTube folders are matched on unique_id alone, so a renamed folder with the same
            // unique_id updates the old row.
            qb.where(FolderDao.Properties.Unique_id.eq(theFolder.getUnique_id()),
                    FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_YOUTUBE"));
            folder = qb.unique();

            if (folder == null) {
                theFolder.setID(UUID.randomUUID().toString());
                folderDao.insert(theFolder);
                return theFolder;
            } else {
                theFolder.setID(folder.getID());
                folderDao.update(theFolder);
            }
            return theFolder;
        }
        return null;
    }


    /**
     * Builds the Favorites folder with times stored as decimal strings of epoch milliseconds. The
     * ID set here is replaced inside createUserFolder on insert, and if the folder already exists
     * the stored folder is returned instead.
     */
    private static Folder createFavoriteFolder() {
        Folder theFolder = new Folder();
        theFolder.setID(UUID.randomUUID().toString());
        // This exact name, including the heart character, is what getFavoriteFolder,
        // getFoldersToManage and the other lookups compare against, so all of them must change
        // together.
        theFolder.setFolder_name("Favorites \u2665");
        theFolder.setCreate_time(System.currentTimeMillis() + "");
        theFolder.setUpdate_time(System.currentTimeMillis() + "");
        theFolder.setFolder_type("FOLDER_TYPE_USER");

        return DBHelper.createUserFolder(theFolder);
    }

    private static Folder createradioFolder() {
        Folder theFolder = new Folder();
        theFolder.setID(UUID.randomUUID().toString());
        theFolder.setFolder_name("Radio");
        theFolder.setCreate_time(System.currentTimeMillis() + "");
        theFolder.setUpdate_time(System.currentTimeMillis() + "");
        theFolder.setFolder_type("FOLDER_TYPE_USER");
        return DBHelper.createUserFolder(theFolder);
    }

    private static Folder createHistoryFolder() {
        Folder theFolder = new Folder();
        theFolder.setID(UUID.randomUUID().toString());
        theFolder.setFolder_name("History");
        theFolder.setCreate_time(System.currentTimeMillis() + "");
        theFolder.setUpdate_time(System.currentTimeMillis() + "");
        theFolder.setFolder_type("FOLDER_TYPE_USER");

        return DBHelper.createUserFolder(theFolder);
    }

    /**
     * Adds the bean to the folder unless a row with the same folder ID and video ID already
     * exists. Either way, the folder's thumbnail becomes this bean's thumbnail and is saved.
     */
    public static void saveToFolder(MusicBean theMusicBean, Folder theFolder) {

        VideoCacheDao cacheDao = AppContext.getDaoSession().getVideoCacheDao();
        VideoCache videoCache = new VideoCache(theMusicBean);
        QueryBuilder<VideoCache> qb = cacheDao.queryBuilder();
        qb.where(VideoCacheDao.Properties.MFolderId.eq(theFolder.getID()),
                VideoCacheDao.Properties.MVideoId.eq(videoCache.getMVideoId()));
        VideoCache found = qb.unique();

        // The folder ID is set only on the new row, after the lookup, because the lookup needs
        // only the video ID taken from the bean.
        if (found == null) {
            videoCache.setMFolderId(theFolder.getID());
            cacheDao.insert(videoCache);
        }

        // This runs even for a duplicate, so saving a video again still moves the folder's cover
        // to that video.
        theFolder.setThumbnail(theMusicBean.getThumbnails());
        DBHelper.updateFolder(theFolder);
    }

    public static void updateFolder(Folder folder) {
        // Folders without an ID were never inserted, so they are skipped instead of being passed
        // to update.
        if (folder.getID() != null) {
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            folderDao.update(folder);

        }
    }

    /**
     * getHistoryFolder creates History on first use, so this call works on an empty database.
     */
    public static void saveToHistory(MusicBean theMusicBean) {
        DBHelper.saveToFolder(theMusicBean, getHistoryFolder());
    }

    public static void saveToFavorite(MusicBean theMusicBean) {
        DBHelper.saveToFolder(theMusicBean, getFavoriteFolder());
    }
    public static void saveToRadio(MusicBean theMusicBean) {
        DBHelper.saveToFolder(theMusicBean, getRadioFolder());
    }

    /**
     * Video rows are removed before the folder row, but deleteAllVideo removes them only for
     * user-type folders; for other types only the folder row is deleted.
     */
    public static void deleteFolder(Folder folder) {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        deleteAllVideo(folder);
        folderDao.deleteByKey(folder.getID());
    }

    public static void deleteVideoFromFolder(MusicBean musicBean, Folder theFolder){
        VideoCacheDao cacheDao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> qb = cacheDao.queryBuilder();
        // Two where calls are ANDed, so this matches one video ID within this folder only.
        qb.where(VideoCacheDao.Properties.MFolderId.eq(theFolder.getID()));
        qb.where(VideoCacheDao.Properties.MVideoId.eq(musicBean.getVideoId()));
        VideoCache found = qb.unique();
        if(found!=null){
            cacheDao.delete(found);
        }
    }

    public static void deleteFromFavorite(MusicBean musicBean){
        DBHelper.deleteVideoFromFolder(musicBean, getFavoriteFolder());
    }

    public static void deleteFromRadio(MusicBean musicBean){
        DBHelper.deleteVideoFromFolder(musicBean, getRadioFolder());
    }

    public static void deleteAllVideo(Folder theFolder){
        if (theFolder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            VideoCacheDao cacheDao = AppContext.getDaoSession().getVideoCacheDao();
            QueryBuilder<VideoCache> qb = cacheDao.queryBuilder();
            qb.where(VideoCacheDao.Properties.MFolderId.eq(theFolder.getID()));
            List<VideoCache> videoCacheList = qb.list();
            // Deletes every matched row in one transaction; an empty list deletes nothing.
            cacheDao.deleteInTx(videoCacheList);
        }
    }

    /**
     * Returns the History user folder, creating and inserting it if no row with that name and type
     * exists yet.
     */
    public static Folder getHistoryFolder() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> qb = folderDao.queryBuilder();
        qb.where(FolderDao.Properties.Folder_name.eq("History"),
                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));
        Folder history = qb.unique();
        if (history == null) {
            history = DBHelper.createHistoryFolder();
        }
        return history;
    }

    /**
     * Same lazy lookup as getHistoryFolder, for the Favorites folder.
     */
    public static Folder getFavoriteFolder() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> qb = folderDao.queryBuilder();
        qb.where(FolderDao.Properties.Folder_name.eq("Favorites \u2665"),
                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));
        Folder favorite = qb.unique();

        if (favorite == null) {
            favorite = DBHelper.createFavoriteFolder();
        }

        return favorite;
    }

    /**
     * Same lazy lookup as getHistoryFolder, for the Radio folder.
     */
    public static Folder getRadioFolder() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> qb = folderDao.queryBuilder();
        qb.where(FolderDao.Properties.Folder_name.eq("Radio"),
                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));
        Folder radio = qb.unique();

        if (radio == null) {
            radio = DBHelper.createradioFolder();
        }
        return radio;
    }

    /**
     * Converts each cached row of the folder into a MusicBean, in the order the query returns them
     * (no ordering is set). A folder with no rows yields an empty list, never null.
     */
    public static List<MusicBean> getVideoByFolder(Folder theFolder) {
        VideoCacheDao cacheDao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> qb = cacheDao.queryBuilder();
        qb.where(VideoCacheDao.Properties.MFolderId.eq(theFolder.getID()));
        List<VideoCache> list = qb.list();
        List<MusicBean> musicBeans = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MusicBean musicBean = new MusicBean(list.get(i));
                musicBeans.add(musicBean);
            }
        }
        return musicBeans;
    }

    /**
     * Lists user folders except History and Radio, so Favorites and the user's own folders are
     * offered as targets.
     */
    public static List<Folder> getFoldersToAddMusic() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> qb = folderDao.queryBuilder();
        qb.where(FolderDao.Properties.Folder_name.notEq("History"),
                FolderDao.Properties.Folder_name.notEq("Radio"),
                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));

        return qb.list();
    }

    /**
     * Excludes the three built-in names but does not filter on type, so database and YouTube
     * folders are included as well.
     */
    public static List<Folder> getFoldersToManage() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> qb = folderDao.queryBuilder();
        qb.where(FolderDao.Properties.Folder_name.notIn("Favorites \u2665",
                "History",
                "Radio"));

        return qb.list();
    }

    /**
     * Returns the last row of an unordered query, or null when the folder is empty. For example,
     * with three rows it builds the bean from the row at index 2.
     */
    public static MusicBean getLastMusicFromFolder(Folder theFolder) {
        VideoCacheDao cacheDao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> qb = cacheDao.queryBuilder();
        qb.where(VideoCacheDao.Properties.MFolderId.eq(theFolder.getID()));
        List<VideoCache> list = qb.list();

        if (list == null || list.size() == 0) {
            return null;
        } else {
            return new MusicBean(list.get(list.size() - 1));
        }
    }

    /**
     * getFavoriteFolder may insert the Favorites folder as a side effect, so even a read creates
     * the folder.
     */
    public static boolean isFavoriteVideo(MusicBean musicBean) {
        VideoCacheDao cacheDao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> qb = cacheDao.queryBuilder();
        qb.where(VideoCacheDao.Properties.MFolderId.eq(getFavoriteFolder().getID()),
                VideoCacheDao.Properties.MVideoId.eq(musicBean.getVideoId()));
        VideoCache res = qb.unique();
        return (res != null);
    }

    /**
     * Same check as isFavoriteVideo against the Radio folder. getRadioFolder is called twice here,
     * once for the query and once for the log, and the second call finds the row the first one may
     * have created.
     */
    public static boolean isFavoriteRadio(MusicBean musicBean) {
        VideoCacheDao cacheDao = AppContext.getDaoSession().getVideoCacheDao();
        Log.d("radio","cacheDao:"+cacheDao.toString());
        QueryBuilder<VideoCache> qb = cacheDao.queryBuilder();
        qb.where(VideoCacheDao.Properties.MFolderId.eq(getRadioFolder().getID()),
                VideoCacheDao.Properties.MVideoId.eq(musicBean.getVideoId()));
        VideoCache res = qb.unique();
        Log.d("radio","getRadioFolder().getID():"+getRadioFolder().getID());
        return (res != null);
    }

    public static List<SearchRecord> getAllSearchRecords() {
        return AppContext.getDaoSession().getSearchRecordDao().loadAll();
    }

    /**
     * insertOrReplace replaces a row with the same key instead of failing, so saving an existing
     * record does not throw.
     */
    public static void saveSearchRecord(String record) {
        AppContext.getDaoSession().getSearchRecordDao().insertOrReplace(new SearchRecord(record));
    }

    /**
     * The record string itself is passed as the primary key.
     */
    public static void deleteSearchRecord(String record) {
        AppContext.getDaoSession().getSearchRecordDao().deleteByKey(record);
    }

    public static void deleteAllSearchRecords() {
        AppContext.getDaoSession().getSearchRecordDao().deleteAll();
    }

    /**
     * Picks one History entry uniformly at random, or returns null when History is empty.
     * nextInt(size) gives an index from 0 to size minus 1; with 5 rows, that is 0 to 4.
     */
    public static MusicBean getRandomFromHistory(){
        Folder historyFolder = getHistoryFolder();
        VideoCacheDao cacheDao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> qb = cacheDao.queryBuilder();
        qb.where(VideoCacheDao.Properties.MFolderId.eq(historyFolder.getID()));
        List<VideoCache> list = qb.list();
        MusicBean musicBean = null;

        // The size check guards nextInt, which throws for a bound of 0.
        if (list != null && list.size() != 0) {
            Random rand = new Random();
            int index = rand.nextInt(list.size());
            musicBean = new MusicBean(list.get(index));
        }

        return musicBean;
    }
}
