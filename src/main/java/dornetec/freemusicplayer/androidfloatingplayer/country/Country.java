/*
 * Pairs a country code with its display name.
 */
package dornetec.freemusicplayer.androidfloatingplayer.country;

/**
 * A country of the charts, shown by its name.
 */
public class Country {
    private final String mCode;
    private final String mName;

    public Country(String code, String name) {
        mCode = code;
        mName = name;
    }

    public String getCode() {
        return mCode;
    }

    /**
     * Returns the name, which is what ArrayAdapter shows and what CountryPicker sorts and filters
     * by.
     */
    @Override
    public String toString() {
        return mName;
    }
}
