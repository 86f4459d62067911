/*
 * Offers the action sheet for one track: play now, add to queue, add to a playlist, share, and
 * optionally delete from a folder. The track, the delete flag and the optional folder come in as
 * arguments and are read in onCreate. The host that receives onDeleteSuccess is found in onAttach.
 * Delete removes the track through DBHelper and posts an EventBus event chosen by the folder's
 * name, so that favorites, history or radio lists can refresh.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddFavoriteEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddRadioEvent;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddRecentlyEvent;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.player.QueueLab;
import dornetec.freemusicplayer.androidfloatingplayer.player.YTService;

import org.greenrobot.eventbus.EventBus;

public class BottomMoreDialog extends BottomSheetDialogFragment {
    private MusicBean mMusicBean;
    private Listener mListener;
    private Folder mFolder;
    private boolean mContainsDelete;

    /**
     * No folder is stored here, so this variant suits only containsDelete false. The delete
     * handler reads the folder's name.
     */
    public static BottomMoreDialog newInstance(MusicBean musicBean, boolean containsDelete) {
        BottomMoreDialog bottomMoreDialog = new BottomMoreDialog();
        Bundle args = new Bundle();
        args.putParcelable("video", musicBean);
        args.putBoolean("contains_delete", containsDelete);
        bottomMoreDialog.setArguments(args);
        return bottomMoreDialog;
    }

    public static BottomMoreDialog newInstance(MusicBean musicBean, boolean containsDelete, Folder playlistName) {
        BottomMoreDialog bottomMoreDialog = new BottomMoreDialog();
        Bundle args = new Bundle();
        args.putParcelable("video", musicBean);
        args.putBoolean("contains_delete", containsDelete);
        args.putParcelable("playlist_name", playlistName);

        bottomMoreDialog.setArguments(args);
        return bottomMoreDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: no track, no folder, and delete
        // hidden.
        if (getArguments() != null) {
            mMusicBean = getArguments().getParcelable("video");
            mContainsDelete = getArguments().getBoolean("contains_delete");
            mFolder = getArguments().getParcelable("playlist_name");

        }
    }

    public interface Listener {
        void onDeleteSuccess();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes priority. If one exists but does not implement Listener, the
        // activity is not checked and mListener stays null, so a host that shows delete must
        // implement Listener.
        Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof Listener) {
                mListener = (Listener) parent;
            }
        } else if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @BindView(R.id.ll_play_now)
    LinearLayout mLlPlayNow;

    @BindView(R.id.ll_add_queue)
    LinearLayout mLlAddQueue;
    @BindView(R.id.ll_add_playlist)
    LinearLayout mLlAddPlaylist;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_playlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Visibility follows the flag from newInstance; the default newInstance variant hides
        // delete.
        if (mContainsDelete) {
            mLlDelete.setVisibility(View.VISIBLE);
        } else {
            mLlDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ll_play_now)
    public void onMLlPlayNowClicked() {
        // The track is added to the queue before playback starts, so the queue already holds it
        // when YTService begins.
        QueueLab.getQueueLab().addMusicToQueue(mMusicBean);
        YTService.start(getContext(), mMusicBean);
        dismiss();
    }

    @OnClick(R.id.ll_add_queue)
    public void onMLlAddQueueClicked() {
        QueueLab.getQueueLab().addMusicToQueue(mMusicBean);
        dismiss();
    }

    @OnClick(R.id.ll_add_playlist)
    public void onMLlAddPlaylistClicked() {
        try {
            // AddToPlaylistDialog is a platform DialogFragment, so it is shown through the
            // activity's platform fragment manager. Any failure is only printed, and this sheet is
            // dismissed in either case.
            AddToPlaylistDialog.newInstance(mMusicBean).show(getActivity().getFragmentManager(), "add");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    @OnClick(R.id.ll_delete)
    public void onMLlDeleteClicked() {
        // The event posted depends on the exact folder name: "Favorites ♥" gives AddFavoriteEvent,
        // "History" gives AddRecentlyEvent and "Radio" gives AddRadioEvent. Any other name posts
        // nothing but still notifies the listener.
        DBHelper.deleteVideoFromFolder(mMusicBean, mFolder);
        if (mFolder.getFolder_name().equals("Favorites ♥")) {
            EventBus.getDefault().post(new AddFavoriteEvent());
        }
        if(mFolder.getFolder_name().equals(("History"))){
            EventBus.getDefault().post(new AddRecentlyEvent());
        }
        if(mFolder.getFolder_name().equals(("Radio"))){
            EventBus.getDefault().post(new AddRadioEvent());
        }
        mListener.onDeleteSuccess();
        dismiss();
    }

    @OnClick(R.id.ll_share)
    public void onMLlShareClicked() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, mMusicBean.getTitle() + "\nhttps://www.youtube.com/watch?v=" + mMusicBean.getVideoId());
        startActivity(Intent.createChooser(sendIntent, "Share link using"));
        dismiss();
    }
}
