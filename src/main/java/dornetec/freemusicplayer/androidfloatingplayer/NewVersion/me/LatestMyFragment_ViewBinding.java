/*
 * Connects a LatestMyFragment to the views of its layout and later detaches it. The constructor
 * looks up each view by id under the given root and stores it in the matching fragment field. For
 * twelve clickable views it also keeps the view in a private field and installs a listener that
 * calls the fragment's handler method. unbind nulls the fragment fields, removes those twelve
 * listeners and clears the target, so one bind is followed by at most one unbind; a second unbind
 * throws.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dornetec.freemusicplayer.androidfloatingplayer.R;

/**
 * Each instance binds one fragment to one view tree, and the listeners it installs hold that
 * fragment until unbind removes them.
 */
public class LatestMyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private LatestMyFragment target;

    /**
     * Each of these keeps one clickable view, assigned in the constructor, only so unbind can
     * remove its click listener.
     */
    private View view7f090257;
    private View view7f09024b;
    private View view7f09024c;
    private View view7f090250;
    private View view7f090074;
    private View view7f090249;
    private View view7f090237;
    private View view7f090215;
    private View view7f090294;
    private View view7f09028f;
    private View view7f09029b;
    private View view7f090248;

    /**
     * Any missing view, or a view of the wrong class, makes the Utils helpers throw, and the
     * quoted description in each call names the field and handler method in that error.
     */
    public LatestMyFragment_ViewBinding(final LatestMyFragment target, View source) {
        this.target = target;

        View view;
        // Plain View fields take the found view with no cast, and the same view is saved for
        // unbind.
        view = Utils.findRequiredView(source, R.id.rl_recently_played, "field 'mRlRecently' and method 'OnRecently'");
        target.mRlRecently = view;
        view7f090257 = view;
        // The listener captures the final target parameter rather than this.target, so clicks
        // still reach the fragment until unbind removes the listener. DebouncingOnClickListener
        // drops repeat clicks that arrive before it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnRecently();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'mRlMyFavorite' and method 'OnMyFavorite'");
        target.mRlMyFavorite = view;
        view7f09024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnMyFavorite();
            }
        });
        // Views without a click handler are looked up and cast in one step and are not kept in a
        // private field.
        target.rvRecentlyPlayed = Utils.findRequiredViewAsType(source, R.id.rv_recently_played, "field 'rvRecentlyPlayed'", RecyclerView.class);
        target.rvFavorate = Utils.findRequiredViewAsType(source, R.id.rv_favorate, "field 'rvFavorate'", RecyclerView.class);
        // Lookup and cast are split here because the raw view is needed for the listener, while
        // castView checks that it is a RelativeLayout before storing it in the typed field.
        view = Utils.findRequiredView(source, R.id.rl_favorite_radio, "field 'rlFavoriteRadio' and method 'onRadioClicked'");
        target.rlFavoriteRadio = Utils.castView(view, R.id.rl_favorite_radio, "field 'rlFavoriteRadio'", RelativeLayout.class);
        view7f09024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioClicked();
            }
        });
        target.rvFavorateRadio = Utils.findRequiredViewAsType(source, R.id.rv_favorate_radio, "field 'rvFavorateRadio'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_local_music, "field 'mLocalMusic' and method 'onLocalMusic'");
        target.mLocalMusic = view;
        view7f090250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocalMusic();
            }
        });
        target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
        // The edit button is cast to TextView, so btn_edit in the layout must be a TextView or a
        // subclass of it.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
        target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The ad container is only handed to the fragment; no listener is set on it.
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_download_task, "field 'rlDownloadTask' and method 'onDownClicked'");
        target.rlDownloadTask = Utils.castView(view, R.id.rl_download_task, "field 'rlDownloadTask'", RelativeLayout.class);
        view7f090249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_us, "field 'mRateUs' and method 'onMRateUsClicked'");
        target.mRateUs = Utils.castView(view, R.id.rate_us, "field 'mRateUs'", RelativeLayout.class);
        view7f090237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMRateUsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.power_saving, "field 'mPowerSaving' and method 'onMPowerSavingClicked'");
        target.mPowerSaving = Utils.castView(view, R.id.power_saving, "field 'mPowerSaving'", RelativeLayout.class);
        view7f090215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMPowerSavingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_app, "field 'mShareApp' and method 'onShareAppClicked'");
        target.mShareApp = Utils.castView(view, R.id.share_app, "field 'mShareApp'", RelativeLayout.class);
        view7f090294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareAppClicked();
            }
        });
        // The lock switch and its row are bound without a click listener, so unbind only nulls
        // them.
        target.mCbLock = Utils.findRequiredViewAsType(source, R.id.cb_lock, "field 'mCbLock'", SwitchCompat.class);
        target.mRlLock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'mRlLock'", RelativeLayout.class);
        target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", RelativeLayout.class);
        target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_size, "field 'mSelectSize' and method 'onSelectSize'");
        target.mSelectSize = Utils.castView(view, R.id.select_size, "field 'mSelectSize'", RelativeLayout.class);
        view7f09028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectSize();
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep, "field 'mSleep' and method 'onSleep'");
        target.mSleep = Utils.castView(view, R.id.sleep, "field 'mSleep'", RelativeLayout.class);
        view7f09029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSleep();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onDownload'");
        target.rlDownload = Utils.castView(view, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
        view7f090248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownload();
            }
        });
        // Last lookup; privacy is bound as a field only, with no listener.
        target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Target is read and cleared before anything else, so a second unbind finds null and
        // throws instead of touching cleared fields.
        LatestMyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 22 fragment fields set in the constructor are nulled, dropping the fragment's
        // references to the old views.
        target.mRlRecently = null;
        target.mRlMyFavorite = null;
        target.rvRecentlyPlayed = null;
        target.rvFavorate = null;
        target.rlFavoriteRadio = null;
        target.rvFavorateRadio = null;
        target.mLocalMusic = null;
        target.mRvPlaylist = null;
        target.mBtnEdit = null;
        target.mAdContainer = null;
        target.rlDownloadTask = null;
        target.mRateUs = null;
        target.mPowerSaving = null;
        target.mShareApp = null;
        target.mCbLock = null;
        target.mRlLock = null;
        target.mCountry = null;
        target.mIvCountry = null;
        target.mSelectSize = null;
        target.mSleep = null;
        target.rlDownload = null;
        target.privacy = null;

        // Removing each listener breaks the link from the view back to the fragment captured in
        // the listener, and nulling the field releases the view from this binder; none of these
        // fields is null before unbind, since the constructor assigns all twelve.
        view7f090257.setOnClickListener(null);
        view7f090257 = null;
        view7f09024b.setOnClickListener(null);
        view7f09024b = null;
        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
        view7f090250.setOnClickListener(null);
        view7f090250 = null;
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
        view7f090249.setOnClickListener(null);
        view7f090249 = null;
        view7f090237.setOnClickListener(null);
        view7f090237 = null;
        view7f090215.setOnClickListener(null);
        view7f090215 = null;
        view7f090294.setOnClickListener(null);
        view7f090294 = null;
        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
        view7f09029b.setOnClickListener(null);
        view7f09029b = null;
        view7f090248.setOnClickListener(null);
        view7f090248 = null;
    }
}
