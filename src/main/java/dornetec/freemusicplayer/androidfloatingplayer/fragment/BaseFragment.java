/*
 * Makes every tab page supply fetchData, and by default returns false from onBackPressed so the
 * host handles Back itself.
 */
package dornetec.freemusicplayer.androidfloatingplayer.fragment;

import androidx.fragment.app.Fragment;

/**
 * The base of the tab pages. The host asks the shown page first when Back is pressed.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void fetchData();

    /**
     * Returns true when the page used the Back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
