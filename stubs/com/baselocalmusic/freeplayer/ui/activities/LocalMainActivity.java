// Stand-in for the maker's separate local-music module, which is not available: a plain activity that the Me
// tab's "local music" row opens.
package com.baselocalmusic.freeplayer.ui.activities;

import android.app.Activity;

public class LocalMainActivity extends Activity {
}
