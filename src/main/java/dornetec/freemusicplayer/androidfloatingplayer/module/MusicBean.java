/*
 * Carries one track's seven text fields between screens, the player service and storage. It can be
 * built from a VideoCache row, and it is Parcelable so YTService.start can put it in an Intent.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 */
package dornetec.freemusicplayer.androidfloatingplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.VideoCache;

/**
 * A YouTube track, or a radio station whose videoId holds the stream URL.
 */
public class MusicBean implements Parcelable {
    /**
     * QueueLab matches tracks by this value, so two beans with equal videoId count as the same
     * track.
     */
    private String videoId;
    private String title;
    private String thumbnails;
    private String channelTitle;
    private String duration;
    private String viewCount;
    private String playlistId;

    public MusicBean() {
    }

    /**
     * Copies every track field of the row, but not its ID or folder id.
     */
    public MusicBean(VideoCache videoCache) {
        videoId = videoCache.getMVideoId();
        title = videoCache.getMTitle();
        thumbnails = videoCache.getMThumbnails();
        channelTitle = videoCache.getMChannelTitle();
        duration = videoCache.getMDuration();
        viewCount = videoCache.getMViewCount();
        playlistId = videoCache.getMPlaylistId();
    }

    /**
     * Reads fields in writeToParcel's order; swapping two reads would, for example, put the title
     * into videoId.
     */
    protected MusicBean(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        thumbnails = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        viewCount = in.readString();
        playlistId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(thumbnails);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(viewCount);
        dest.writeString(playlistId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The static CREATOR that Parcelable requires; it rebuilds each bean through the Parcel
     * constructor.
     */
    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getPlaylistId() {
        return playlistId;
    }
}
