/*
 * Gson maps a JSON object onto this class, with each category key such as "Sleep Sounds" or
 * "banner_top" becoming one MusicType. A getter exposes each category, and a category missing from
 * the JSON stays null.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data;

import com.google.gson.annotations.SerializedName;

public class MusicRoot {
  @SerializedName("Sleep Sounds")
  MusicType mSleepSounds;

  @SerializedName("Morning Wake Up")
  MusicType mMorningUp;

  @SerializedName("Anti-Stress")
  MusicType mAntiStress;

  @SerializedName("Natural")
  MusicType mNatural;

  @SerializedName("Mechanical")
  MusicType mMechanical;

  @SerializedName("banner_top")
  MusicType mBannerTop;

  public MusicType getNatural() {
    return mNatural;
  }

  public MusicType getAntiStress() {
    return mAntiStress;
  }

  public MusicType getSleepSounds() {
    return mSleepSounds;
  }

  public MusicType getMorningUp() {
    return mMorningUp;
  }

  public MusicType getBannerTop() {
    return mBannerTop;
  }

  public MusicType getMechanical() {
    return mMechanical;
  }
}
