/*
 * Callback with the Country tapped in CountryPicker, called before the dialog closes.
 */
package dornetec.freemusicplayer.androidfloatingplayer.country.listeners;

import dornetec.freemusicplayer.androidfloatingplayer.country.Country;

/**
 * Receives the country picked in CountryPicker.
 */
public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
