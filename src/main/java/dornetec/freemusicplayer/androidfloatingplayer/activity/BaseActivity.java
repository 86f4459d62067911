/*
 * Gives every subclass a helper that turns the layout's toolbar into a back bar.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import dornetec.freemusicplayer.androidfloatingplayer.R;

/**
 * The shared base of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The layout's toolbar, with a back arrow that closes the screen.
     */
    protected Toolbar initBackToolbar() {
        // Looked up in the current content view, so call this only after setContentView with a
        // layout holding R.id.toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.g1);
        // The toolbar is not made the support action bar; the arrow finishes the activity
        // directly.
        toolbar.setNavigationOnClickListener(v -> finish());
        return toolbar;
    }
}
