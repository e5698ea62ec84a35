/*
 * Shows paged job search results in a swipe-to-refresh list and lets the user narrow them with
 * three filter popups: address, salary, and a "more" panel for bonus, education, company size and
 * urgency. Startup, pull-to-refresh, a filter choice and load-more all call the presenter with the
 * same field set. The filter fields therefore act as shared state that every request reads. A
 * request counts as a first-page load when the swipe spinner is showing, and searchJobSuccess and
 * searchJobFailed use that flag to choose between replacing and appending. initData must run
 * before any search, because it creates the presenter and the adapter.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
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
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.adapter.JobListAdapter;
import com.no9.tzoba.mvp.ui.adapter.PopupAddressOrSalryAdapter;
import com.no9.tzoba.mvp.ui.customview.PopupSelectConditionMore;
import com.no9.tzoba.mvp.ui.event.JobSearchConditionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as its own listener for refresh, load-more, the more-conditions confirm and row clicks, so
 * all of those callbacks land in this one instance.
 */
public class JobSearchResultFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, JobSearchContract.View, BaseQuickAdapter.RequestLoadMoreListener, PopupSelectConditionMore.PopupSelectConfimListener, JobListAdapter.OnItemClickListener {
    @BindView(R.id.frag_job_info_address)
    TextView fragJobInfoAddress;
    @BindView(R.id.frag_job_info_salary)
    TextView fragJobInfoSalary;
    @BindView(R.id.frag_job_info_more)
    TextView fragJobInfoMore;
    @BindView(R.id.frag_job_search_result_recycler)
    RecyclerView fragJobSearchResultRecycler;
    @BindView(R.id.frag_job_search_swipe)
    SwipeRefreshLayout fragJobSearchSwipe;
    @BindView(R.id.frag_job_info_add_rel)
    RelativeLayout fragJobInfoAddRel;
    @BindView(R.id.frag_job_info_salary_rel)
    RelativeLayout fragJobInfoSalaryRel;
    @BindView(R.id.frag_job_info_more_rel)
    RelativeLayout fragJobInfoMoreRel;

    /**
     * Holds the 1-based page of the last request. onRefresh and startSearch reset it to 1,
     * onLoadMoreRequested raises it before asking, and searchJobFailed lowers it again when a
     * load-more fails.
     */
    private int page = 1;   //页数
    /**
     * Each filter popup is built on the first click of its tab and then reused, so its list
     * contents and listeners are set up only once.
     */
    private PopupWindow popupWindowAddress;//地址筛选控件
    private PopupWindow popupWindowSalary;//薪资筛选控件
    private PopupSelectConditionMore popupSelectConditionMore;
    private JobSearchPresenter jobSearchPresenter;
    /**
     * Holds the query text from startSearch so that refresh and load-more repeat the same search;
     * it stays null until startSearch runs.
     */
    private String searchContent;

    /**
     * An empty string and -1 are the values sent when nothing is chosen. The 不限 entries reset
     * address and salary to them, and conditionConfim overwrites the last four.
     */
    private String address = "";    //地址查询
    private String radishBonus = ""; //红包
    private int salary = -1;    //薪资
    private int education = -1; //学历
    private int companySize = -1;   //公司人数规模
    private int isUrgent = -1;  //是否急聘
    /**
     * Read once in initData from stored preferences and sent with every search.
     */
    private String userId;
    @BindView(R.id.frag_job_info_condition)
    LinearLayout fragJobInfoCondition;
    @BindView(R.id.frag_job_info_address_iv)
    ImageView ivAddress;
    @BindView(R.id.frag_job_info_salary_iv)
    ImageView ivSalary;
    @BindView(R.id.frag_job_info_more_iv)
    ImageView ivMore;
    private JobListAdapter jobListAdapter;
    /**
     * Kept from initView so that initData can inflate the empty-list view later.
     */
    private LayoutInflater inflater;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved for initData, which runs after this view exists and needs an inflater for the
        // empty view.
        this.inflater = inflater;
        return inflater.inflate(R.layout.frag_job_search_result, null);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Called before get("id") reads the stored id; its return value is not used.
        SharedPreferencesHelper.getInstance(getActivity());
        userId = SharedPreferencesHelper.get("id");
        // Built by hand with this fragment as its view, so search replies come back to
        // searchJobSuccess and searchJobFailed.
        jobSearchPresenter = new JobSearchPresenter(this);
        fragJobSearchSwipe.setColorSchemeColors(getResources().getColor(R.color.login));
        fragJobSearchSwipe.setOnRefreshListener(this);
        //初始化RecyclerView的适配器
        jobListAdapter = new JobListAdapter(null, getActivity());
        jobListAdapter.isFirstOnly(false);//设置为false，可重复加载动画
        jobListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//加载动画
        jobListAdapter.setItemClickListener(this);

        //设置当列表为空时的空白布局
        View emptyView = inflater.inflate(R.layout.item_job_empty, (ViewGroup) fragJobSearchResultRecycler.getParent(), false);
        jobListAdapter.setEmptyView(emptyView);//设置空

        jobListAdapter.isFirstOnly(false);

        jobListAdapter.setUpFetchEnable(false);//是否可以上滑加载更多
        fragJobSearchResultRecycler.setAdapter(jobListAdapter);//设置适配器
        fragJobSearchResultRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));//设置自定义布局管理器
        // 上滑加载更多
        jobListAdapter.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.frag_job_info_add_rel, R.id.frag_job_info_more_rel, R.id.frag_job_info_salary_rel})
    public void onClick(View view) {
        // Each case first closes the other two popups so that only one filter panel is open at a
        // time, then toggles its own.
        switch (view.getId()) {
            case R.id.frag_job_info_add_rel:
                if (popupSelectConditionMore != null && popupSelectConditionMore.isShowing()) {
                    popupSelectConditionMore.dismiss();
                }

                if (popupWindowSalary != null && popupWindowSalary.isShowing()) {
                    popupWindowSalary.dismiss();
                }

                // The popup is built once, and later clicks go straight to the show/hide toggle
                // below.
                if (popupWindowAddress == null) {
                    popupWindowAddress = new PopupWindow(getActivity());
                    View contentView = View.inflate(getActivity(), R.layout.pop_address_or_salary, null);

                    popupWindowAddress.setContentView(contentView);
                    RecyclerView recyclerView = contentView.findViewById(R.id.pop_select_address);

                    List<AdressSalaryBean> list = new ArrayList<>();

                    // Row 0 is 不限, so each address sits one position after its index in
                    // Constant.LIVE_ADDRESS.
                    list.add(new AdressSalaryBean("不限", false));
                    for (int i = 0; i < Constant.LIVE_ADDRESS.length; i++) {
                        list.add(new AdressSalaryBean(Constant.LIVE_ADDRESS[i], false));
                    }

                    PopupAddressOrSalryAdapter popupAddressOrSalryAdapter = new PopupAddressOrSalryAdapter(list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(popupAddressOrSalryAdapter);

                    // 地址列表监听
                    popupAddressOrSalryAdapter.setOnItemListener(new PopupAddressOrSalryAdapter.OnItemListener() {
                        @Override
                        public void onItemClick(int position, String item) {
                            popupWindowAddress.dismiss();
                            // Choosing 不限 clears the address filter and puts 深圳 back as the tab
                            // label.
                            if ("不限".equals(item)) {
                                fragJobInfoAddress.setText("深圳");
                                address = "";
                            } else {
                                address = item;
                                fragJobInfoAddress.setText(item);
                            }
                            // The spinner is turned on before onRefresh so that searchJobSuccess
                            // sees isRefreshing() as true and replaces the list instead of
                            // appending to it.
                            fragJobSearchSwipe.setRefreshing(true);
                            onRefresh();
                        }
                    });

                    popupWindowAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            fragJobInfoAddress.setSelected(false);
                            ivAddress.setSelected(false);
                        }
                    });

                    popupWindowAddress.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindowAddress.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    // 设置软键盘弹出的时候地址popup上移
                    popupWindowAddress.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindowAddress.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    // The popup is not focusable and ignores outside touches, so touches reach the
                    // tabs beneath it and a second tab click can close it.
                    popupWindowAddress.setOutsideTouchable(false);
                    popupWindowAddress.setFocusable(false);

                }

                if (!popupWindowAddress.isShowing()) {
                    // Shown as a drop-down below fragJobInfoMoreRel with no offset, and the tab
                    // text and arrow are marked selected.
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

                // Built once with this fragment as its confirm listener, so the panel's confirm
                // lands in conditionConfim.
                if (popupSelectConditionMore == null) {
                    popupSelectConditionMore = new PopupSelectConditionMore(getActivity());
                    popupSelectConditionMore.setAdjustInputMethod(false, 1);
                    popupSelectConditionMore.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // Unlike the two list popups, this panel closes on an outside touch.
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

                // A second tap on the tab closes the panel; otherwise it opens and highlights the
                // tab.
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

                if (popupWindowSalary == null) {
                    popupWindowSalary = new PopupWindow(getActivity());
                    View contentView = View.inflate(getActivity(), R.layout.pop_address_or_salary, null);

                    popupWindowSalary.setContentView(contentView);
                    RecyclerView recyclerView = contentView.findViewById(R.id.pop_select_address);

                    List<AdressSalaryBean> list = new ArrayList<>();

                    // Row 0 is 不限, so the salary options start at position 1.
                    list.add(new AdressSalaryBean("不限", false));
                    for (int i = 0; i < Constant.SALARY.length; i++) {
                        list.add(new AdressSalaryBean(Constant.SALARY[i], false));
                    }

                    PopupAddressOrSalryAdapter popupAddressOrSalryAdapter = new PopupAddressOrSalryAdapter(list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(popupAddressOrSalryAdapter);

                    // 薪资列表监听
                    popupAddressOrSalryAdapter.setOnItemListener(new PopupAddressOrSalryAdapter.OnItemListener() {
                        @Override
                        public void onItemClick(int position, String item) {
                            popupWindowSalary.dismiss();

                            fragJobInfoSalary.setText(item);

                            // Maps the chosen row to a salary code: 不限 gives -1, and any other row
                            // gives position - 1, its index in Constant.SALARY. For example,
                            // position 3 sends 2.
                            if ("不限".equals(item)) {
                                fragJobInfoSalary.setText("薪资");
                                salary = -1;
                            } else {
                                salary = position -1;
                                fragJobInfoSalary.setText(item);
                            }
                            fragJobSearchSwipe.setRefreshing(true);
                            onRefresh();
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

                    // 设置软键盘弹出的时候薪资popup上移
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
        }
    }

    /**
     * 地址/薪资选择点击回调
     */
    @Subscribe
    public void getJobSearchCondition(JobSearchConditionEvent event) {
        // Only relabels the tabs; the filter fields and the list are left untouched. Values of
        // comefromPop other than 0 and 1 do nothing.
        switch (event.getComefromPop()) {
            case 0: //地址
                fragJobInfoAddress.setText(event.getAddress());
                break;
            case 1: //薪资
                fragJobInfoSalary.setText(event.getSalary());
                break;
        }
    }

    /**
     * 更多条件确定回调
     */
    @Override
    public void conditionConfim(String radishBonus, int education, int companySize, int isUrgent) {
        // The four values are stored before the refresh so that onRefresh sends them with the
        // request.
        this.radishBonus = radishBonus;
        this.education = education;
        this.companySize = companySize;
        this.isUrgent = isUrgent;

        fragJobSearchSwipe.setRefreshing(true);
        onRefresh();
    }

    //页面跳转传递过来的搜索字段
    public void startSearch(String searchContent) {
        // This needs initData to have run, since the swipe layout and the presenter are used here.
        // Setting the spinner marks the reply as a first page.
        page = 1;
        fragJobSearchSwipe.setRefreshing(true);
        this.searchContent = searchContent;
        // Sends the new text together with whatever address, salary and more filters are already
        // set.
        jobSearchPresenter.searchJob(page, searchContent, address, null, radishBonus, salary, education, companySize, isUrgent, userId);
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Reached either from a pull, where the layout shows its own spinner, or from a filter
        // change that sets it first. Either way the reply replaces the list.
        page = 1;
        jobSearchPresenter.searchJob(page, searchContent, address, null, radishBonus, salary, education, companySize, isUrgent, userId);
    }

    /**
     * 上滑加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. For example, page 2 becomes 3, and a failure returns it to 2.
        page++;
        jobSearchPresenter.searchJob(page, searchContent, address, null, radishBonus, salary, education, companySize, isUrgent, userId);
    }

    /**
     * The contract's banner, stats, hot-search, cache and blur-search callbacks are not used on
     * this screen and do nothing.
     */
    @Override
    public void getMainBanner(List<MainBannerEntry.DataBean> dataBeanList) {

    }

    @Override
    public void getMainStatSuccess(MainStatEntry.DataBean dataBean) {

    }

    @Override
    public void hotSearchSuccess(List<String> dataBeanList) {

    }

    @Override
    public void hotSearchFailedOrNull() {

    }

    @Override //搜索之后的数据
    public void searchJobSuccess(List<JobSearchResultEntry.RowsBean> result) {
        // A showing spinner means a page-1 request, so the list is replaced. Even an empty result
        // replaces it, which brings up the empty view.
        if (fragJobSearchSwipe.isRefreshing()) {
            fragJobSearchSwipe.setRefreshing(false);
            jobListAdapter.removeAllFooterView();
            jobListAdapter.setNewData(result);
            jobListAdapter.loadMoreComplete();
        } else {
            // During load-more, an empty page ends paging; otherwise the rows are appended and
            // paging stays open.
            if (result.size() == 0) {
                jobListAdapter.loadMoreEnd();
            } else {
                jobListAdapter.addData(result);
                jobListAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void searchJobCacheSuccess(List<JobSearchResultEntry.RowsBean> result) {

    }

    @Override  //搜索失败
    public void searchJobFailed(String status) {
        // The bound views are nulled on unbind, so a reply that arrives after the view is gone
        // stops here.
        if (fragJobSearchSwipe == null) {
            return;
        }
        // A first-page failure only stops the spinner and keeps the old rows. A load-more failure
        // rolls page back so that the next attempt asks for the same page.
        if (fragJobSearchSwipe.isRefreshing()) {
            fragJobSearchSwipe.setRefreshing(false);
        } else {
            page--;
            jobListAdapter.loadMoreFail();
        }
        // Shows the status string from the presenter whichever branch ran.
        ToastUtils.toast(getActivity(), status);
    }

    @Override
    public void blurSearchSuccess(List<BlurSearchEntry.DataBean> blurSearchList) {

    }

    @Override //进入列表详情
    public void itemClickListener(int position, String postId, String companyName, String postName) {
        // Opens the detail page for postId with request code 1000, which onActivityResult matches;
        // position_index lets the result name the row to remove.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.setAction("https://203.0.113.10:9090/skip.html?index=position&id=");
        // web_url is the same base as the action with postId appended.
        intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=position&id=" + postId);
        intent.putExtra("position_index", position);
        intent.putExtra("position_id", postId);
        intent.putExtra("company_name", companyName);
        intent.putExtra("post_name", postName);
        startActivityForResult(intent, 1000);
    }

    //进入详情之后返回执行的方法，将删除UI position
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1000 with result 100. position_index defaults to 0 when absent; the
        // row leaves the adapter's data before the removal is notified.
        if (requestCode == 1000 && resultCode == 100) {
            int position = data.getIntExtra("position_index", 0);
            jobListAdapter.getData().remove(position);
            jobListAdapter.notifyItemRemoved(position);
        }
    }

}
