/*
 * Static holders for the top-country charts and the discover data. Each value stays until it is
 * replaced or the process ends, and the getters return null before any set.
 */
package dornetec.freemusicplayer.androidfloatingplayer.data;

import dornetec.freemusicplayer.androidfloatingplayer.module.DiscoverModule;
import dornetec.freemusicplayer.androidfloatingplayer.module.TopCountry;

/**
 * Keeps the charts and the discover sections in memory for the screens the Top tab opens.
 */
public class DataModule {
    private static TopCountry sTopCountry;
    private static DiscoverModule sDiscoverModule;

    public static TopCountry getTopCountry() {
        return sTopCountry;
    }

    /**
     * Replaces the held reference; no copy is made.
     */
    public static void setTopCountry(TopCountry topCountry) {
        sTopCountry = topCountry;
    }

    public static DiscoverModule getDiscoverModule() {
        return sDiscoverModule;
    }

    public static void setDiscoverModule(DiscoverModule discoverModule) {
        sDiscoverModule = discoverModule;
    }
}
