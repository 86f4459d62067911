/*
 * Shows one switch that starts from SuperSp.isDownloadEnable and writes every toggle straight back
 * through setDownloadEnable.
 */
package dornetec.freemusicplayer.androidfloatingplayer.download.custom;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.BaseActivity;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;

/**
 * Download settings: one switch, stored as SuperSp's download setting.
 */
public class DownloadSetting extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_setting);
        initBackToolbar();
        SwitchCompat switchCompat = findViewById(R.id.sw_download);
        // Set before the listener is attached, so showing the stored state does not trigger a
        // write.
        switchCompat.setChecked(SuperSp.isDownloadEnable(this));
        switchCompat.setOnCheckedChangeListener((button, checked) -> SuperSp.setDownloadEnable(this, checked));
    }
}
