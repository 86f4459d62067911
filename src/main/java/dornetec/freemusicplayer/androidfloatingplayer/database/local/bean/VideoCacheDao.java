/*
 * Maps VideoCache entities to rows of the SQLite table VIDEO_CACHE for greenDAO, with one INTEGER
 * primary key and eight TEXT columns. The Properties ordinals, the column order in createTable,
 * the parameter indices in both bindValues methods and the cursor offsets in readKey and
 * readEntity all follow one order, so a column added or moved must change in all of them together.
 * On save, bindValues turns an entity into statement parameters, and updateKeyAfterInsert writes
 * the new row id back into the entity. On load, readEntity builds or refills an entity from a
 * cursor row. Null fields are stored as SQL NULL and read back as null.
 */
package dornetec.freemusicplayer.androidfloatingplayer.database.local.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_CACHE".
*/
public class VideoCacheDao extends AbstractDao<VideoCache, Long> {

    /**
     * Table name as used in the SQL below, without the quotes that createTable and dropTable add.
     */
    public static final String TABLENAME = "VIDEO_CACHE";

    /**
     * Properties of entity VideoCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table, so ID at 0 is read from cursor
         * column offset + 0 and bound to parameter 1. Only ID is flagged as the primary key, and
         * it maps to the "_id" column.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property MFolderId = new Property(1, String.class, "mFolderId", false, "M_FOLDER_ID");
        public final static Property MVideoId = new Property(2, String.class, "mVideoId", false, "M_VIDEO_ID");
        public final static Property MTitle = new Property(3, String.class, "mTitle", false, "M_TITLE");
        public final static Property MThumbnails = new Property(4, String.class, "mThumbnails", false, "M_THUMBNAILS");
        public final static Property MChannelTitle = new Property(5, String.class, "mChannelTitle", false, "M_CHANNEL_TITLE");
        public final static Property MDuration = new Property(6, String.class, "mDuration", false, "M_DURATION");
        public final static Property MViewCount = new Property(7, String.class, "mViewCount", false, "M_VIEW_COUNT");
        public final static Property MPlaylistId = new Property(8, String.class, "mPlaylistId", false, "M_PLAYLIST_ID");
    }

    /**
     * Builds the DAO without a session; the second constructor also passes the DaoSession to the
     * base class.
     */
    public VideoCacheDao(DaoConfig config) {
        super(config);
    }
    
    public VideoCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, and the plain CREATE TABLE fails if
        // VIDEO_CACHE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A row inserted with no "_id" value gets one assigned by SQLite, because the column is an
        // INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"M_FOLDER_ID\" TEXT," + // 1: mFolderId
                "\"M_VIDEO_ID\" TEXT," + // 2: mVideoId
                "\"M_TITLE\" TEXT," + // 3: mTitle
                "\"M_THUMBNAILS\" TEXT," + // 4: mThumbnails
                "\"M_CHANNEL_TITLE\" TEXT," + // 5: mChannelTitle
                "\"M_DURATION\" TEXT," + // 6: mDuration
                "\"M_VIEW_COUNT\" TEXT," + // 7: mViewCount
                "\"M_PLAYLIST_ID\" TEXT);"); // 8: mPlaylistId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCache entity) {
        // Clearing first means a field that is null now stays NULL rather than keeping a value
        // bound for an earlier entity when the same statement is run again.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // Parameter indices are 1-based, one above the Property ordinal: ID at ordinal 0 binds
            // to 1 and mPlaylistId at ordinal 8 binds to 9. A null ID is left unbound, so the
            // insert lets SQLite pick the key.
            stmt.bindLong(1, ID);
        }
 
        String mFolderId = entity.getMFolderId();
        if (mFolderId != null) {
            stmt.bindString(2, mFolderId);
        }
 
        String mVideoId = entity.getMVideoId();
        if (mVideoId != null) {
            stmt.bindString(3, mVideoId);
        }
 
        String mTitle = entity.getMTitle();
        if (mTitle != null) {
            stmt.bindString(4, mTitle);
        }
 
        String mThumbnails = entity.getMThumbnails();
        if (mThumbnails != null) {
            stmt.bindString(5, mThumbnails);
        }
 
        String mChannelTitle = entity.getMChannelTitle();
        if (mChannelTitle != null) {
            stmt.bindString(6, mChannelTitle);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(7, mDuration);
        }
 
        String mViewCount = entity.getMViewCount();
        if (mViewCount != null) {
            stmt.bindString(8, mViewCount);
        }
 
        String mPlaylistId = entity.getMPlaylistId();
        if (mPlaylistId != null) {
            stmt.bindString(9, mPlaylistId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCache entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String mFolderId = entity.getMFolderId();
        if (mFolderId != null) {
            stmt.bindString(2, mFolderId);
        }
 
        String mVideoId = entity.getMVideoId();
        if (mVideoId != null) {
            stmt.bindString(3, mVideoId);
        }
 
        String mTitle = entity.getMTitle();
        if (mTitle != null) {
            stmt.bindString(4, mTitle);
        }
 
        String mThumbnails = entity.getMThumbnails();
        if (mThumbnails != null) {
            stmt.bindString(5, mThumbnails);
        }
 
        String mChannelTitle = entity.getMChannelTitle();
        if (mChannelTitle != null) {
            stmt.bindString(6, mChannelTitle);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(7, mDuration);
        }
 
        String mViewCount = entity.getMViewCount();
        if (mViewCount != null) {
            stmt.bindString(8, mViewCount);
        }
 
        String mPlaylistId = entity.getMPlaylistId();
        if (mPlaylistId != null) {
            stmt.bindString(9, mPlaylistId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, so with offset 4 the key
        // is read from column 4. A NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoCache readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before it is read, so a missing value becomes null and
        // never 0 or an empty string. With offset 2, mTitle at ordinal 3 comes from cursor column
        // 5.
        VideoCache entity = new VideoCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mFolderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mVideoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mThumbnails
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mChannelTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mDuration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mViewCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // mPlaylistId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoCache entity, int offset) {
        // Refills an existing entity in place, column for column in the same order as the
        // constructor above.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMFolderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMVideoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMThumbnails(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMChannelTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMDuration(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMViewCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMPlaylistId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoCache entity, long rowId) {
        // The row id from the insert becomes the entity's ID, so a later update or delete of this
        // object targets the same row.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoCache entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoCache entity) {
        // Requires a non-null entity. True only once an ID is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows entities handled by this DAO to be updated in place and not only inserted.
        return true;
    }

}
