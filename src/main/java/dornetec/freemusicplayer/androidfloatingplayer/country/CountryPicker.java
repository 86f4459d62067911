/*
 * Builds a dialog, but does not show it: an optional search field above a list of countries.
 * showDialog turns every CountryUtil code into a Country and sorts by name when asked. It then
 * gives the adapter a copy, so the filter can clear the adapter and refill it from the full list.
 * A tap passes the adapter's item to the listener and dismisses the dialog. The Builder sets
 * listener, search and sort on a single picker instance.
 */
package dornetec.freemusicplayer.androidfloatingplayer.country;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.country.listeners.OnCountryPickerListener;
import dornetec.freemusicplayer.androidfloatingplayer.util.CountryUtil;

/**
 * A dialog listing the charts' countries by name, with an optional search field. A pick goes to the
 * listener and closes the dialog.
 */
public class CountryPicker {
    public static final int SORT_BY_NAME = 1;
    private OnCountryPickerListener mListener;
    private boolean mCanSearch;
    /**
     * Only SORT_BY_NAME changes anything; the default 0 keeps the order of CountryUtil.getCodes().
     */
    private int mSortBy;

    public Dialog showDialog(Activity activity) {
        final List<Country> countries = new ArrayList<>();
        for (String code : CountryUtil.getCodes()) {
            countries.add(new Country(code, CountryUtil.getCountryNameByCode(code)));
        }
        if (mSortBy == SORT_BY_NAME) {
            // Plain String comparison: case-sensitive and not locale-aware.
            Collections.sort(countries, (a, b) -> a.toString().compareTo(b.toString()));
        }
        final ArrayAdapter<Country> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(countries));
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (mCanSearch) {
            EditText search = new EditText(activity);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Case-insensitive substring match against the full list; an empty query
                    // matches every country and restores the whole list.
                    String query = s.toString().toLowerCase();
                    adapter.clear();
                    for (Country country : countries) {
                        if (country.toString().toLowerCase().contains(query)) {
                            adapter.add(country);
                        }
                    }
                }
            });
            layout.addView(search);
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                // Position is in the filtered list, so the item is read from the adapter, not from
                // countries.
                mListener.onSelectCountry(adapter.getItem(position));
            }
            dialog.dismiss();
        });
        layout.addView(listView);
        dialog.setTitle(R.string.select_country);
        dialog.setContentView(layout);
        // The caller must call show() on the returned dialog.
        return dialog;
    }

    public static class Builder {
        /**
         * One picker per builder: build returns this same instance, so later setter calls still
         * change it.
         */
        private final CountryPicker mPicker = new CountryPicker();

        public Builder with(Context context) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            mPicker.mListener = listener;
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            mPicker.mCanSearch = canSearch;
            return this;
        }

        public Builder sortBy(int sortBy) {
            mPicker.mSortBy = sortBy;
            return this;
        }

        public CountryPicker build() {
            return mPicker;
        }
    }
}
