/*
 * Loads the saved search texts from DBHelper, reverses them and shows them in a RecyclerView.
 * Tapping a row hands its text to the parent fragment if that parent implements
 * OnMainHistoryListener. The delete icon and the clear button change the database and then reload
 * the whole list. loadRecords is the only refresh path, and it needs mAdapter, so it runs only
 * after onCreateView has created the adapter.
 */
package dornetec.freemusicplayer.androidfloatingplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.SearchRecord;

/**
 * The search home page: past searches, newest first. A tapped record goes to the parent page.
 */
public class SearchMain extends Fragment {
    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<String> mRecords = new ArrayList<>();
    private RecyclerView.Adapter<HistoryHolder> mAdapter;

    /**
     * Checked on the parent fragment, not the activity; with any other parent, a tap on a row does
     * nothing.
     */
    public interface OnMainHistoryListener {
        void onHistoryKeyClick(String key);
    }

    public static SearchMain newInstance() {
        return new SearchMain();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_main, container, false);
        RecyclerView rvHistory = root.findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecyclerView.Adapter<HistoryHolder>() {
            @NonNull
            @Override
            public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new HistoryHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_history, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
                holder.mTvRecord.setText(mRecords.get(position));
            }

            @Override
            public int getItemCount() {
                return mRecords.size();
            }
        };
        rvHistory.setAdapter(mAdapter);
        root.findViewById(R.id.tv_clear_history).setOnClickListener(v -> {
            // Deletes first and reloads afterwards, so the list matches the database when it is
            // redrawn.
            DBHelper.deleteAllSearchRecords();
            loadRecords();
        });
        loadRecords();
        return root;
    }

    private void loadRecords() {
        mRecords.clear();
        for (SearchRecord record : DBHelper.getAllSearchRecords()) {
            mRecords.add(record.getRecord());
        }
        // Records come back in the order they were saved; a repeated search is saved anew.
        Collections.reverse(mRecords);
        // Redraws every row; with no records the list is simply empty.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An inner class rather than a static one, so its listeners can call getParentFragment and
     * loadRecords on the fragment.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        private final TextView mTvRecord;

        HistoryHolder(@NonNull View itemView) {
            super(itemView);
            mTvRecord = itemView.findViewById(R.id.tv_record);
            // The key is taken from the row's TextView at tap time, so it is always the text the
            // row currently shows.
            itemView.setOnClickListener(v -> {
                if (getParentFragment() instanceof OnMainHistoryListener) {
                    ((OnMainHistoryListener) getParentFragment()).onHistoryKeyClick(mTvRecord.getText().toString());
                }
            });
            itemView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                // Deletes by the row's shown text, then reloads every row from the database.
                DBHelper.deleteSearchRecord(mTvRecord.getText().toString());
                loadRecords();
            });
        }
    }
}
