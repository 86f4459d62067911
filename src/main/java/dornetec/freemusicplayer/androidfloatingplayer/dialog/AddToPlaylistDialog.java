/*
 * Lets the user pick a playlist folder for one track. The track arrives as a Parcelable argument,
 * and the folders come from DBHelper when the view is created. A tap on a folder saves the track
 * into it through DBHelper. If the folder is the favorites folder, it also posts an
 * AddFavoriteEvent, and then the dialog closes.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddFavoriteEvent;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.adapter.AddToPlaylistAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;

import org.greenrobot.eventbus.EventBus;

public class AddToPlaylistDialog extends DialogFragment {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    Unbinder unbinder;

    List<Folder> mFolders;


    MusicBean mMusicBean;

    /**
     * The MusicBean is stored under "video", the key that onCreateView reads back, so the dialog
     * must be created here rather than through the constructor.
     */
    public static AddToPlaylistDialog newInstance(MusicBean musicBean) {
        Bundle args = new Bundle();
        args.putParcelable("video", musicBean);
        AddToPlaylistDialog fragment = new AddToPlaylistDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_to_playlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments are read when the view is built, not in onCreate, so the track and folder list
        // are fetched again each time the view is recreated.
        mMusicBean = getArguments().getParcelable("video");
        mFolders = DBHelper.getFoldersToAddMusic();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPlaylist.setLayoutManager(linearLayoutManager);
        AddToPlaylistAdapter addToPlaylistAdapter = new AddToPlaylistAdapter(mFolders, getActivity(), new AddToPlaylistAdapter.FolderListener() {
            @Override
            public void onFolderClick(Folder folder) {
                // The track is saved before the name check. The event goes out only when the name
                // equals "Favorites ♥" exactly, including the heart, so other folders trigger no
                // event.
                DBHelper.saveToFolder(mMusicBean, folder);
                if (folder.getFolder_name().equals("Favorites ♥")) {
                    EventBus.getDefault().post(new AddFavoriteEvent());
                }
                // Every folder tap closes the dialog, so each opening adds the track to at most
                // one folder.
                getDialog().dismiss();
            }
        });
        mRvPlaylist.setAdapter(addToPlaylistAdapter);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references so they do not outlive the view hierarchy.
        unbinder.unbind();
    }
}
