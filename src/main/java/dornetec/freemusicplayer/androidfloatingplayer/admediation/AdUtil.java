/*
 * Percentage-based random coin flips, with two methods of identical behavior.
 */
package dornetec.freemusicplayer.androidfloatingplayer.admediation;

import java.util.Random;

public class AdUtil {
    public static boolean randomBoolean(int percent) {
        // nextInt(100)+1 spans 1 to 100, so percent 30 is true for 30 of 100 values; 0 never, 100
        // always.
        return new Random().nextInt(100) + 1 <= percent;
    }

    public static boolean getRandomBoolean(int percent) {
        return new Random().nextInt(100) + 1 <= percent;
    }
}
