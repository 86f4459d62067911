/*
 * Maps lower-case two-letter codes to country names. The map is built once, when the class loads,
 * from a comma-separated table. Any code not in the table maps to the "global" region.
 */
package dornetec.freemusicplayer.androidfloatingplayer.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The countries of the YouTube Charts, by lower-case code; the charts use the same codes as regions.
 */
public class CountryUtil {
    /**
     * A LinkedHashMap keeps the table's order, so getCodes iterates from Argentina to Zimbabwe.
     */
    private static final Map<String, String> COUNTRIES = new LinkedHashMap<>();

    static {
        String table = "ar:Argentina,au:Australia,at:Austria,be:Belgium,bo:Bolivia,br:Brazil,ca:Canada,cl:Chile,"
                + "co:Colombia,cr:Costa Rica,cz:Czechia,dk:Denmark,do:Dominican Republic,ec:Ecuador,eg:Egypt,"
                + "sv:El Salvador,ee:Estonia,fi:Finland,fr:France,de:Germany,gt:Guatemala,hn:Honduras,hu:Hungary,"
                + "is:Iceland,in:India,id:Indonesia,ie:Ireland,il:Israel,it:Italy,jp:Japan,ke:Kenya,lu:Luxembourg,"
                + "mx:Mexico,nl:Netherlands,nz:New Zealand,ni:Nicaragua,ng:Nigeria,no:Norway,pa:Panama,"
                + "py:Paraguay,pe:Peru,pl:Poland,pt:Portugal,ro:Romania,ru:Russia,sa:Saudi Arabia,rs:Serbia,"
                + "za:South Africa,kr:South Korea,es:Spain,se:Sweden,ch:Switzerland,tz:Tanzania,tr:Turkey,"
                + "ug:Uganda,ua:Ukraine,ae:United Arab Emirates,gb:United Kingdom,us:United States,uy:Uruguay,"
                + "zw:Zimbabwe";
        for (String entry : table.split(",")) {
            // Each entry is split at fixed places: the first two characters are the code, and
            // everything after the colon at index 2 is the name. So "cr:Costa Rica" gives "cr" and
            // "Costa Rica".
            COUNTRIES.put(entry.substring(0, 2), entry.substring(3));
        }
    }

    public static Set<String> getCodes() {
        // A live view of the map's keys, not a copy.
        return COUNTRIES.keySet();
    }

    public static String getCountryNameByCode(String code) {
        return COUNTRIES.get(code);
    }

    /**
     * The charts region for a code: the code itself, or "global" for a country the charts do not have.
     */
    public static String getCountryCode(String code) {
        // The lookup is case-sensitive: "gb" gives "gb", while "GB" or "xx" gives "global".
        return COUNTRIES.containsKey(code) ? code : "global";
    }
}
