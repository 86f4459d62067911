package dornetec.freemusicplayer.androidfloatingplayer.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import dornetec.freemusicplayer.androidfloatingplayer.R;

/**
 * The privacy policy screen.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.g1);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
