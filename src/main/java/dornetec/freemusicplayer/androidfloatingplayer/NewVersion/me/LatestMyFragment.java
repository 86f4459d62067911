/*
 * Builds the "me" tab: three horizontal lists (recently played, favorites, favorite radio), a
 * playlist/folder list, and a block of setting rows, all read from DBHelper and SuperSp.
 * onCreateView binds the views, registers with EventBus, sets row visibility from SuperSp flags
 * and fills the three lists once; after that, the add-favorite, add-recently and add-radio events
 * rebuild them. onResume reloads the folder list each time, so folders edited in other activities
 * show up. Most navigation clicks open an activity and then may show an interstitial through
 * AdUtil.getRandomBoolean.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baselocalmusic.freeplayer.ui.activities.LocalMainActivity;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdUtil;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobConfig;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobInterstitialSingleton;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AmListener;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobNativeBanner;

import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.activity.FolderActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.ManageListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.NewArtistListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.PrivacyActivity;
import dornetec.freemusicplayer.androidfloatingplayer.activity.TopListActivity;
import dornetec.freemusicplayer.androidfloatingplayer.bus.FBEvent;
import dornetec.freemusicplayer.androidfloatingplayer.bus.PlayerSizeEvent;
import dornetec.freemusicplayer.androidfloatingplayer.country.Country;
import dornetec.freemusicplayer.androidfloatingplayer.country.CountryPicker;
import dornetec.freemusicplayer.androidfloatingplayer.country.listeners.OnCountryPickerListener;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;
import dornetec.freemusicplayer.androidfloatingplayer.dialog.CreateFolderDialog;
import dornetec.freemusicplayer.androidfloatingplayer.dialog.IDialogInterface;
import dornetec.freemusicplayer.androidfloatingplayer.dialog.SleepDialog;
import dornetec.freemusicplayer.androidfloatingplayer.download.custom.DownloadActivity;
import dornetec.freemusicplayer.androidfloatingplayer.download.custom.DownloadSetting;
import dornetec.freemusicplayer.androidfloatingplayer.module.ArtistBean;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.player.QueueLab;
import dornetec.freemusicplayer.androidfloatingplayer.player.YTService;
import dornetec.freemusicplayer.androidfloatingplayer.radio.PlayerQueueManager;
import dornetec.freemusicplayer.androidfloatingplayer.radio.RadioPlaying;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;
import dornetec.freemusicplayer.androidfloatingplayer.util.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be created through newInstance and shown inside an activity, since most handlers call
 * getActivity() or getContext() without a null check.
 */
public class LatestMyFragment extends Fragment {

	@BindView(R.id.rv_favorate)
	RecyclerView rvFavorate;
	@BindView(R.id.rv_favorate_radio)
	RecyclerView rvFavorateRadio;
	@BindView(R.id.rv_recently_played)
	RecyclerView rvRecentlyPlayed;
	@BindView(R.id.btn_edit)
	TextView mBtnEdit;
	@BindView(R.id.rv_playlist)
	RecyclerView mRvPlaylist;
	@BindView(R.id.rl_favorite)
	View mRlMyFavorite;
	Unbinder unbinder;
	@BindView(R.id.rl_favorite_radio)
	RelativeLayout rlFavoriteRadio;
	@BindView(R.id.rl_recently_played)
	View mRlRecently;
	@BindView(R.id.rl_local_music)
	View mLocalMusic;
	@BindView(R.id.rl_lock)
	RelativeLayout mRlLock;
	@BindView(R.id.rl_download)
	RelativeLayout rlDownload;
	@BindView(R.id.cb_lock)
	SwitchCompat mCbLock;
	@BindView(R.id.country)
	RelativeLayout mCountry;
	@BindView(R.id.iv_country)
	ImageView mIvCountry;
	@BindView(R.id.sleep)
	RelativeLayout mSleep;
	@BindView(R.id.rl_download_task)
	RelativeLayout rlDownloadTask;
	@BindView(R.id.select_size)
	RelativeLayout mSelectSize;
	@BindView(R.id.power_saving)
	RelativeLayout mPowerSaving;
	@BindView(R.id.privacy)
	RelativeLayout privacy;
	@BindView(R.id.rate_us)
	RelativeLayout mRateUs;
	@BindView(R.id.share_app)
	RelativeLayout mShareApp;

	/**
	 * Snapshot of DBHelper.getFoldersToManage(), replaced on each loadAllData; the folder click
	 * handler indexes into this list, not into the adapter.
	 */
	List<Folder> mFolderList;
	NewFolderAdapter mFolderAdapter;
	@BindView(R.id.ad_container)
	LinearLayout mAdContainer;
	AdmobNativeBanner mAdmobNative;
	/**
	 * Holds the picker from the most recent showCountryDialog call; a new one is built every time
	 * the row is tapped.
	 */
	private CountryPicker countryPicker;

	public static LatestMyFragment newInstance() {
		return new LatestMyFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.latest_my_fragment, container, false);
		// Binding has to come before anything below, because every later step reads @BindView
		// fields that stay null until bind runs.
		unbinder = ButterKnife.bind(this, view);
		// Registered only after binding, because the subscriber methods touch bound views;
		// onDestroyView unregisters, so each view creation is matched by one registration.
		EventBus.getDefault().register(this);


		// The download-task row shows only when both SuperSp download flags are true;
		// countryNotice can show it later but nothing here hides it once shown.
		if (SuperSp.isDownloadEnable(getContext()) && SuperSp.isDownloadWork(requireActivity())) {
			rlDownloadTask.setVisibility(View.VISIBLE);
		} else {
			rlDownloadTask.setVisibility(View.GONE);
		}

		// One flag controls both the native ad load and the lock, country and download-settings
		// rows, so these appear or disappear together.
		if (SuperSp.isFromFacebook(getContext())) {
			loadAdS();
			mRlLock.setVisibility(View.VISIBLE);
			mCountry.setVisibility(View.VISIBLE);
			rlDownload.setVisibility(View.VISIBLE);
		} else {
			mRlLock.setVisibility(View.GONE);
			mCountry.setVisibility(View.GONE);
			rlDownload.setVisibility(View.GONE);
		}

		setSettingViews();

		// These lists are filled only here and in the event handlers, not in onResume, so the
		// handlers are what keep them current.
		initRecently();
		initFavorite();
		initFavoriteRadio();
		return view;
	}

	/**
	 * Reads the history folder's tracks; a tap replaces the whole playback queue with this list
	 * positioned at the tapped item, then starts YTService with it.
	 */
	private void initRecently() {
		final List<MusicBean> musicBeans = DBHelper.getVideoByFolder(DBHelper.getHistoryFolder());
		// Sets an adapter only while the view is bound; otherwise the call does nothing.
		if (rvRecentlyPlayed != null) {
			rvRecentlyPlayed.setAdapter(new MeItemAdapter(musicBeans, item -> {
				QueueLab.getQueueLab().clearQueues();
				QueueLab.getQueueLab().addMusicListToQueue(musicBeans, item);
				YTService.start(getActivity(), item);
			}));
		}
	}


	private void initFavorite() {
		final List<MusicBean> musicBeans = DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder());
		if (rvFavorate != null) {
			rvFavorate.setAdapter(new MeItemAdapter(musicBeans, item -> {
				QueueLab.getQueueLab().clearQueues();
				QueueLab.getQueueLab().addMusicListToQueue(musicBeans, item);
				YTService.start(getActivity(), item);
			}));
		}
	}

	/**
	 * Radio items use PlayerQueueManager and RadioPlaying instead of QueueLab and YTService, and
	 * the music queue is not cleared, so a radio tap leaves the regular queue as it was.
	 */
	private void initFavoriteRadio() {
		final List<MusicBean> musicBeans = DBHelper.getVideoByFolder(DBHelper.getRadioFolder());
		if (rvFavorateRadio != null) {
			rvFavorateRadio.setAdapter(new MeItemAdapter(musicBeans, item -> {
				PlayerQueueManager.getPlayerQueueManager().setMusicBeanList(musicBeans);
				RadioPlaying.actionStart(getActivity(), item);
			}));
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Unregistering is wrapped so that an exception from EventBus is printed and view teardown
		// still finishes.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Triggered by FBEvent; it only makes the download-task row visible when both download flags
	 * now pass and never sets it back to GONE.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void countryNotice(FBEvent event) {
		if (SuperSp.isDownloadEnable(getContext()) && SuperSp.isDownloadWork(requireActivity())) {
			rlDownloadTask.setVisibility(View.VISIBLE);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void FavoriteChanged(AddFavoriteEvent event) {
		initFavorite();
		initFavoriteRadio();
	}

	/**
	 * Besides the recent list, this also rebuilds the radio list, as FavoriteChanged does.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void RecentlyChanged(AddRecentlyEvent event) {
		initRecently();
		initFavoriteRadio();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void favoriteRadioChanged(AddRadioEvent event) {
		initFavoriteRadio();

	}

	/**
	 * Only the success callback acts on the result; the container stays as the layout left it
	 * after a failure, click or close.
	 */
	private void loadAdS() {
		mAdmobNative = new AdmobNativeBanner();
		mAdmobNative.load(getContext(), AdmobConfig.getAdNativeSplash(), mAdContainer, new AmListener() {
			@Override
			public void success() {
				// The ad may finish loading after the fragment's view is destroyed and unbound,
				// so the container is only shown while it is still bound.
				if (mAdContainer != null) {
					mAdContainer.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAdClicked() {

			}


			@Override
			public void onAdClosed() {

			}

			@Override
			public void failed() {
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the folder adapter is rebuilt from the database each time the
		// fragment comes back into view.
		loadAllData();
	}

	void loadAllData() {

		mFolderList = DBHelper.getFoldersToManage();
		mFolderAdapter = new NewFolderAdapter(getContext(), mFolderList, mRvPlaylist, new NewFolderAdapter.IFolderListener() {
			@Override
			public void onFolderItemClick(int position) {
				// Position 0 is the create-folder entry; confirming the dialog calls loadAllData
				// again so the new folder appears.
				if (position == 0) {
					CreateFolderDialog.createAddDialog(getActivity(), new IDialogInterface() {
						@Override
						public void OnPositiveClick() {
							loadAllData();
						}

						@Override
						public void OnNegativeClick() {

						}
					}).show();
				} else {

					// Positions after 0 count back from the end of mFolderList: with three
					// folders, position 1 gives index 2 and position 3 gives index 0.
					Folder folder = mFolderList.get(mFolderList.size() - position);
					// db_type is checked before folder_type, so an artist folder opens the artist
					// screen whatever its folder_type; any folder that is neither artist nor user
					// type opens TopListActivity.
					if ("artist".equals(folder.getDb_type())) {
						ArtistBean artistBean = new ArtistBean();

						artistBean.setTitle(folder.getFolder_name());
						artistBean.setId(folder.getUnique_id());
						artistBean.setThumbnail(folder.getThumbnail());

						NewArtistListActivity.actionStart(artistBean, getContext());

					} else if ("FOLDER_TYPE_USER".equals(folder.getFolder_type())) {
						FolderActivity.actionStart(getContext(), folder);
					} else {
						TopListActivity.actionStart(getContext(), folder);
					}
				}
			}
		});
		mRvPlaylist.setAdapter(mFolderAdapter);

	}


	@OnClick(R.id.rl_local_music)
	public void onLocalMusic() {
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4545);
		} else {
			startActivity(new Intent(getActivity(), LocalMainActivity.class));
		}
		// The interstitial check runs whether the permission request or the activity launch
		// happened above.
		if (AdUtil.getRandomBoolean(100)) {
			AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
		}
	}

	@OnClick(R.id.btn_edit)
	public void onViewClicked() {
		startActivity(new Intent(getActivity(), ManageListActivity.class));

		if (AdUtil.getRandomBoolean(100)) {
			AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
		}
	}

	@OnClick(R.id.rl_recently_played)
	void OnRecently() {
		FolderActivity.actionStart(getContext(), DBHelper.getHistoryFolder());
		if (AdUtil.getRandomBoolean(100)) {
			AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
		}

	}

	@OnClick(R.id.rl_favorite)
	void OnMyFavorite() {
		FolderActivity.actionStart(getContext(), DBHelper.getFavoriteFolder());
		if (AdUtil.getRandomBoolean(100)) {
			AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
		}
	}

	@OnClick(R.id.rl_favorite_radio)
	public void onRadioClicked() {
		FolderActivity.actionStart(getContext(), DBHelper.getRadioFolder());

		if (AdUtil.getRandomBoolean(100)) {
			AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
		}

	}

	@OnClick(R.id.rl_download_task)
	public void onDownClicked() {
		startActivity(new Intent(getActivity(), DownloadActivity.class));
		if (AdUtil.getRandomBoolean(100)) {
			AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
		}
	}

	private void setSettingViews() {


		mCbLock.setChecked(SuperSp.isLockEnable(getContext()));
		// A click listener rather than a change listener, so only user taps save the lock state;
		// the setChecked call above does not write it back.
		mCbLock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SuperSp.setLockStatus(getContext(), mCbLock.isChecked());
			}
		});
		setCountryIcon();
		mCountry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCountryDialog();
			}
		});

		privacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getContext(), PrivacyActivity.class));

			}
		});
	}

	/**
	 * Choosing a country saves its code in lower case, sets the country-success and user-change
	 * flags, then redraws the flag icon. Dismissing the dialog, whether or not a country was
	 * chosen, sets country-success again and shows an interstitial right away; any exception from
	 * that step is printed and ignored.
	 */
	private void showCountryDialog() {
		CountryPicker.Builder builder = new CountryPicker.Builder();
		builder.with(getActivity());
		builder.listener(new OnCountryPickerListener() {
			@Override
			public void onSelectCountry(Country country) {

				SuperSp.saveCountryCode(country.getCode().toLowerCase());
				SuperSp.setCountrySuccess();
				SuperSp.setUserCountryChange(true);
				setCountryIcon();
			}
		});
		builder.canSearch(true);
		builder.sortBy(CountryPicker.SORT_BY_NAME);
		countryPicker = builder.build();

		Dialog dialog = countryPicker.showDialog(getActivity());
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				try {
					SuperSp.setCountrySuccess();
					AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitialNow();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}

	private void setCountryIcon() {
		// The drawable name is built from the stored code, for example code "US" gives "flag_us",
		// and looked up by name in this package's resources.
		String flagName = "flag_" + SuperSp.getCountryCode().toLowerCase();
		int flagId = getContext().getResources().getIdentifier(flagName, "drawable", getContext().getPackageName());
		mIvCountry.setImageDrawable(getResources().getDrawable(flagId));
	}


	/**
	 * Delegates to showMarket with the hosting activity; a null activity makes it a no-op.
	 */
	@OnClick(R.id.rate_us)
	public void onMRateUsClicked() {
		showMarket(getActivity());

	}

	@OnClick(R.id.power_saving)
	public void onMPowerSavingClicked() {

		// A dialog with text only: the confirm button just closes it and nothing is saved.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
		builder.title(R.string.power_saving_title);
		builder.content(R.string.power_saving_content);
		builder.positiveText(R.string.dialog_confirm);
		builder.show();

	}

	@OnClick(R.id.share_app)
	public void onShareAppClicked() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// The shared text is Constants.SHARE_TEXT with the app's package name appended to it.
		sendIntent.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_TEXT + getActivity().getApplicationContext().getPackageName());
		startActivity(Intent.createChooser(sendIntent, "Share link using"));
	}

	@OnClick(R.id.select_size)
	public void onSelectSize() {
		// The stored size is one of four fixed codes, mapped to an index to preselect in the
		// dialog; any other stored value preselects index 0.
		int size = SuperSp.getSmallPlayerSize(getContext());
		int select;
		switch (size) {
			case 11264:
				select = 0;
				break;
			case 160110:
				select = 1;
				break;
			case 210144:
				select = 2;
				break;
			case 260178:
				select = 3;
				break;
			default:
				select = 0;
				break;
		}
		MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
		builder.title(R.string.choose_size);
		builder.items(R.array.pop_size);
		builder.itemsCallbackSingleChoice(select, new MaterialDialog.ListCallbackSingleChoice() {
			@Override
			public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
				// Maps the chosen index back to the same four codes as above, so both switches
				// must change together if a size is added to R.array.pop_size.
				int selectSize;
				switch (which) {
					case 0:
						selectSize = 11264;
						break;
					case 1:
						selectSize = 160110;
						break;
					case 2:
						selectSize = 210144;
						break;
					case 3:
						selectSize = 260178;
						break;
					default:
						selectSize = 11264;
				}
				SuperSp.saveSmallPlayerSize(getContext(), selectSize);
				// The new size is saved first and then posted as PlayerSizeEvent, so subscribers
				// that read SuperSp get the new value; returning true accepts the choice.
				EventBus.getDefault().post(new PlayerSizeEvent(selectSize));
				return true;
			}
		});

		builder.positiveText(R.string.dialog_confirm);
		builder.negativeText(R.string.dialog_cancel);
		builder.show();
	}

	@OnClick(R.id.sleep)
	public void onSleep() {
		// Shown with the child fragment manager, so the dialog is tied to this fragment and tagged
		// "sleep".
		new SleepDialog().show(getChildFragmentManager(), "sleep");
	}


	@OnClick(R.id.rl_download)
	public void onDownload() {
		startActivity(new Intent(getContext(), DownloadSetting.class));

	}

	/**
	 * Static, so other screens can call it with any activity.
	 */
	public static void showMarket(Activity activity) {
		if (activity == null) {
			return;
		}
		String packageName = activity.getPackageName();

		try {
			// Opens the store app's URL handler with a market URI. If the store app is missing,
			// the launch intent is null and setComponent throws, and the catch opens the web store
			// page for the same package instead.
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			intent.setComponent(new ComponentName("com.android.vending",
					"com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
			intent.setData(Uri.parse("market://details?id=" + packageName));
			activity.startActivity(intent);
		} catch (Exception e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play" +
					".google.com/store/apps/details?id=" + packageName)));
		}
	}
}
