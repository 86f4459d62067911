/*
 * Shows a fixed layout with the shared back toolbar.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

import android.os.Bundle;

import dornetec.freemusicplayer.androidfloatingplayer.R;

/**
 * The privacy policy screen.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Must follow setContentView, because initBackToolbar looks up R.id.toolbar in that
        // layout.
        initBackToolbar();
    }
}
