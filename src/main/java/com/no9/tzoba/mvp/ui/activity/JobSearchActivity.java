/*
 * A job search screen built from a two-page pager (hot and history terms at index 0, results at
 * index 1) and a text field. Typing sends each new text to the presenter for fuzzy suggestions,
 * which appear in a dropdown popup of at most six rows. Pressing the keyboard search action, or
 * receiving a JobSearchEvent with a hot job, moves the pager to the results page and starts the
 * search there. Each submitted term is stored in shared preferences under "job_search" as a JSON
 * array with no repeat of the term, newest last, holding at most five terms. The isComefromInput
 * flag stops text set by code from sending a suggestion request.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.mvp.contract.JobSearchContract;
import com.no9.tzoba.mvp.model.entity.BlurSearchEntry;
import com.no9.tzoba.mvp.model.entity.JobSearchResultEntry;
import com.no9.tzoba.mvp.model.entity.MainBannerEntry;
import com.no9.tzoba.mvp.model.entity.MainStatEntry;
import com.no9.tzoba.mvp.presenter.JobSearchPresenter;
import com.no9.tzoba.mvp.ui.adapter.JobBlurSearchAdapter;
import com.no9.tzoba.mvp.ui.adapter.JobSearchViewPagerAdapter;
import com.no9.tzoba.mvp.ui.customview.EasyTransition;
import com.no9.tzoba.mvp.ui.customview.JobBlurSearchPopup;
import com.no9.tzoba.mvp.ui.customview.JobSearchViewPager;
import com.no9.tzoba.mvp.ui.customview.RecycleViewDivider;
import com.no9.tzoba.mvp.ui.event.JobSearchEvent;
import com.no9.tzoba.mvp.ui.fragment.JobHotListorySearchFragment;
import com.no9.tzoba.mvp.ui.fragment.JobSearchResultFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as the presenter's view and also listens to the search field's text changes and keyboard
 * actions itself, so it needs no separate listener objects.
 */
public class JobSearchActivity extends TzobaBaseActivity implements JobSearchContract.View, TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.act_job_search_cancel)
    TextView actJobSearchCancel;
    @BindView(R.id.frag_job_search)
    EditText fragJobSearchEd;

    @BindView(R.id.act_job_search_vp)
    JobSearchViewPager actJobSearchVp;


    private JobBlurSearchPopup jobBlurPop;
    private JobSearchPresenter jobSearchPresenter;
    /**
     * True when the next text change comes from the user typing. searchJob sets it false just
     * before calling setText, so that onTextChanged skips one suggestion request and then sets it
     * back to true.
     */
    private boolean isComefromInput = true;
    private JobBlurSearchAdapter adapter;
    /**
     * Created on the first suggestion result and reused after that. While it is still null,
     * saveSearchHistory has no popup to dismiss.
     */
    PopupWindow popupWindow = null;
    private JobHotListorySearchFragment jobHotListorySearchFragment;
    private JobSearchResultFragment jobSearchResultFragment;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Runs the entry transition over 100 ms. The listener does nothing when the animation
        // ends.
        EasyTransition.enter(this, 100, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        return R.layout.act_job_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Posted so that it runs once the view is attached, and then asks the window to keep the
        // soft keyboard shown.
        actJobSearchCancel.post(new Runnable() {
            @Override
            public void run() {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        initAdapter();
        // The activity itself handles text changes, so every edit reaches onTextChanged.
        fragJobSearchEd.addTextChangedListener(JobSearchActivity.this);
        SharedPreferencesHelper.getInstance(this);
        String userId = SharedPreferencesHelper.get("id");
        jobSearchPresenter = new JobSearchPresenter(this);
        // Asked after the first layout pass, once the pager has made the page that shows the answer.
        actJobSearchCancel.post(() -> jobSearchPresenter.getHotSearch(userId));
        fragJobSearchEd.setOnEditorActionListener(this);
    }

    @Subscribe
    public void searchJob(JobSearchEvent jobSearchEvent) {
        // Must come before setText below, because setText calls onTextChanged at once and this
        // event must not send a fuzzy search.
        isComefromInput = false;
        String searchText = jobSearchEvent.getHotJob();
        // Also dismisses the suggestion popup and hides the keyboard, which is why it runs before
        // the text is set.
        saveSearchHistory(searchText);
        fragJobSearchEd.setText(searchText);
        fragJobSearchEd.setSelection(searchText.length());
        // Index 1 is the result fragment because of the order used in initAdapter.
        actJobSearchVp.setCurrentItem(1);
        if (jobSearchResultFragment != null)
            jobSearchResultFragment.startSearch(searchText);
    }

    /**
     * The order of the list sets the pager indexes: 0 is the hot and history page, 1 is the
     * results page. Both fragments are kept in fields so that presenter results and search calls
     * can reach them directly.
     */
    private void initAdapter() {
        jobHotListorySearchFragment = new JobHotListorySearchFragment();
        jobSearchResultFragment = new JobSearchResultFragment();
        List<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(jobHotListorySearchFragment);
        baseFragments.add(jobSearchResultFragment);
        JobSearchViewPagerAdapter searchViewPagerAdapter = new JobSearchViewPagerAdapter(getSupportFragmentManager(), baseFragments);
        actJobSearchVp.setAdapter(searchViewPagerAdapter);
    }


    @Override
    public void onBackPressed() {
        // Back runs the same 200 ms exit transition as the cancel button, and super.onBackPressed
        // is not called.
        EasyTransition.exit(this, 200, new DecelerateInterpolator());
    }

    @OnClick({R.id.act_job_search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_job_search_cancel:
                EasyTransition.exit(this, 200, new DecelerateInterpolator());
                break;
        }
    }


    @Override
    public void hotSearchSuccess(List<String> result) {
        if (jobHotListorySearchFragment != null) {
            jobHotListorySearchFragment.updateHotJobDataSuccess(result);
        }
    }

    @Override
    public void hotSearchFailedOrNull() {
        if (jobHotListorySearchFragment != null) {
            jobHotListorySearchFragment.updateHotJobDataFailed();
        }

    }

    @Override
    public void blurSearchSuccess(List<BlurSearchEntry.DataBean> blurJobs) {
        // Built once. Its width is taken from the search field's measured width at that moment, so
        // a later change in the field's width does not resize the popup.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            View view = View.inflate(this, R.layout.pop_job_blur_search, null);
            popupWindow.setContentView(view);
            RecyclerView recyclerView = view.findViewById(R.id.pop_job_blur_search_recycler);
            recyclerView.addItemDecoration(new RecycleViewDivider(JobSearchActivity.this, LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.colorGray)));
            adapter = new JobBlurSearchAdapter(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(JobSearchActivity.this));
            recyclerView.setAdapter(adapter);
            popupWindow.setWidth(fragJobSearchEd.getMeasuredWidth());
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            // Not focusable, so the EditText keeps focus and the user can keep typing while
            // suggestions show. With the background set above, a touch outside closes the popup.
            popupWindow.setFocusable(false);
        }
        // Only shown when hidden, so results that arrive one after another just refresh the rows
        // in place.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(fragJobSearchEd, 0, 0);
        }
        if (adapter != null) {
            // Shows at most six suggestions. For example, 10 results show the first 6 and 4
            // results show all 4. subList gives a view of the list, not a copy.
            if (blurJobs.size() > 3 * 2) {
                adapter.setNewData(blurJobs.subList(0, 3 * 2));
            } else {
                adapter.setNewData(blurJobs);
            }
        }
    }

    public void showAsDropDownSearch(PopupWindow popupWindow, View anchor) {
        // On API 24 the popup is placed manually just below the anchor
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // Example: an anchor whose top sits at y 120 in the window with a height of 48 puts
            // the popup at x 0, y 168.
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    0, location[1] + anchor.getHeight());
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    @Override
    public void getMainBanner(List<MainBannerEntry.DataBean> result) {

    }

    @Override
    public void getMainStatSuccess(MainStatEntry.DataBean result) {

    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each typed change sends the whole current text, including an empty string after the last
     * character is deleted. The flag is reset afterwards in both branches, so only one
     * programmatic change is skipped.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isComefromInput) {
            String text = s.toString();
            jobSearchPresenter.searchJobBlur(text);
        }
        isComefromInput = true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled here. Other actions return false so the framework
        // handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText = v.getText().toString();
            actJobSearchVp.setCurrentItem(1);
            if (jobSearchResultFragment != null)
                jobSearchResultFragment.startSearch(searchText);
            // Called after the search starts. Besides storing the term, it closes the popup and
            // the keyboard.
            saveSearchHistory(searchText);
            return true;
        }
        return false;
    }

    /**
     * Closes the popup and, below API 28, hides the keyboard before it checks for empty text, so
     * an empty submit still clears both. The history is kept in order from oldest to newest.
     */
    public void saveSearchHistory(String searchText) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }

        if (TextUtils.isEmpty(searchText))
            return;
        SharedPreferencesHelper.getInstance(JobSearchActivity.this);
        // The stored value is a JSON array of strings. An empty or missing value starts a new
        // one-element array.
        String searchString = (String) SharedPreferencesHelper.get("job_search", "");
        if (TextUtils.isEmpty(searchString)) {
            JSONArray objects = new JSONArray();
            objects.put(searchText);
            SharedPreferencesHelper.getInstance(JobSearchActivity.this).putString("job_search", objects.toString());
        } else {
            try {
                JSONArray jobSearchHistory = new JSONArray(searchString);
                // Removes any earlier copy of the term so that it moves to the end. For example,
                // ["a","b","c"] searched with "b" becomes ["a","c","b"]. JSONArray.remove only
                // exists from API 19, so on older platforms a repeated term stays in the list.
                for (int i = 0; i < jobSearchHistory.length(); i++) {
                    if (searchText.equals((String) jobSearchHistory.get(i))) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            jobSearchHistory.remove(i);
                        }
                    }
                }
                jobSearchHistory.put(searchText);
                // Keeps the five newest terms. For example, ["a","b","c","d","e"] plus "f" gives
                // six entries, and removing index 0 leaves ["b","c","d","e","f"].
                if (jobSearchHistory.length() > 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    jobSearchHistory.remove(0);
                }
                SharedPreferencesHelper.getInstance(JobSearchActivity.this).putString("job_search", jobSearchHistory.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void searchJobSuccess(List<JobSearchResultEntry.RowsBean> result) {

    }

    @Override
    public void searchJobCacheSuccess(List<JobSearchResultEntry.RowsBean> result) {

    }

    @Override
    public void searchJobFailed(String error) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
