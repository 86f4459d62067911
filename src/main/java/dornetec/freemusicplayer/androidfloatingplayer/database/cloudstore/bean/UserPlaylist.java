/*
 * Holds a playlist's name, thumbnail, creation date and type string, each with a getter and
 * setter. It does no checks of its own, so any field may be null.
 */
package dornetec.freemusicplayer.androidfloatingplayer.database.cloudstore.bean;

import java.util.Date;

public class UserPlaylist {
    private String mPlaylistName;
    private String mThumbnail;
    private Date mCreateDate;
    private String mType;
    /**
     * Leaves every field null until the setters are called.
     */
    public UserPlaylist() {
    }
    public UserPlaylist(String playlistName, String thumbnail, Date createDate, String type) {
        this.mPlaylistName = playlistName;
        this.mThumbnail = thumbnail;
        this.mCreateDate = createDate;
        this.mType = type;
    }
    public String getPlaylistName() {
        return mPlaylistName;
    }

    public void setPlaylistName(String mPlaylistName) {
        this.mPlaylistName = mPlaylistName;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String mThumbnail) {
        this.mThumbnail = mThumbnail;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
