/*
 * Holds one folder row and can pass between components as a Parcelable. The parcel carries the
 * eight strings in one fixed order, which writeToParcel and the Parcel constructor must share.
 */
package dornetec.freemusicplayer.androidfloatingplayer.database.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist or folder row (table FOLDER, see FolderDao). Times are epoch milliseconds as strings.
 */
public class Folder implements Parcelable {
    /**
     * Primary key, stored in column _id. It must be set before insert, because the DAO never fills
     * it from the row id.
     */
    private String ID;
    private String folder_name;
    private String folder_type;
    private String db_type;
    private String unique_id;
    private String thumbnail;
    private String create_time;
    private String update_time;

    /**
     * Leaves every field null.
     */
    public Folder() {
    }

    /**
     * Argument order matches the column order of FolderDao, which calls this constructor when it
     * reads rows.
     */
    public Folder(String ID, String folder_name, String folder_type, String db_type, String unique_id,
                  String thumbnail, String create_time, String update_time) {
        this.ID = ID;
        this.folder_name = folder_name;
        this.folder_type = folder_type;
        this.db_type = db_type;
        this.unique_id = unique_id;
        this.thumbnail = thumbnail;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    protected Folder(Parcel in) {
        // Reads in the exact order writeToParcel writes: ID, name, folder type, db type, unique
        // id, thumbnail, create time, update time. A change to one side must be made on the other.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields travel as null and come back as null.
        dest.writeString(ID);
        dest.writeString(folder_name);
        dest.writeString(folder_type);
        dest.writeString(db_type);
        dest.writeString(unique_id);
        dest.writeString(thumbnail);
        dest.writeString(create_time);
        dest.writeString(update_time);
    }

    @Override
    public int describeContents() {
        // No file descriptors in the parcel.
        return 0;
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild Folder objects and arrays.
     */
    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_type() {
        return folder_type;
    }

    public void setFolder_type(String folder_type) {
        this.folder_type = folder_type;
    }

    public String getDb_type() {
        return db_type;
    }

    public void setDb_type(String db_type) {
        this.db_type = db_type;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
