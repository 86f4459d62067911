/*
 * Hosts five tab fragments in main_container under a BottomNavigationView. showTab is the only way
 * tabs switch. It hides the fragment in mCurrentFragment, then shows the tab's tagged fragment, or
 * on a first visit creates it with newTab and adds it, and finally records it as current. Back
 * presses go to the current fragment first. At start the activity also asks the Facebook SDK for
 * deferred app link data; when data is present it stores a flag in SuperSp and posts FBEvent.
 */
package dornetec.freemusicplayer.androidfloatingplayer.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.applinks.AppLinkData;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.SleepSoundFragment;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.LatestMyFragment;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.newtop.LatestTopFragment;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.radio.LatestRadioFragment;
import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.search.LatestSearchFragment2;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.bus.FBEvent;
import dornetec.freemusicplayer.androidfloatingplayer.fragment.BaseFragment;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;

/**
 * The launcher: one tab per main page in a bottom navigation bar. A tab's fragment is made on its
 * first visit and then hidden and shown, so each page keeps its state.
 */
public class MainActivity extends BaseActivity {
    /**
     * Null until the first showTab, which is why that first call hides nothing.
     */
    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            // Returning true lets the bar mark the item as selected.
            return true;
        });
        // The first menu item starts checked, so it is shown directly.
        showTab(navigation.getMenu().getItem(0).getItemId());
        // An install that came from a Facebook ad has a deferred app link: such users get per-country charts.
        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
            // Only a non-null result changes anything. The flag is stored before the event is
            // posted, so a subscriber that reads SuperSp already sees it set.
            if (appLinkData != null) {
                SuperSp.setFromFacebook(getApplicationContext(), true);
                EventBus.getDefault().post(new FBEvent());
            }
        });
    }

    /**
     * Only the five tab ids get a fragment and every other id yields null, so each menu item must
     * use one of these ids.
     */
    private Fragment newTab(int itemId) {
        switch (itemId) {
            case R.id.tab_top:
                return new LatestTopFragment();
            case R.id.tab_radio:
                return LatestRadioFragment.newInstance();
            case R.id.tab_sleep:
                return SleepSoundFragment.newInstance();
            case R.id.tab_search:
                return LatestSearchFragment2.newInstance(1);
            case R.id.tab_me:
                return LatestMyFragment.newInstance();
            default:
                return null;
        }
    }

    private void showTab(int itemId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag is built from the menu id, so an id of 7 gives "tab7"; findFragmentByTag then
        // returns the fragment added on an earlier visit.
        String tag = "tab" + itemId;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            // hide keeps the old fragment attached, so coming back to it needs no rebuild.
            transaction.hide(mCurrentFragment);
        }
        if (fragment == null) {
            fragment = newTab(itemId);
            transaction.add(R.id.main_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        mCurrentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment that returns true has consumed the press; otherwise the activity's
        // default back handling runs.
        if (mCurrentFragment instanceof BaseFragment && ((BaseFragment) mCurrentFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
