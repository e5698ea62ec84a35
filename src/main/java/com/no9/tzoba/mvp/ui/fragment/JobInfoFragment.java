/*
 * Shows a job list screen with a collapsible header (an image banner, a scrolling news ticker and
 * animated statistics) above a paged, pull-to-refresh list of jobs that can be filtered by
 * address, salary and further conditions. The fragment is the view for JobSearchPresenter.
 * Pull-to-refresh, load-more and every filter pick call searchJob with the shared filter fields
 * and page counter, and the presenter answers through the success and failure callbacks below.
 * Whether a result replaces or extends the list depends on whether the swipe indicator is
 * spinning, so each fresh search turns the indicator on first. The root view is cached, and full
 * setup runs only after a fresh inflate.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.app.Constant;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.JobSearchContract;
import com.no9.tzoba.mvp.model.entity.AdressSalaryBean;
import com.no9.tzoba.mvp.model.entity.BlurSearchEntry;
import com.no9.tzoba.mvp.model.entity.JobSearchResultEntry;
import com.no9.tzoba.mvp.model.entity.MainBannerEntry;
import com.no9.tzoba.mvp.model.entity.MainStatEntry;
import com.no9.tzoba.mvp.presenter.JobSearchPresenter;
import com.no9.tzoba.mvp.ui.activity.JobSearchActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.adapter.JobListAdapter;
import com.no9.tzoba.mvp.ui.adapter.PopupAddressOrSalryAdapter;
import com.no9.tzoba.mvp.ui.customview.ConvenientBanner;
import com.no9.tzoba.mvp.ui.customview.EasyTransition;
import com.no9.tzoba.mvp.ui.customview.EasyTransitionOptions;
import com.no9.tzoba.mvp.ui.customview.OnItemClickListener;
import com.no9.tzoba.mvp.ui.customview.PopupSelectConditionMore;
import com.no9.tzoba.mvp.ui.customview.RiseNumberTextView;
import com.no9.tzoba.mvp.ui.customview.TextBannerView;
import com.no9.tzoba.mvp.ui.event.ChangeColorEvent;
import com.no9.tzoba.mvp.ui.event.LoginRefreshEvent;
import com.no9.tzoba.mvp.ui.holder.CBViewHolderCreator;
import com.no9.tzoba.mvp.ui.holder.JobinfoBannerHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the presenter's view, the app bar scroll listener, the swipe and load-more listener,
 * the confirm listener of the conditions popup and the job row click listener. All of these share
 * the filter fields and page counter declared below.
 */
public class JobInfoFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, JobSearchContract.View, PopupSelectConditionMore.PopupSelectConfimListener, JobListAdapter.OnItemClickListener {
    @BindView(R.id.frag_job_info_text_banner)
    TextBannerView textBannerView;
    @BindView(R.id.frag_job_info_fillper_linear)
    LinearLayout linearFlipper;
    @BindView(R.id.frag_job_search)
    EditText fragJobSearch;
    @BindView(R.id.frag_search_option)
    CheckBox fragSearchOption;
    @BindView(R.id.frag_job_recycler)
    RecyclerView jobInfoRecycler;
    @BindView(R.id.frag_job_info_swipe)
    SwipeRefreshLayout jobInfoSwipe;
    @BindView(R.id.frag_app_bar)
    AppBarLayout fragAppBar;
    @BindView(R.id.v_title_big_mask)
    View vTitleBigMask;
    @BindView(R.id.frag_job_info_condition)
    LinearLayout fragJobInfoCondition;
    @BindView(R.id.frag_job_info_banner)
    ConvenientBanner fragJobInfoBanner;
    @BindView(R.id.frag_job_info_rel)
    LinearLayout relInfo;
    @BindView(R.id.frag_total_bounty)
    RiseNumberTextView fragTotalBounty;
    @BindView(R.id.frag_total_already_received)
    RiseNumberTextView fragTotalAlreadyReceived;
    @BindView(R.id.frag_job_total)
    RiseNumberTextView fragJobTotal;
    @BindView(R.id.frag_job_entry)
    RiseNumberTextView fragJobEntry;
    @BindView(R.id.frag_job_day)
    TextView fragJobDay;
    @BindView(R.id.frag_job_hour)
    TextView fragJobHour;
    @BindView(R.id.frag_job_minute)
    TextView fragJobMinute;
    @BindView(R.id.frag_job_second)
    TextView fragJobSecond;
    @BindView(R.id.frag_job_info_address)
    TextView fragJobInfoAddress;
    @BindView(R.id.frag_job_info_salary)
    TextView fragJobInfoSalary;
    @BindView(R.id.frag_job_info_more)
    TextView fragJobInfoMore;
    @BindView(R.id.frag_job_info_add_rel)
    RelativeLayout fragJobInfoAddRel;
    @BindView(R.id.frag_job_info_salary_rel)
    RelativeLayout fragJobInfoSalaryRel;
    @BindView(R.id.frag_job_info_more_rel)
    RelativeLayout fragJobInfoMoreRel;
    @BindView(R.id.frag_job_info_address_iv)
    ImageView ivAddress;
    @BindView(R.id.frag_job_info_salary_iv)
    ImageView ivSalary;
    @BindView(R.id.frag_job_info_more_iv)
    ImageView ivMore;
    @BindView(R.id.frag_job_info_day)
    TextView fragJobInfoDay;
    @BindView(R.id.frag_job_info_hour)
    TextView fragJobInfoHour;
    @BindView(R.id.frag_job_info_minute)
    TextView fragJobInfoMinute;
    @BindView(R.id.frag_job_info_second)
    TextView fragJobInfoSecond;
    @BindView(R.id.frag_job_info_stat_linear)
    LinearLayout fragJobInfoStatLinear;
    /**
     * Kept from initView because initData inflates the empty-list view with it later.
     */
    private LayoutInflater inflater;
    /**
     * Cached across view recreation, so scroll position, list data and listeners survive. It is
     * cleared only by loginAfterRefresh.
     */
    private View rootView;
    private JobListAdapter jobListAdapter;
    /**
     * The 1-based page number of the last search request. Filter changes and refresh reset it to
     * 1, load-more advances it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * The popups are created lazily on the first tap of their header and reused after that. A null
     * value means the popup has never been opened.
     */
    private PopupSelectConditionMore popupSelectConditionMore;
    private PopupWindow popupWindowAddress;
    private PopupWindow popupWindowSalary;
    /**
     * The theme colour read in initData. onOffsetChanged keeps its RGB channels and replaces only
     * the alpha.
     */
    private int mMaskColor;
    private PopupAddressOrSalryAdapter addressAdapter;
    /**
     * The option lists back the address and salary popups. Row 0 is always the "no limit" entry,
     * followed by the Constant entries in their stored order.
     */
    private List<AdressSalaryBean> addressList;
    private List<AdressSalaryBean> salaryList;
    private PopupAddressOrSalryAdapter salaryAdapter;
    /**
     * Filled once from Constant.NEWS and then reused each time the ticker is refreshed.
     */
    private List<String> newStringsList;
    private JobSearchPresenter jobSearchPresenter;
    /**
     * The current filters sent with every search. An empty string or -1 means no filter, and
     * onRefresh restores these defaults.
     */
    private String address = "";
    private String radishBonus = "";
    private int salary = -1;
    private int education = -1;
    private int companySize = -1;
    private int isUrgent = -1;
    /**
     * True only between a fresh inflate in initView and the end of the first initData. While it is
     * true, onRefresh uses the searchJob overload that takes the extra "true" argument.
     */
    private boolean isFirstLoaded;
    private String userId;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent. If the fragment's view is recreated, the cached root is
        // detached from its old container before it is returned, which avoids the
        // IllegalStateException that re-adding an attached view throws.
        this.inflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_job_info, null);
            isFirstLoaded = true;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // All setup runs only after a fresh inflate. When the cached view is reused, its listeners
        // and adapter are still in place, so only a leftover refresh spinner is turned off.
        if (isFirstLoaded) {
            // getInstance must run before the static get, because it is passed the context that
            // get appears to read from.
            SharedPreferencesHelper.getInstance(getActivity());
            userId = SharedPreferencesHelper.get("id");
            fragAppBar.addOnOffsetChangedListener(this);
            // With focus disabled, a tap on the search field does not open the keyboard but
            // reaches onClick, which starts the search activity instead.
            fragJobSearch.setFocusable(false);

            mMaskColor = getResources().getColor(R.color.other_theme);
            jobInfoRecycler.setItemAnimator(new DefaultItemAnimator());
            jobInfoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter starts with null data, so the empty view shows until the first result
            // arrives through setNewData.
            jobListAdapter = new JobListAdapter(null, getActivity());
            jobListAdapter.setItemClickListener(this);
            View view = inflater.inflate(R.layout.item_job_empty, (ViewGroup) jobInfoRecycler.getParent(), false);
            jobListAdapter.setEmptyView(view);
            jobListAdapter.isFirstOnly(false);
            jobListAdapter.setUpFetchEnable(false);
            jobListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            jobInfoRecycler.setAdapter(jobListAdapter);
            jobListAdapter.setOnLoadMoreListener(this);
            jobInfoSwipe.setOnRefreshListener(this);
            jobInfoSwipe.setColorSchemeColors(getResources().getColor(R.color.login));
            // The presenter must exist before onRefresh runs on the next lines, because onRefresh
            // calls it right away.
            jobSearchPresenter = new JobSearchPresenter(this);
            // The spinner is turned on before the first search, so searchJobSuccess treats that
            // result as a refresh and replaces the list instead of appending to it.
            jobInfoSwipe.setRefreshing(true);
            onRefresh();
            isFirstLoaded = false;
        } else {
            jobInfoSwipe.setRefreshing(false);
        }
    }

    /**
     * After a login refresh, clearing the cached root makes the next initView inflate again. That
     * sets isFirstLoaded, so initData repeats the full setup, including reading userId again.
     */
    @Subscribe
    public void loginAfterRefresh(LoginRefreshEvent event) {
        if (event.isLoginRefresh()) {
            rootView =null;
        }
    }

    /**
     * Runs after each banner result. The ticker list is built only once, but setDatas is called
     * every time.
     */
    private void initFlipper() {
        linearFlipper.setVisibility(View.VISIBLE);
        if (newStringsList == null) {
            newStringsList = new ArrayList<>();
            for (int i = 0; i < Constant.NEWS.length; i++) {
                newStringsList.add(Constant.NEWS[i]);
            }
        }
        textBannerView.setDatas(newStringsList);
    }

    /**
     * The ticker animation runs only while the fragment is resumed. onStop halts it, so it does
     * not keep running while the screen is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        textBannerView.startViewAnimator();
    }

    @Override
    public void onStop() {
        super.onStop();
        textBannerView.stopViewAnimator();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Maps the collapse of the app bar to the header state. verticalOffset runs from 0 (fully
     * expanded) to -totalScrollRange (fully collapsed).
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The mask alpha grows with the collapse. For example, with a range of 400 and an offset
        // of -200, the alpha is 200*255/400 = 127 after integer division, and full collapse gives
        // 255.
        int alpha = Math.abs(verticalOffset) * 255 / totalScrollRange;
        int color = Color.argb(alpha, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        // The condition bar is visible only when the bar is fully collapsed.
        if (Math.abs(verticalOffset) < totalScrollRange) {
            fragJobInfoCondition.setVisibility(View.GONE);
        } else {
            fragJobInfoCondition.setVisibility(View.VISIBLE);
        }
        // The checkbox state and the posted ChangeColorEvent follow full collapse. Both are sent
        // on every offset change, not only when the state changes.
        if (Math.abs(verticalOffset) == totalScrollRange) {
            fragSearchOption.setChecked(false);
            EventBusManager.getInstance().post(new ChangeColorEvent(false));
        } else {
            EventBusManager.getInstance().post(new ChangeColorEvent(true));
            fragSearchOption.setChecked(true);
        }

        // Pull-to-refresh is allowed only while the bar is fully expanded, so a downward drag
        // first expands the header before it can trigger a refresh.
        if (verticalOffset >= 0) {
            jobInfoSwipe.setEnabled(true);
        } else {
            jobInfoSwipe.setEnabled(false);
        }
        vTitleBigMask.setBackgroundColor(color);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * One handler serves the header toggle, the three filter headers and the search field, told
     * apart by the view id.
     */
    @OnClick({R.id.frag_search_option, R.id.frag_job_info_more_rel, R.id.frag_job_search, R.id.frag_job_info_add_rel, R.id.frag_job_info_salary_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_search_option:
                // The CompoundButton toggles itself before the click listener runs, so isChecked
                // is the state after the tap. Checked expands the header and unchecked collapses
                // it, each with its own background.
                if (fragSearchOption.isChecked()) {
                    relInfo.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_main_first));
                    fragAppBar.setExpanded(true, true);
                } else {
                    fragAppBar.setExpanded(false, true);
                    relInfo.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_main_other));
                }
                break;
            case R.id.frag_job_info_add_rel:
                // The three filter popups are mutually exclusive. Opening one first dismisses the
                // other two.
                if (popupSelectConditionMore != null && popupSelectConditionMore.isShowing()) {
                    popupSelectConditionMore.dismiss();
                }
                if (popupWindowSalary != null && popupWindowSalary.isShowing()) {
                    popupWindowSalary.dismiss();
                }
                // Built on first use. The list is "no limit" followed by every
                // Constant.LIVE_ADDRESS entry, all unselected.
                if (popupWindowAddress == null) {
                    popupWindowAddress = new PopupWindow(getActivity());
                    View levelView = View.inflate(getActivity(), R.layout.pop_address_or_salary, null);
                    popupWindowAddress.setContentView(levelView);
                    RecyclerView recyclerView = levelView.findViewById(R.id.pop_select_address);
                    addressList = new ArrayList<>();
                    addressList.add(new AdressSalaryBean("不限", false));
                    for (int i = 0; i < Constant.LIVE_ADDRESS.length; i++) {
                        addressList.add(new AdressSalaryBean(Constant.LIVE_ADDRESS[i], false));
                    }
                    addressAdapter = new PopupAddressOrSalryAdapter(addressList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(addressAdapter);
                    addressAdapter.setOnItemListener(new PopupAddressOrSalryAdapter.OnItemListener() {
                        @Override
                        public void onItemClick(int position, String msg) {
                            popupWindowAddress.dismiss();
                            // Choosing "no limit" clears the address filter and restores the
                            // default label. Any other row sends its text as the address.
                            if ("不限".equals(msg)) {
                                fragJobInfoAddress.setText("深圳");
                                address = "";
                            } else {
                                address = msg;
                                fragJobInfoAddress.setText(msg);
                            }
                            // A new filter restarts at page 1. The spinner is turned on so
                            // searchJobSuccess replaces the list rather than appending to it.
                            page = 1;
                            jobInfoSwipe.setRefreshing(true);
                            jobSearchPresenter.searchJob(page, null, address, null, radishBonus, salary, education, companySize, isUrgent, userId);
                        }
                    });
                    // Clears the header's selected look however the popup closes, whether by a
                    // pick or by a second tap.
                    popupWindowAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            fragJobInfoAddress.setSelected(false);
                            ivAddress.setSelected(false);
                        }
                    });
                    popupWindowAddress.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindowAddress.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindowAddress.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindowAddress.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // The popup neither takes focus nor closes on outside touches, so it stays
                    // open until a row is picked or its header is tapped again.
                    popupWindowAddress.setOutsideTouchable(false);
                    popupWindowAddress.setFocusable(false);
                }

                // A second tap on the header closes an open popup. Otherwise the popup opens below
                // fragJobInfoMoreRel and the header is marked selected.
                if (!popupWindowAddress.isShowing()) {
                    popupWindowAddress.showAsDropDown(fragJobInfoMoreRel, 0, 0);
                    fragJobInfoAddress.setSelected(true);
                    ivAddress.setSelected(true);
                } else {
                    popupWindowAddress.dismiss();
                }
                break;
            case R.id.frag_job_info_more_rel:
                if (popupWindowSalary != null && popupWindowSalary.isShowing()) {
                    popupWindowSalary.dismiss();
                }
                if (popupWindowAddress != null && popupWindowAddress.isShowing()) {
                    popupWindowAddress.dismiss();
                }

                // The conditions popup is created once. Its confirm callback is conditionConfim,
                // and its dismiss listener clears the selected look of the "more" header.
                if (popupSelectConditionMore == null) {
                    popupSelectConditionMore = new PopupSelectConditionMore(getActivity());
                    popupSelectConditionMore.setAdjustInputMethod(false, 1);
                    popupSelectConditionMore.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupSelectConditionMore.setAllowDismissWhenTouchOutside(true);
                    popupSelectConditionMore.setPopupConfimListener(this);
                    popupSelectConditionMore.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ivMore.setSelected(false);
                            fragJobInfoMore.setSelected(false);
                        }
                    });
                }
                // The same toggle as the other headers. Unlike the other two popups, this one
                // closes on an outside touch because of the flag set above.
                if (popupSelectConditionMore.isShowing()) {
                    popupSelectConditionMore.dismiss();
                } else {
                    popupSelectConditionMore.showPopupWindow(fragJobInfoMoreRel);
                    ivMore.setSelected(true);
                    fragJobInfoMore.setSelected(true);
                }
                break;
            case R.id.frag_job_info_salary_rel:
                if (popupSelectConditionMore != null && popupSelectConditionMore.isShowing()) {
                    popupSelectConditionMore.dismiss();
                }
                if (popupWindowAddress != null && popupWindowAddress.isShowing()) {
                    popupWindowAddress.dismiss();
                }
                // The salary popup is built like the address popup from the same layout, but from
                // Constant.SALARY, and it opens below its own header.
                if (popupWindowSalary == null) {
                    popupWindowSalary = new PopupWindow(getActivity());
                    View levelView = View.inflate(getActivity(), R.layout.pop_address_or_salary, null);
                    popupWindowSalary.setContentView(levelView);
                    RecyclerView recyclerView = levelView.findViewById(R.id.pop_select_address);
                    salaryList = new ArrayList<>();
                    salaryList.add(new AdressSalaryBean("不限", false));
                    for (int i = 0; i < Constant.SALARY.length; i++) {
                        salaryList.add(new AdressSalaryBean(Constant.SALARY[i], false));
                    }
                    salaryAdapter = new PopupAddressOrSalryAdapter(salaryList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(salaryAdapter);
                    salaryAdapter.setOnItemListener(new PopupAddressOrSalryAdapter.OnItemListener() {
                        @Override
                        public void onItemClick(int position, String msg) {
                            popupWindowSalary.dismiss();
                            fragJobInfoSalary.setText(msg);
                            // For example, picking the row at position 3 sends salary 2, while the
                            // "no limit" row at position 0 sends -1 and restores the default
                            // label.
                            if ("不限".equals(msg)) {
                                fragJobInfoSalary.setText("薪资");
                                salary = -1;
                            } else {
                                // the first row is the "no limit" entry, so shift the index
                                salary = position - 1;
                                fragJobInfoSalary.setText(msg);
                            }
                            page = 1;
                            jobInfoSwipe.setRefreshing(true);
                            jobSearchPresenter.searchJob(page, null, address, null, radishBonus, salary, education, companySize, isUrgent, userId);
                        }
                    });
                    popupWindowSalary.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            fragJobInfoSalary.setSelected(false);
                            ivSalary.setSelected(false);
                        }
                    });
                    popupWindowSalary.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindowSalary.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindowSalary.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindowSalary.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindowSalary.setOutsideTouchable(false);
                    popupWindowSalary.setFocusable(false);
                }

                if (!popupWindowSalary.isShowing()) {
                    popupWindowSalary.showAsDropDown(fragJobInfoSalaryRel, 0, 0);
                    fragJobInfoSalary.setSelected(true);
                    ivSalary.setSelected(true);
                } else {
                    popupWindowSalary.dismiss();
                }

                break;
            // Starts the search screen with a shared-element transition from the search field.
            case R.id.frag_job_search:
                Intent intent = new Intent(getActivity(), JobSearchActivity.class);
                EasyTransition.startActivity(intent, EasyTransitionOptions.makeTransitionOptions(getActivity(), fragJobSearch));
                break;
        }
    }

    /**
     * A pull-to-refresh clears every filter back to its default, reloads the banner, the
     * statistics and page 1 of the jobs, and then makes the filter UI match those defaults.
     */
    @Override
    public void onRefresh() {
        page = 1;
        address = "";
        radishBonus = "";
        salary = -1;
        education = -1;
        companySize = -1;
        isUrgent = -1;
        jobSearchPresenter.getMainBanner();
        jobSearchPresenter.requestMainStat();
        // The first load after a fresh inflate is the only call that passes the extra "true"
        // argument. Later refreshes use the shorter overload.
        if (isFirstLoaded) {
            jobSearchPresenter.searchJob(page, null, address, null, radishBonus, salary, education, companySize, isUrgent, userId, "true");
        } else {
            jobSearchPresenter.searchJob(page, null, address, null, radishBonus, salary, education, companySize, isUrgent, userId);
        }
        if (popupSelectConditionMore != null) {
            popupSelectConditionMore.reset();
        }
        // Resets the header labels and clears the selection flags in any popup list that has been
        // built. Both lists stay null until their popup is first opened.
        fragJobInfoAddress.setText("深圳");
        fragJobInfoSalary.setText("薪资");
        if (salaryList != null) {
            for (int i = 0; i < salaryList.size(); i++) {
                salaryList.get(i).setSelect(false);
            }
            salaryAdapter.notifyDataSetChanged();
        }
        if (addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                addressList.get(i).setSelect(false);
            }
            addressAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request. searchJobFailed steps it back, so a retry
        // asks for the same page.
        page++;
        jobSearchPresenter.searchJob(page, null, address, null, radishBonus, salary, education, companySize, isUrgent, userId);
    }

    /**
     * The spinner tells the two cases apart. While it is on, the result is a fresh search, so it
     * replaces the data and any footer. Otherwise it is a load-more page, where an empty page ends
     * paging and a non-empty one is appended.
     */
    @Override
    public void searchJobSuccess(List<JobSearchResultEntry.RowsBean> datas) {
        if (jobInfoSwipe.isRefreshing()) {
            jobInfoSwipe.setRefreshing(false);
            jobListAdapter.removeAllFooterView();
            jobListAdapter.setNewData(datas);
            jobListAdapter.loadMoreComplete();
        } else {
            if (datas.size()==0) {
                jobListAdapter.loadMoreEnd();
            } else {
                jobListAdapter.addData(datas);
                jobListAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Cached results can arrive before initData has created the adapter, so they are dropped in
     * that case. When the adapter exists, they always replace the list.
     */
    @Override
    public void searchJobCacheSuccess(List<JobSearchResultEntry.RowsBean> datas) {
        if (jobListAdapter != null) {
            jobListAdapter.removeAllFooterView();
            jobListAdapter.setNewData(datas);
            jobListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void searchJobFailed(String msg) {
        // A callback can arrive after the views are unbound, and in that case nothing is touched.
        if (jobInfoSwipe == null) {
            return;
        }
        // A failed refresh only stops the spinner. A failed load-more undoes the page increment
        // and shows the retry state, and both cases show the message.
        if (jobInfoSwipe.isRefreshing()) {
            jobInfoSwipe.setRefreshing(false);
        } else {
            page--;
            jobListAdapter.loadMoreFail();
        }
        ToastUtils.toast(getActivity(), msg);
    }

    @Override
    public void blurSearchSuccess(List<BlurSearchEntry.DataBean> datas) {

    }

    @Override
    public void hotSearchSuccess(List<String> hotSearch) {

    }

    @Override
    public void hotSearchFailedOrNull() {

    }

    /**
     * Fills the countdown fields and starts four counters. Each counter's duration comes from its
     * own total, for example a total money value of 250000 gives 250000/100 = 2500. The money and
     * post totals are cast to int first.
     */
    @Override
    public void getMainStatSuccess(MainStatEntry.DataBean data) {
        fragJobInfoDay.setText(data.getDd() + "");
        fragJobInfoHour.setText(data.getHh() + "");
        fragJobInfoMinute.setText(data.getMm() + "");
        fragJobInfoSecond.setText(data.getSs() + "");
        fragTotalBounty.setInteger(0, (int) data.getTotalReceivePersonMoney());
        fragTotalBounty.setDuration((int) data.getTotalReceivePersonMoney() / 100);
        fragTotalBounty.start();

        fragTotalAlreadyReceived.setInteger(0, (int) data.getTotalReleasePostMoney());
        fragTotalAlreadyReceived.setDuration((int) data.getTotalReleasePostMoney() / 1000);
        fragTotalAlreadyReceived.start();

        fragJobTotal.setInteger(0, (int) data.getTotalReleasePostCount());
        fragJobTotal.setDuration((int) data.getTotalReleasePostCount() / 10);
        fragJobTotal.start();

        fragJobEntry.setInteger(0, data.getTotalEntryWorkCount());
        fragJobEntry.setDuration(data.getTotalEntryWorkCount() / 1);
        fragJobEntry.start();

    }

    /**
     * Each banner result rebuilds the pages, the two indicator drawables and the click handler.
     * The banner then turns every 4000 ms with a 2500 scroll duration. After that, the ticker is
     * filled, so the ticker appears only once banner data has arrived.
     */
    @Override
    public void getMainBanner(List<MainBannerEntry.DataBean> datas) {
        fragJobInfoBanner.setBackgroundDrawable(null);
        fragJobInfoBanner.setPages(new CBViewHolderCreator<JobinfoBannerHolder>() {
            @Override
            public JobinfoBannerHolder createHolder() {
                return new JobinfoBannerHolder();
            }
        }, datas).setPageIndicator(new int[]{R.drawable.kuang_corners_white_five, R.drawable.kuang_corners_gray_five})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A banner tap opens the web screen with the tapped page's position appended as
                // the id.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.setAction("banner_url");
                intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=img1&id=" + position);
                startActivity(intent);
            }
        });
        fragJobInfoBanner.getViewPager().setPageTransformer(true, null);
        fragJobInfoBanner.setScrollDuration(2500);
        fragJobInfoBanner.startTurning(4 * 1000);
        initFlipper();
    }

    /**
     * Stores the four extra conditions and keeps the current address and salary. It then restarts
     * at page 1 with the spinner on, so the result replaces the list.
     */
    @Override
    public void conditionConfim(String radishBonus, int education, int companySize, int isUrgent) {
        this.radishBonus = radishBonus;
        this.education = education;
        this.companySize = companySize;
        this.isUrgent = isUrgent;
        page = 1;
        jobInfoSwipe.setRefreshing(true);
        jobSearchPresenter.searchJob(page, null, address, null, radishBonus, salary, education, companySize, isUrgent, userId);
    }

    /**
     * Opens the job's web page with its post id, list position and names. Request code 1000 lets
     * onActivityResult remove that row when the screen returns result 100.
     */
    @Override
    public void itemClickListener(int position, String postId,String companyName,String postName) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.setAction("https://203.0.113.10:9090/skip.html?index=position&id=");
        intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=position&id=" + postId);
        intent.putExtra("position_index",position);
        intent.putExtra("company_name",companyName);
        intent.putExtra("post_name",postName);
        intent.putExtra("position_id",postId);
        startActivityForResult(intent,1000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for request 1000 is handled. The index defaults to 0 when the extra
        // is absent; the row leaves the adapter's data before the removal is notified.
        if (requestCode==1000&&resultCode==100) {
            int index = data.getIntExtra("position_index", 0);
            jobListAdapter.getData().remove(index);
            jobListAdapter.notifyItemRemoved(index);
        }
    }


}
