/*
 * Holds five text fields of a playlist: id, title, thumbnail, description and type. It is
 * Serializable so a whole bean can travel in an Intent or Bundle.
 */
package dornetec.freemusicplayer.androidfloatingplayer.module;

import java.io.Serializable;

/**
 * A YouTube playlist: its id, title, cover, description and the tag of the list it came from.
 */
public class PlaylistBean implements Serializable {
    private String id;
    private String title;
    private String thumbnail;
    private String description;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }
}
