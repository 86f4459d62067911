/*
 * Sleep-sound home screen: downloads sleep/sleep.json from Firebase Storage, parses it with Gson
 * into a MusicRoot and fills a list of categories plus four banner shortcuts. Views are bound in
 * onCreateView and unbound in onDestroyView. load starts from onActivityCreated, after the views
 * exist. A successful load stores the parsed root, the banner type and the banner list in fields
 * that onClick later reads. A failed load hides the progress bar and shows the failure text, and
 * tapping that text runs load again.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.adapter.MusicTypeAdapter;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.MusicRoot;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.MusicType;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.data.SleepMusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.R;

public class SleepSoundFragment extends Fragment {
    FrameLayout itemMeditation;
    FrameLayout itemSleep;
    FrameLayout itemWork;
    FrameLayout itemRelax;
    LinearLayout mLlBanner;
    ImageView ivPlayingView;
    ProgressBar mProgressbar;
    RecyclerView mRvMainContent;
    TextView mTvLoadFailed;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the view
     * fields are valid only between those two calls.
     */
    Unbinder unbinder;

    private StorageReference mJsonRef;
    private FirebaseStorage storage;

    MusicRoot mMusicRoot;
    MusicType mBannerType;
    /**
     * Null until the first load succeeds. Banner taps before then throw inside onClick, are
     * caught, and do nothing.
     */
    List<SleepMusicBean> mBannerDataList;

    public static SleepSoundFragment newInstance() {
        return new SleepSoundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleepsounds, container, false);
        // Binding runs SleepSoundFragment_ViewBinding, which fills the view fields and sends
        // clicks to onClick.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this line every bound view field is null again.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }


    private void load() {

        // Create a storage reference from our app
        storage = FirebaseStorage.getInstance();
        // The path is resolved from the root of the app's default storage bucket, and each call to
        // load builds a fresh reference.
        mJsonRef = storage.getReference().child("sleep/sleep.json");

        // Passing Long.MAX_VALUE as the maximum size means the download is never rejected for
        // being too large. Task listeners added this way run on the main thread.
        mJsonRef.getBytes(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                Log.d("Sleep", "onSuccess");
                try {
                    // Decoding as UTF-8 can throw a checked exception, which the catch below
                    // absorbs along with any parse error.
                    String json = new String(bytes, "UTF-8");
                    Gson gson = new Gson();
                    mMusicRoot = gson.fromJson(json, MusicRoot.class);
                    // A missing banner section makes the next line throw. The exception is only
                    // printed, so the progress bar stays up and no failure text appears.
                    mBannerType = mMusicRoot.getBannerTop();
                    mBannerDataList = mBannerType.getMusicBeanList();
                    // The list is built only while the host activity is still alive. If the
                    // fragment is detached, getActivity returns null, and the resulting exception
                    // is also caught below.
                    if (!getActivity().isFinishing()) initView();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            // The progress bar gives way to the failure text, whose tap loads again.
            @Override
            public void onFailure(Exception exception) {
                // Handle any errors
                Log.d("Sleep", "onFailure");
                mProgressbar.setVisibility(View.GONE);
                mTvLoadFailed.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {
        Log.d("Sleep", "initView");
        Log.d("Sleep", "mRvMainContent :" + mRvMainContent);
        // View.post runs these on the UI thread after the current message.
        mRvMainContent.post(new Runnable() {
            @Override
            public void run() {
                mLlBanner.setVisibility(View.VISIBLE);
            }
        });
        mRvMainContent.post(new Runnable() {
            @Override
            public void run() {
                mProgressbar.setVisibility(View.GONE);
            }
        });
        // The adapter gets the whole parsed root. Its callbacks ignore null items, send a sound to
        // PlayingActivity and send a category to PlaylistActivity.
        final MusicTypeAdapter mainContentAdapter = new MusicTypeAdapter(requireActivity(), mMusicRoot, new MusicTypeAdapter.MusicTypeListener() {
            @Override
            public void itemClick(SleepMusicBean musicBean) {
                if (musicBean != null) {
                    PlayingActivity.actionStart(requireActivity(), musicBean);
                }
            }

            @Override
            public void viewAllClick(MusicType musicType, String title) {
                if (musicType != null) {
                    PlaylistActivity.actionStart(requireActivity(), musicType, title);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // Rows appear only once both the adapter and the layout manager are set, so the order of
        // these two calls does not matter.
        mRvMainContent.setAdapter(mainContentAdapter);
        mRvMainContent.setLayoutManager(linearLayoutManager);
    }

    /**
     * Handles the five views wired in the binding, chosen by view id. The banners map to fixed
     * positions in mBannerDataList: meditation 0, sleep 1, work 2, relax 3. For example, with only
     * two banner sounds, tapping work calls get(2), which throws; the exception is caught and the
     * tap does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_meditation:
                try {
                    SleepMusicBean sleepHealingMusic = mBannerDataList.get(0);
                    PlayingActivity.actionStart(requireActivity(), sleepHealingMusic);
                } catch (Exception ex) {
                    // ignored
                }

                break;
            case R.id.item_sleep:
                try {
                    SleepMusicBean sleepHealingMusic = mBannerDataList.get(1);
                    PlayingActivity.actionStart(requireActivity(), sleepHealingMusic);
                } catch (Exception ex) {
                    // ignored
                }
                break;
            case R.id.item_work:
                try {
                    SleepMusicBean sleepHealingMusic = mBannerDataList.get(2);
                    PlayingActivity.actionStart(requireActivity(), sleepHealingMusic);
                } catch (Exception ex) {
                    // ignored
                }
                break;
            case R.id.item_relax:
                try {
                    SleepMusicBean sleepHealingMusic = mBannerDataList.get(3);
                    PlayingActivity.actionStart(requireActivity(), sleepHealingMusic);
                } catch (Exception ex) {
                    // ignored
                }
                break;
            // Retrying swaps the failure text back to the progress bar before the request starts,
            // matching the state load expects on its first run.
            case R.id.tv_load_failed:
                mTvLoadFailed.setVisibility(View.GONE);
                mProgressbar.setVisibility(View.VISIBLE);
                load();
                break;
        }
    }
}
