/*
 * Lists the names of regular files in the app-specific external Downloads folder, with the most
 * recently modified first. An empty-state text is shown when there are none. The list is read once
 * in onCreate and is not refreshed.
 */
package dornetec.freemusicplayer.androidfloatingplayer.download.custom;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.BaseActivity;

/**
 * The download tasks: the files in the app's download folder, newest first.
 */
public class DownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_list);
        initBackToolbar().setTitle(R.string.download_tasks);
        ListView listView = findViewById(R.id.lv_list);
        TextView empty = findViewById(R.id.tv_empty);
        empty.setText(R.string.no_downloads);
        listView.setEmptyView(empty);

        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // dir is null when external storage is not available, and listFiles returns null on an I/O
        // error; both leave the list empty so the empty text shows. Folders are skipped.
        File[] files = dir == null ? null : dir.listFiles(File::isFile);
        List<String> names = new ArrayList<>();
        if (files != null) {
            // b is compared before a, so the larger lastModified comes first. Long.compare avoids
            // the overflow that subtracting two timestamps could cause.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                names.add(file.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
