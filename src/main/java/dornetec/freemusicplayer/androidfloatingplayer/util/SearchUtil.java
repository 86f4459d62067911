/*
 * Extracts suggestion strings from the suggest service's JSONP reply by cutting the text between
 * the first '(' and the last ')' and reading the first element of each entry in its second array.
 * It never throws: a reply it cannot read gives an empty list.
 */
package dornetec.freemusicplayer.androidfloatingplayer.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the suggest service's reply.
 */
public class SearchUtil {

    /**
     * The reply is JSONP: window.google.ac.h([query, [[suggestion, ...], ...], ...]). A reply of
     * another shape gives no suggestions.
     */
    public static List<String> getSearchResultList(String responseText) {
        List<String> list = new ArrayList<>();
        int start = responseText.indexOf('(');
        int end = responseText.lastIndexOf(')');
        if (start < 0 || end <= start) return list;
        try {
            JSONArray suggestions = new JSONArray(responseText.substring(start + 1, end)).getJSONArray(1);
            for (int i = 0; i < suggestions.length(); i++) {
                list.add(suggestions.getJSONArray(i).getString(0));
            }
        } catch (JSONException e) {
            // All or nothing: one bad entry also discards the suggestions already read, so callers
            // never get a partial list.
            list.clear();
        }
        return list;
    }
}
