/*
 * Holds four text fields of a chart artist: title, id, thumbnail and view count. It is
 * Serializable so the bean can travel in a Bundle or an Intent.
 */
package dornetec.freemusicplayer.androidfloatingplayer.module;

import java.io.Serializable;

/**
 * An artist of the charts; id is the YouTube channel id when one is known.
 */
public class ArtistBean implements Serializable {
    private String title;
    private String id;
    private String thumbnail;
    /**
     * Kept as text exactly as received; it is never parsed to a number here.
     */
    private String viewCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
