/*
 * Describes one sound entry that Gson parses from JSON keys such as title, music_url and
 * thumb_url, and that moves between components as a Parcelable. Its ten String fields are written
 * by writeToParcel and read back by the Parcel constructor in one fixed order; five of them have
 * getters.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SleepMusicBean implements Parcelable {
  @SerializedName("product_id")
  String mProductId;

  @SerializedName("banner_url")
  String mBannerUrl;

  @SerializedName("title")
  String mTitle;

  @SerializedName("background_url")
  String mBackgroundUrl;

  @SerializedName("video_url")
  String mVideoUrl;

  @SerializedName("descrip")
  String mDescription;

  @SerializedName("music_url")
  String mMusicUrl;

  @SerializedName("thumb_url")
  String mThumbnailUrl;

  @SerializedName("type")
  String mType;

  @SerializedName("id")
  String mId;

  /**
   * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering a
   * field on one side only shifts every later value into the wrong field.
   */
  protected SleepMusicBean(Parcel in) {
    mProductId = in.readString();
    mBannerUrl = in.readString();
    mTitle = in.readString();
    mBackgroundUrl = in.readString();
    mVideoUrl = in.readString();
    mDescription = in.readString();
    mMusicUrl = in.readString();
    mThumbnailUrl = in.readString();
    mType = in.readString();
    mId = in.readString();
  }

  /**
   * Required by the Parcelable contract; MusicType also passes it to createTypedArrayList to
   * rebuild its list.
   */
  public static final Creator<SleepMusicBean> CREATOR = new Creator<SleepMusicBean>() {
    @Override
    public SleepMusicBean createFromParcel(Parcel in) {
      return new SleepMusicBean(in);
    }

    @Override
    public SleepMusicBean[] newArray(int size) {
      return new SleepMusicBean[size];
    }
  };

  public String getBannerUrl() {
    return mBannerUrl;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getDescription() {
    return mDescription;
  }

  public String getMusicUrl() {
    return mMusicUrl;
  }

  public String getThumbnailUrl() {
    return mThumbnailUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must mirror the Parcel constructor; Parcel writes a null String so that readString
    // returns null again.
    dest.writeString(mProductId);
    dest.writeString(mBannerUrl);
    dest.writeString(mTitle);
    dest.writeString(mBackgroundUrl);
    dest.writeString(mVideoUrl);
    dest.writeString(mDescription);
    dest.writeString(mMusicUrl);
    dest.writeString(mThumbnailUrl);
    dest.writeString(mType);
    dest.writeString(mId);
  }
}
