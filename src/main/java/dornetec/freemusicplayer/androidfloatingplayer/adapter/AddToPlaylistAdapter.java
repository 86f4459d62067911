/*
 * Binds a list of Folder objects to plain one-line rows and passes the tapped Folder to the
 * caller's FolderListener. The list is held as given, so a caller that changes it must notify the
 * adapter itself.
 */
package dornetec.freemusicplayer.androidfloatingplayer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;

/**
 * One row per folder a track can be added to; a tap reports the folder.
 */
public class AddToPlaylistAdapter extends RecyclerView.Adapter<AddToPlaylistAdapter.FolderHolder> {
    private final List<Folder> mFolders;
    /**
     * Used only as the inflater's context.
     */
    private final Activity mActivity;
    private final FolderListener mListener;

    public interface FolderListener {
        void onFolderClick(Folder folder);
    }

    public AddToPlaylistAdapter(List<Folder> folders, Activity activity, FolderListener listener) {
        mFolders = folders;
        mActivity = activity;
        mListener = listener;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_1 has a TextView as its root, which is why
        // onBindViewHolder casts itemView directly.
        return new FolderHolder(LayoutInflater.from(mActivity)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        Folder folder = mFolders.get(position);
        ((TextView) holder.itemView).setText(folder.getFolder_name());
        // Set again on every bind, so a reused row reports its current folder.
        holder.itemView.setOnClickListener(v -> mListener.onFolderClick(folder));
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        FolderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
