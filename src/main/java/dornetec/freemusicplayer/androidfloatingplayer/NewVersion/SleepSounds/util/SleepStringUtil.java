/*
 * Formats a millisecond duration as minutes:seconds, two digits each; e.g. 125000 ms gives 2
 * minutes and 125 − 120 = 5 seconds, "02:05".
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.util;

import java.util.concurrent.TimeUnit;

public class SleepStringUtil {
  public static String getTimeCountDown(long timerRemaining) {
    return String.format(
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(timerRemaining),
        TimeUnit.MILLISECONDS.toSeconds(timerRemaining)
            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timerRemaining)));
  }
}
