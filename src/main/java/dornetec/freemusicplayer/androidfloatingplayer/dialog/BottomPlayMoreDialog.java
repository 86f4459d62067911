/*
 * Offers a smaller action sheet for a track inside the player: play now, add to a playlist, and
 * delete. The track comes from arguments read in onCreate. Delete is handed to a Listener host
 * found in onAttach, which does the actual removal. Unlike BottomMoreDialog, play now starts the
 * service without touching the queue.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

import android.content.Context;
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

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.player.YTService;

public class BottomPlayMoreDialog extends BottomSheetDialogFragment {
    private MusicBean mMusicBean;
    private Listener mListener;

    /**
     * The track goes under "video", the key onCreate reads back.
     */
    public static BottomPlayMoreDialog newInstance(MusicBean musicBean) {
        BottomPlayMoreDialog bottomMoreDialog = new BottomPlayMoreDialog();
        Bundle args = new Bundle();
        args.putParcelable("video", musicBean);
        bottomMoreDialog.setArguments(args);
        return bottomMoreDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No null check is made on the arguments, so this dialog must come from newInstance.
        mMusicBean = getArguments().getParcelable("video");

    }

    public interface Listener {
        void onDeleteClick(MusicBean musicBean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is preferred over the activity. If the parent does not implement
        // Listener, mListener stays null, and delete requires a listening host.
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
    @BindView(R.id.ll_add_playlist)
    LinearLayout mLlAddPlaylist;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_bottom_sheet, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ll_play_now)
    public void onMLlPlayNowClicked() {
        YTService.start(getContext(), mMusicBean);
        dismiss();
    }

    @OnClick(R.id.ll_delete)
    public void onMLlDeleteClicked() {
        // This dialog deletes nothing itself; the host decides what removing the given track
        // means.
        mListener.onDeleteClick(mMusicBean);
        dismiss();
    }

    @OnClick(R.id.ll_add_playlist)
    public void onMLlAddPlaylistClicked() {
        try {
            // Same path as in BottomMoreDialog: the playlist picker is shown on the activity's
            // platform fragment manager, a failure is printed, and this sheet is dismissed either
            // way.
            AddToPlaylistDialog.newInstance(mMusicBean).show(getActivity().getFragmentManager(), "add");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

}
