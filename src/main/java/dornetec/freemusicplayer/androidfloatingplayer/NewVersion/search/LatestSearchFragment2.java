/*
 * Runs a search screen whose input box feeds a child fragment container that shows either the
 * SearchMain history page or a SearchResult page. Typing fetches suggestions over HTTP into the
 * box's dropdown, while submitting, picking a suggestion or a history key all go through
 * startSearch, which swaps in a new result page. Clearing the text brings the main page back.
 * isHistoryKeyClick is shared by the text watcher and the search entry points, so that text set by
 * code does not start a suggestion request.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.search;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.IOException;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobInterstitialSingleton;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.fragment.BaseFragment;
import dornetec.freemusicplayer.androidfloatingplayer.fragment.SearchMain;
import dornetec.freemusicplayer.androidfloatingplayer.fragment.SearchResult;
import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdUtil;
import dornetec.freemusicplayer.androidfloatingplayer.util.Constants;
import dornetec.freemusicplayer.androidfloatingplayer.util.SearchUtil;
import dornetec.freemusicplayer.androidfloatingplayer.util.Utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LatestSearchFragment2 extends BaseFragment implements
        SearchMain.OnMainHistoryListener{
    /**
     * Last SearchMain placed in the container; after a result page replaces it the reference
     * stays, so callers check isVisible() rather than null.
     */
    SearchMain mMainFragment;
    /**
     * Set just before text is written by code, so the text watcher skips the suggestion fetch;
     * only showMainPage resets it.
     */
    boolean isHistoryKeyClick = false;
    String intent_key;
    SearchResult mSearchResult;
    /**
     * Read with getInt, which gives 0 when the argument is absent, so a fragment built from a
     * string key keeps its back button.
     */
    int type_key;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_edit)
    AutoCompleteTextView mSearchEdit;
    @BindView(R.id.search_clean)
    ImageButton mBtnTextClean;

    public LatestSearchFragment2() {
        // Required empty public constructor
    }

    /**
     * Builds a fragment that searches for the given key as soon as its view is created.
     */
    public static LatestSearchFragment2 newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("search_key", key);
        LatestSearchFragment2 fragment = new LatestSearchFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment whose back button is hidden when the key is greater than zero.
     */
    public static LatestSearchFragment2 newInstance(int key) {
        Bundle args = new Bundle();
        args.putInt("type_key", key);
        LatestSearchFragment2 fragment = new LatestSearchFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty public constructor allows creation without arguments, in which case both keys
        // stay at their defaults.
        if (getArguments() != null) {
            intent_key = getArguments().getString("search_key");
            type_key = getArguments().getInt("type_key");
        }
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_fragment2, container, false);
        unbinder = ButterKnife.bind(this, root);
        // This replaces the debounced listener that the binding put on the same button; both clear
        // the text.
        mBtnTextClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEdit.setText("");
            }
        });
        initSearchEdit();
        initView();
        // The flag is raised before setText so that the watcher sees it and does not request
        // suggestions for the preset key.
        if(!TextUtils.isEmpty(intent_key)){
            isHistoryKeyClick = true;
            mSearchEdit.setText(intent_key);
            mSearchEdit.setSelection(intent_key.length());
            startSearch(intent_key);
        }
        if(type_key > 0){
            mIvBack.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void fetchData(){

    }

    /**
     * Add the main search fragment if the container is still empty
     */
    private void initView() {
        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager restores its fragments when the view is recreated. Adding
        // only into an empty container avoids stacking a second SearchMain, and a restored one is
        // kept as mMainFragment.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            mMainFragment = SearchMain.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, mMainFragment);
            transaction.commit();
        } else if (fm.findFragmentById(R.id.fragment_container) instanceof SearchMain) {
            mMainFragment = (SearchMain) fm.findFragmentById(R.id.fragment_container);
        }
    }

    private void initSearchEdit() {
        mSearchEdit.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        // Centres the dropdown under the action bar around a box assumed 35dp high; e.g. a 112px
        // bar and 70px box give (112 - 70) / 2 = 21px. A missing or small bar height gives zero or
        // less, and the offset is then left unset.
        int iHeight = (getActionBarHeight() - convertToPx(35)) / 2;

        if (iHeight > 0) {
            mSearchEdit.setDropDownVerticalOffset(iHeight);
        }

        mSearchEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item's toString becomes the search key; completion sets the text
                // while isPerformingCompletion is true, so the watcher fetches nothing new.
                String key = (parent.getAdapter().getItem(position)).toString();
                startSearch(key);
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mSearchEdit.isPopupShowing()) {
                        mSearchEdit.dismissDropDown();
                    }
                    String key = v.getText().toString();
                    startSearch(key);
                    return true;
                } else {
                    return false;
                }
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    // An emptied box, whether from the clear button, the back key or deleting,
                    // switches back to the history page.
                    if (TextUtils.isEmpty(s)) {
                        mBtnTextClean.setVisibility(View.INVISIBLE);
                        showMainPage();
                    } else {
                        mBtnTextClean.setVisibility(View.VISIBLE);
                    }

                    if (!mSearchEdit.isPerformingCompletion() && !isHistoryKeyClick) {
                        showAutoTextResult(s.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reached through the binding's listener for the clear button, which the listener set in
     * onCreateView then replaces.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_clean:
                mSearchEdit.setText("");
                break;
        }
    }

    @Override
    public void onHistoryKeyClick(String key) {
        isHistoryKeyClick = true;
        mSearchEdit.setText(key);
        mSearchEdit.setSelection(key.length());
        startSearch(key);
    }

    /**
     * Errors, for example when the fragment has no activity, are printed and ignored.
     */
    private void hideSoftKeyboard() {
        try {
            InputMethodManager manager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(mSearchEdit.getWindowToken(),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSearch(String key) {
        // The ad call, keyboard hiding and record saving happen before the result page is swapped
        // in.
        if(AdUtil.getRandomBoolean(100)){
            AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
        }
        hideSoftKeyboard();
        DBHelper.saveSearchRecord(key);
        showResultPage(key);
    }

    /**
     * Replace the container content by a new search result fragment
     *
     * @param key
     */
    private void showResultPage(String key) {
        // Each search replaces the container with a fresh SearchResult, and nothing is added to
        // the back stack, so back does not return to an earlier result.
        FragmentManager fm = getChildFragmentManager();
        mSearchResult = SearchResult.newInstance(key);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, mSearchResult);
        transaction.commit();
    }

    /**
     * Replace the container content by a new main search fragment
     */
    private void showMainPage() {
        // Skips the swap while the fragment is not resumed, which covers text changes made during
        // view creation or restore.
        if(!isResumed()){
            return;
        }
        // If the history page is already showing, the flag is left as it is and no new fragment is
        // created.
        if(mMainFragment != null && mMainFragment.isVisible()){
            return;
        }
        isHistoryKeyClick = false;
        FragmentManager fm = getChildFragmentManager();
        mMainFragment = SearchMain.newInstance();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container, mMainFragment);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding throws if unbind runs a second time, so this depends on one unbind per
        // created view.
        unbinder.unbind();
    }

    private void showAutoTextResult(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // An empty adapter is set first so stale suggestions vanish while the request is in
        // flight.
        String arr[] = new String[]{};
        final ArrayAdapter adapter = new ArrayAdapter(getContext(),
                android.R.layout.simple_dropdown_item_1line,
                arr);

        mSearchEdit.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(key)) {
            // The text is URI-encoded and placed between the suggestion endpoint constant and a
            // fixed jsonp parameter.
            String url = Constants.SEARCH_SUGGEST + Uri.encode(key) + "&jsonp=window.google.ac.h";
            Utils.sendOkHttpRequest(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    List<String> datas = SearchUtil.getSearchResultList(responseText);
                    final String mSearchArray[] = datas.toArray(new String[]{});
                    // No activity means the fragment is detached, so the parsed suggestions are
                    // thrown away.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Suggestions are dropped if the fragment is hidden, the result
                                // page has replaced SearchMain or the text has changed since.
                                if (isVisible()) {
                                    try {
                                        if (mMainFragment != null &&
                                                mMainFragment.isVisible() &&
                                                key.equals(mSearchEdit.getText().toString())) {
                                            ArrayAdapter myAdapter = new ArrayAdapter(getContext(),
                                                    android.R.layout.simple_dropdown_item_1line,
                                                    mSearchArray);
                                            mSearchEdit.setAdapter(myAdapter);
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Rounds to the nearest pixel; e.g. 35dp at density 2.625 gives 91.875 + 0.5 = 92.375,
     * truncated to 92.
     */
    public int convertToPx(int dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * metrics.density;
        return (int) (px + 0.5f);
    }

    /**
     * Reads the theme's actionBarSize attribute and returns 0 when the theme does not define it.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedArray actionbarSizeTypedArray = getContext().getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize});
        actionBarHeight = (int) actionbarSizeTypedArray.getDimension(0, 0f);
        actionbarSizeTypedArray.recycle();
        return actionBarHeight;
    }

    @Override
    public boolean onBackPressed() {
        // A first back press with text only clears it (which also restores the history page) and
        // consumes the event; the next one falls through to the base class.
        Editable editable = mSearchEdit.getEditableText();
        String searchData = editable.toString();
        if(!TextUtils.isEmpty(searchData)){
            mSearchEdit.setText("");
            return true;
        }
        return super.onBackPressed();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Finishes the hosting activity only when this fragment is visible.
        if(isVisible()){
            getActivity().finish();
        }
    }
}
