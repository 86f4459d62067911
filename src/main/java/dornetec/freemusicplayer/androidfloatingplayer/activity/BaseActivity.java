package dornetec.freemusicplayer.androidfloatingplayer.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shared base of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {
}
