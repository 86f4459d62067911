/*
 * Holds one category parsed by Gson: a show_nums count, an order value and a list of
 * SleepMusicBean entries, and lets it travel through a Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Each nullable Integer is encoded as a
 * presence byte followed by the value.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicType implements Parcelable {
  @SerializedName("show_nums")
  Integer mShowNumber;

  @SerializedName("order")
  Integer mAdOrder;

  @SerializedName("musics")
  List<SleepMusicBean> mSleepMusicBeanList;

  protected MusicType(Parcel in) {
    // A 0 byte marks null with no int after it; any other byte means an int follows, e.g.
    // show_nums 6 is written as byte 1, then int 6.
    if (in.readByte() == 0) {
      mShowNumber = null;
    } else {
      mShowNumber = in.readInt();
    }
    if (in.readByte() == 0) {
      mAdOrder = null;
    } else {
      mAdOrder = in.readInt();
    }
    // Each element is rebuilt through SleepMusicBean.CREATOR, mirroring writeTypedList in
    // writeToParcel.
    mSleepMusicBeanList = in.createTypedArrayList(SleepMusicBean.CREATOR);
  }

  public static final Creator<MusicType> CREATOR = new Creator<MusicType>() {
    @Override
    public MusicType createFromParcel(Parcel in) {
      return new MusicType(in);
    }

    @Override
    public MusicType[] newArray(int size) {
      return new MusicType[size];
    }
  };

  public Integer getShowNumber() {
    return mShowNumber;
  }

  public Integer getAdOrder() {
    return mAdOrder;
  }

  public List<SleepMusicBean> getMusicBeanList() {
    return mSleepMusicBeanList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (mShowNumber == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(mShowNumber);
    }
    if (mAdOrder == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(mAdOrder);
    }
    dest.writeTypedList(mSleepMusicBeanList);
  }
}
