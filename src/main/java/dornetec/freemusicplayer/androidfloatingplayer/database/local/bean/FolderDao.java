/*
 * Maps Folder objects to the FOLDER table for greenDAO. It creates and drops the table, binds an
 * entity's eight fields into insert and update statements, and rebuilds entities from cursor rows.
 * Every column index in the file follows one order: the Property ordinals 0 to 7, which are also
 * the CREATE TABLE column order. Binding uses ordinal plus one, and reading uses offset plus
 * ordinal. The key is the String ID, never the SQLite row id.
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
 * DAO for table "FOLDER".
*/
public class FolderDao extends AbstractDao<Folder, String> {

    public static final String TABLENAME = "FOLDER";

    /**
     * Properties of entity Folder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals fix the column order used by createTable, bindValues and readEntity. ID
         * is the primary key and lives in column _id.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "_id");
        public final static Property Folder_name = new Property(1, String.class, "folder_name", false, "FOLDER_NAME");
        public final static Property Folder_type = new Property(2, String.class, "folder_type", false, "FOLDER_TYPE");
        public final static Property Db_type = new Property(3, String.class, "db_type", false, "DB_TYPE");
        public final static Property Unique_id = new Property(4, String.class, "unique_id", false, "UNIQUE_ID");
        public final static Property Thumbnail = new Property(5, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Create_time = new Property(6, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(7, String.class, "update_time", false, "UPDATE_TIME");
    }

    public FolderDao(DaoConfig config) {
        super(config);
    }

    public FolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it, a
        // second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER\" (" + //
                "\"_id\" TEXT PRIMARY KEY NOT NULL," + //
                "\"FOLDER_NAME\" TEXT," + //
                "\"FOLDER_TYPE\" TEXT," + //
                "\"DB_TYPE\" TEXT," + //
                "\"UNIQUE_ID\" TEXT," + //
                "\"THUMBNAIL\" TEXT," + //
                "\"CREATE_TIME\" TEXT," + //
                "\"UPDATE_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists a missing table is ignored; without it, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Folder entity) {
        // Statements are reused between entities, so bindings are cleared first. A null field is
        // then left unbound and stored as NULL, not as the previous entity's value.
        stmt.clearBindings();
        String ID = entity.getID();
        if (ID != null) {
            // A null ID stays unbound and becomes NULL, which the NOT NULL primary key rejects, so
            // the ID must be set before insert.
            stmt.bindString(1, ID);
        }
        String folder_name = entity.getFolder_name();
        if (folder_name != null) {
            stmt.bindString(2, folder_name);
        }
        String folder_type = entity.getFolder_type();
        if (folder_type != null) {
            stmt.bindString(3, folder_type);
        }
        String db_type = entity.getDb_type();
        if (db_type != null) {
            stmt.bindString(4, db_type);
        }
        String unique_id = entity.getUnique_id();
        if (unique_id != null) {
            stmt.bindString(5, unique_id);
        }
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnail);
        }
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(7, create_time);
        }
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Folder entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay in step.
        stmt.clearBindings();
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
        String folder_name = entity.getFolder_name();
        if (folder_name != null) {
            stmt.bindString(2, folder_name);
        }
        String folder_type = entity.getFolder_type();
        if (folder_type != null) {
            stmt.bindString(3, folder_type);
        }
        String db_type = entity.getDb_type();
        if (db_type != null) {
            stmt.bindString(4, db_type);
        }
        String unique_id = entity.getUnique_id();
        if (unique_id != null) {
            stmt.bindString(5, unique_id);
        }
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnail);
        }
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(7, create_time);
        }
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Folder readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the entity can be read
        // from a row that holds other columns first. For example, with offset 3, folder_name is
        // read from column 4.
        Folder entity = new Folder( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Folder entity, int offset) {
        // Refills an existing entity in place with the same column mapping, so object identity is
        // kept.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFolder_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFolder_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDb_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnique_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreate_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final String updateKeyAfterInsert(Folder entity, long rowId) {
        // The key is the UUID string set before insert, not the row id.
        return entity.getID();
    }

    @Override
    public String getKey(Folder entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Folder entity) {
        // Expects a non-null entity; a Folder whose ID is null counts as having no key.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on stored Folders.
        return true;
    }
}
