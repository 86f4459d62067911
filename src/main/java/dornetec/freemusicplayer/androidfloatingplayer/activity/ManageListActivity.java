/*
 * Reads the folders from DBHelper.getFoldersToManage, reverses them and lists their names in a
 * ListView with an empty-state text. Each row's delete button removes that folder and then
 * rebuilds the whole list, so the row positions and mFolders always match.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;

/**
 * Lists the playlists of the Me tab, newest first, each with a delete button.
 */
public class ManageListActivity extends BaseActivity {
    /**
     * Replaced on every load; a row's delete handler indexes whichever list is current at the
     * moment of the tap.
     */
    private List<Folder> mFolders;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_list);
        initBackToolbar().setTitle(R.string.manage_playlists);
        mListView = findViewById(R.id.lv_list);
        TextView empty = findViewById(R.id.tv_empty);
        empty.setText(R.string.no_playlists);
        mListView.setEmptyView(empty);
        loadFolders();
    }

    private void loadFolders() {
        mFolders = DBHelper.getFoldersToManage();
        // Reverses in place, so the list DBHelper returns must be mutable.
        Collections.reverse(mFolders);
        List<String> names = new ArrayList<>();
        for (Folder folder : mFolders) {
            names.add(folder.getFolder_name());
        }
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_manage, R.id.tv_name, names) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Set again on each getView, because ArrayAdapter reuses row views; the lambda
                // captures this row's position.
                view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                    DBHelper.deleteFolder(mFolders.get(position));
                    // A fresh adapter after each delete keeps the captured positions in step with
                    // the new mFolders.
                    loadFolders();
                });
                return view;
            }
        });
    }
}
