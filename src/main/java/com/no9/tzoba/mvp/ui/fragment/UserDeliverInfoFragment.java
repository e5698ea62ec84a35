/*
 * Shows the signed-in user's submission records in a tabbed, paged list, with a header card built
 * from values cached in SharedPreferences. The presenter loads each page and calls back into the
 * success and failure methods. Whether a result replaces the list or is appended depends on
 * whether the swipe spinner is showing, so every reload turns the spinner on before calling
 * onRefresh. Row actions (pin, push, delete, open detail) come in through the adapter listener.
 * Results from the resume, detail and membership screens re-fetch the user profile, and a result
 * from the detail screen also reloads the list.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.UserDeliverInfoContact;
import com.no9.tzoba.mvp.model.entity.UserDeliverInfoEntry;
import com.no9.tzoba.mvp.model.entity.UserInfoEntry;
import com.no9.tzoba.mvp.presenter.UserDeliverInfoPresenter;
import com.no9.tzoba.mvp.ui.activity.DredgeVipActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.adapter.UserDeliverRecordAdapter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.customview.NoticePopupWindow;
import com.no9.tzoba.mvp.ui.customview.PlusItemSlideCallback;
import com.no9.tzoba.mvp.ui.customview.SingleComfinNoticePop;
import com.no9.tzoba.mvp.ui.customview.WItemTouchHelperPlus;
import com.no9.tzoba.mvp.ui.event.IndexSpecEvent;

import java.util.List;

/**
 * 投递详情Fragment
 */

public class UserDeliverInfoFragment extends BaseFragment<UserDeliverInfoPresenter> implements
        UserDeliverInfoContact.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        UserDeliverRecordAdapter.OnDeliverRecordListener, View.OnClickListener {
    /**
     * Bound by ButterKnife.
     */
    @BindView(R.id.frag_user_deliver_rel)
    RelativeLayout relSelector;
    @BindView(R.id.frag_deliver_detail_swipe)
    SwipeRefreshLayout fragDeliverDetailSwipe;
    @BindView(R.id.frag_deliver_detail_recycler)
    RecyclerView fragDeliverDetailRecycler;
    // 头像
    @BindView(R.id.frag_user_deliver_avatar)
    ImageView fragUserDeliverAvatar;
    // 会员标识
    @BindView(R.id.frag_user_deliver_vip)
    ImageView fragUserDeliverVip;
    //全部个数
    @BindView(R.id.frag_deliver_record_total)
    TextView fragDeliverRecordTotal;
    //已查看
    @BindView(R.id.frag_deliver_record_checked)
    TextView fragDeliverRecordChecked;
    //已推进
    @BindView(R.id.frag_deliver_record_boosted)
    TextView fragDeliverRecordBoosted;
    //合适
    @BindView(R.id.frag_deliver_record_appropriate)
    TextView fragDeliverRecordAppropriate;
    //不合适
    @BindView(R.id.frag_deliver_record_inappropriat)
    TextView fragDeliverRecordInappropriat;
    // 姓名
    @BindView(R.id.frag_user_deliver_name)
    TextView fragUserDeliverName;
    // 职位
    @BindView(R.id.frag_user_deliver_postname)
    TextView fragUserDeliverPostname;
    // 推进次数
    @BindView(R.id.frag_user_deliver_boost)
    TextView fragUserDeliverBoost;
    /**
     * Tapping it opens the resume page in WebActivity with request code 1000.
     */
    @BindView(R.id.frag_user_deliver_editor_resume)
    TextView fragUserDeliverEditorResume;

    /**
     * Local copy of the cached push quota; push() checks it and operateSuccess decrements it.
     */
    private int remainPushCount;
    /**
     * Cached member flag; 1 selects the member badge, the "/5" quota label and the member-only
     * popups.
     */
    private int userType;
    private String userId;
    private View emptyView,rootView;
    private TextView tvMessage, tvBtn;
    private ImageView ivEmpty;
    /**
     * currentPage restarts at 1 on each refresh and grows by one per load-more. currentType is the
     * server filter code sent with every page request.
     */
    private int currentPage = 1, currentType = 1;
    private UserDeliverInfoPresenter presenter;
    private UserDeliverRecordAdapter deliverRecordAdapter;
    private LoadingPopup loadingPopup;
    /**
     * Set only when the root view is first inflated, so the one-time setup in initData runs once
     * per retained root view.
     */
    private boolean isFirstLoaded;
    /**
     * Kept from initView because initData needs it to inflate the empty view.
     */
    private LayoutInflater inflater;


    /**
     * Caches the inflated layout in rootView so a re-created fragment view reuses the same tree
     * along with its bound widgets, adapter and list state.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        if(rootView == null){
            rootView = inflater.inflate(R.layout.frag_user_deliver_detail,null);
            isFirstLoaded = true;
        }

        // A View may have only one parent, and Android rejects adding a child that is still
        // attached, so the cached root is detached from its old container before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * The first call wires the refresh control, list, adapter, empty view and swipe helper, then
     * starts loading page 1. Later calls only stop the spinner.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if(isFirstLoaded)
        {
            fragDeliverDetailSwipe.setColorSchemeColors(getActivity().getResources().getColor(R.color.login));
            fragDeliverDetailSwipe.setOnRefreshListener(this);
            fragDeliverDetailRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The empty view is inflated against the list's parent for layout params but not
            // attached, because the adapter shows it itself when the data is empty.
            emptyView = inflater.inflate(R.layout.frag_no_login, (ViewGroup) fragDeliverDetailRecycler.getParent(),false);
            tvMessage= emptyView.findViewById(R.id.frag_hint_message);
            tvBtn= emptyView.findViewById(R.id.frag_login_btn);
            ivEmpty= emptyView.findViewById(R.id.frag_no_login_iv);
            // The empty-view button is wired by hand because it is not in this fragment's layout
            // and ButterKnife's @OnClick cannot reach it; it ends up in onClick's frag_login_btn
            // case.
            tvBtn.setOnClickListener(this);
            ivEmpty.setImageResource(R.drawable.icon_no_found);
            tvMessage.setText("还没有投递记录，赶紧去投递赚取赏金吧");
            tvBtn.setText("去投递");

            deliverRecordAdapter = new UserDeliverRecordAdapter(null,getActivity());
            deliverRecordAdapter.setOnDeliverRecordListener(this);
            // Load-more callbacks go to onLoadMoreRequested; up-fetch is turned off so only
            // scrolling past the end requests pages.
            deliverRecordAdapter.setOnLoadMoreListener(this, fragDeliverDetailRecycler);
            deliverRecordAdapter.setUpFetchEnable(false);
            fragDeliverDetailRecycler.setAdapter(deliverRecordAdapter);
            deliverRecordAdapter.setEmptyView(emptyView);

            // Attaches the swipe-to-reveal touch helper to the list, presumably exposing the row
            // actions handled by the listener methods below.
            PlusItemSlideCallback callback = new PlusItemSlideCallback("itemView");
            WItemTouchHelperPlus helperPlus = new WItemTouchHelperPlus(callback);
            helperPlus.attachToRecyclerView(fragDeliverDetailRecycler);

            SharedPreferencesHelper.getInstance(getActivity());
            userId = SharedPreferencesHelper.get("id");
            // The spinner must be on before the first request, so queryDeliverInfoSuccess treats
            // page 1 as a replacement and not an append.
            fragDeliverDetailSwipe.setRefreshing(true);

            // Highlights the "all" tab to match the initial currentType of 1.
            changeColor(0);

            // The presenter is built here, not injected (setupFragmentComponent is empty), so
            // onRefresh and the row actions depend on initData having run first.
            presenter = new UserDeliverInfoPresenter(this);
            presenter.getUserDeliverInfo(userId, currentType, currentPage);

            // Created after the first request is issued; the row-action methods check it for null
            // before using it.
            loadingPopup = new LoadingPopup(getActivity());
            isFirstLoaded = false;
        }
        else
        {
            fragDeliverDetailSwipe.setRefreshing(false);
        }
    }
    /**
     * Re-reads the header on each resume so profile changes made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新用户信息
        updateUserInfo();

    }
    /**
     * Fills the header from SharedPreferences. Members get "/5" as the push denominator and
     * everyone else "/3"; for example, userType 0 with remainPushCount 2 shows "申请推进：2/3".
     */
    public void updateUserInfo()
    {
        // 获取用户信息
        SharedPreferencesHelper.getInstance(getActivity());
        String fullName = SharedPreferencesHelper.get("fullname");
        SharedPreferencesHelper.getInstance(getActivity());
        String post = SharedPreferencesHelper.get("post");
        SharedPreferencesHelper.getInstance(getActivity());
        String avatarUrl = SharedPreferencesHelper.get("user_avatar_url");
        SharedPreferencesHelper.getInstance(getActivity());
        // The result is cast straight to int, so the stored value must be an Integer; the default
        // 0 is used when the key is absent.
        remainPushCount = (int) SharedPreferencesHelper.get("remainpushCount", 0);
        SharedPreferencesHelper.getInstance(getActivity());
        userType = (int) SharedPreferencesHelper.get("userType", 0);

        fragUserDeliverName.setText(fullName);
        fragUserDeliverPostname.setText(post);
        // The avatar is loaded only when a URL is cached, so the layout's default image stays
        // otherwise.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(getActivity()).load(avatarUrl).into(fragUserDeliverAvatar);
        }
        // 会员状态
        if (userType == 1) {
            fragUserDeliverVip.setSelected(true);
            fragUserDeliverBoost.setText("申请推进：" + remainPushCount + "/5");
        } else {
            fragUserDeliverVip.setSelected(false);
            fragUserDeliverBoost.setText("申请推进：" + remainPushCount + "/3");
        }
    }
    /**
     * Each tab highlights its label, tells the adapter its index (0 to 4) and sets currentType to
     * the server code. The mapping is 0→1, 1→2, 2→5, 3→3, 4→4, so a tab index and its filter code
     * are not always the same.
     */
    @OnClick({R.id.frag_user_deliver_editor_resume,R.id.frag_deliver_record_total,R.id.frag_deliver_record_inappropriat,R.id.frag_deliver_record_appropriate,R.id.frag_deliver_record_boosted,R.id.frag_deliver_record_checked})
    @Override
    public void onClick(View view) {
        switch ((view.getId())){
            // Empty-view button: posts an IndexSpecEvent with 0 on the event bus instead of
            // navigating directly.
            case R.id.frag_login_btn:
                EventBusManager.getInstance().post(new IndexSpecEvent(0));
                break;
            case R.id.frag_user_deliver_editor_resume:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.setAction("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s");
                // The user id, member flag and a fixed "0" fill the three %s slots of the page
                // address; request code 1000 lets onActivityResult re-fetch the profile.
                intent.putExtra("web_url", String.format("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s",
                        userId,"" + userType,"0"));
                startActivityForResult(intent, 1000);
                break;
            case R.id.frag_deliver_record_total:
                changeColor(0); //设置点击item颜色
                deliverRecordAdapter.setCurrentType(0);
                // The spinner is turned on before onRefresh so the first page of the new filter
                // replaces the old list.
                currentType = 1;
                fragDeliverDetailSwipe.setRefreshing(true);
                onRefresh();
                break;
            case R.id.frag_deliver_record_checked:
                changeColor(1); //设置点击item颜色
                deliverRecordAdapter.setCurrentType(1);
                fragDeliverDetailSwipe.setRefreshing(true);
                currentType = 2;
                onRefresh();
                break;
            case R.id.frag_deliver_record_boosted:
                changeColor(2); //设置点击item颜色
                deliverRecordAdapter.setCurrentType(2);
                fragDeliverDetailSwipe.setRefreshing(true);
                currentType = 5;//查询推进的
                onRefresh();
                break;
            case R.id.frag_deliver_record_appropriate:
                changeColor(3); //设置点击item颜色
                deliverRecordAdapter.setCurrentType(3);
                fragDeliverDetailSwipe.setRefreshing(true);
                currentType = 3;
                onRefresh();
                break;
            case R.id.frag_deliver_record_inappropriat:
                changeColor(4); //设置点击item颜色
                deliverRecordAdapter.setCurrentType(4);
                fragDeliverDetailSwipe.setRefreshing(true);
                currentType = 4;//查询不合适
                onRefresh();
                break;
        }

    }

    /**
     * resultCode is not checked, so returning from these screens by any means triggers the
     * refresh. Codes 1000 (resume), 1001 (detail) and 1002 (membership) all reload the profile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 || requestCode == 1001 || requestCode ==1002) {
            getUserInfo();
            // Only the detail screen can change a record, so only code 1001 also reloads the list.
            if (requestCode == 1001) {
                fragDeliverDetailSwipe.setRefreshing(true);
                onRefresh();
            }
        }
    }
    /**
     * Selects exactly one of the five filter labels (positions 0 to 4); any other value leaves the
     * selection unchanged.
     */
    public void changeColor(int position){
        switch (position){
            case 0:
                fragDeliverRecordTotal.setSelected(true);
                fragDeliverRecordChecked.setSelected(false);
                fragDeliverRecordBoosted.setSelected(false);
                fragDeliverRecordAppropriate.setSelected(false);
                fragDeliverRecordInappropriat.setSelected(false);
                break;
            case 1:
                fragDeliverRecordChecked.setSelected(true);
                fragDeliverRecordBoosted.setSelected(false);
                fragDeliverRecordAppropriate.setSelected(false);
                fragDeliverRecordInappropriat.setSelected(false);
                fragDeliverRecordTotal.setSelected(false);
                break;
            case 2:
                fragDeliverRecordBoosted.setSelected(true);
                fragDeliverRecordChecked.setSelected(false);
                fragDeliverRecordAppropriate.setSelected(false);
                fragDeliverRecordInappropriat.setSelected(false);
                fragDeliverRecordTotal.setSelected(false);
                break;
            case 3:
                fragDeliverRecordAppropriate.setSelected(true);
                fragDeliverRecordBoosted.setSelected(false);
                fragDeliverRecordChecked.setSelected(false);
                fragDeliverRecordInappropriat.setSelected(false);
                fragDeliverRecordTotal.setSelected(false);
                break;
            case 4:
                fragDeliverRecordInappropriat.setSelected(true);
                fragDeliverRecordAppropriate.setSelected(false);
                fragDeliverRecordBoosted.setSelected(false);
                fragDeliverRecordChecked.setSelected(false);
                fragDeliverRecordTotal.setSelected(false);
                break;
        }
    }
    /**
     * Resets paging to the first page of the current filter. The result replaces the list only if
     * the caller has turned the spinner on.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.getUserDeliverInfo(userId, currentType, currentPage);
    }

    /**
     * Advances the page before the request; queryDeliverInfoFailed steps it back if the load
     * fails.
     */
    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        presenter.getUserDeliverInfo(userId, currentType, currentPage);
    }
    /**
     * The spinner state tells a refresh from a load-more. A refresh replaces the data and clears
     * footers. A load-more appends the rows, or ends paging when the page is empty.
     */
    @Override
    public void queryDeliverInfoSuccess(List<UserDeliverInfoEntry.DataBean.PersonDeliveryFlowsBean.RowsBean> beanList) {
        if (fragDeliverDetailSwipe.isRefreshing()) {
            fragDeliverDetailSwipe.setRefreshing(false);
            deliverRecordAdapter.removeAllFooterView();
            deliverRecordAdapter.setNewData(beanList);
            deliverRecordAdapter.loadMoreComplete();
        } else {
            // 没有更多数据
            if (beanList.size() == 0) {
                // An empty page marks the end, so the adapter stops asking for more until the next
                // setNewData.
                deliverRecordAdapter.loadMoreEnd();
            } else {
                deliverRecordAdapter.addData(beanList);
                deliverRecordAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Mirrors the success path. A refresh failure only stops the spinner. A load-more failure
     * steps currentPage back, so a retry asks for the same page; for example, page 3 fails,
     * currentPage returns to 2, and the next load-more asks for 3 again.
     */
    @Override
    public void queryDeliverInfoFailed(String message) {
        // Returns early when the bound views are gone, such as when a response arrives after the
        // view is torn down.
        if(fragDeliverDetailSwipe == null)
            return;

        if (fragDeliverDetailSwipe.isRefreshing()) {
            fragDeliverDetailSwipe.setRefreshing(false);
        } else {
            currentPage--;
            deliverRecordAdapter.loadMoreFail();
        }
        ToastUtils.toast(getActivity(), message);
    }
    @Override
    public void setData(@Nullable Object data) {}

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {}

    /**
     * Shared callback for push and delete results. The list is always reloaded afterwards so row
     * states match the server.
     */
    @Override
    public void operateSuccess(boolean isPush, boolean isDelete) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // Decrements the quota locally and writes it back to preferences, so the header and the
        // next updateUserInfo agree without a profile request.
        if (isPush) {
            remainPushCount--;
            SharedPreferencesHelper.getInstance(getActivity()).putInt("remainpushCount", remainPushCount);
            if (userType == 1) {
                fragUserDeliverVip.setSelected(true);
                fragUserDeliverBoost.setText("申请推进：" + remainPushCount + "/5");
            } else {
                fragUserDeliverVip.setSelected(false);
                fragUserDeliverBoost.setText("申请推进：" + remainPushCount + "/3");
            }
            ToastUtils.toast(getActivity(), "推进成功，欧巴加鞭处理中...");
        }
        if (isDelete) {
            ToastUtils.toast(getActivity(), "删除成功");
        }
        fragDeliverDetailSwipe.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void operateFailed(String message) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(getActivity(), message);
    }

    /**
     * top equals 1 for a pin and any other value for an unpin; either way the list reloads so the
     * new order shows.
     */
    @Override
    public void operateTopSuccess(int top) {
        if (top == 1) {
            ToastUtils.toast(getActivity(), "置顶成功");
        } else {
            ToastUtils.toast(getActivity(), "取消置顶成功");
        }
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        fragDeliverDetailSwipe.setRefreshing(true);
        onRefresh();
    }
    /**
     * Reached from the presenter when the push quota is exhausted. The member flag is read fresh
     * from preferences, and non-members are offered the membership screen.
     */
    @Override
    public void pushRemainCount() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        SharedPreferencesHelper.getInstance(getActivity());
        int type = (int) SharedPreferencesHelper.get("userType", 0);
        if (type == 1) {
            SingleComfinNoticePop singleComfinNoticePop = new SingleComfinNoticePop(getActivity());
            singleComfinNoticePop.setContent("会员每日5次推进次数已用完");
            singleComfinNoticePop.showPopupWindow();
        } else {
            NoticePopupWindow noticePopupWindow = new NoticePopupWindow(getActivity());
            noticePopupWindow.setContent("剩余推进次数不足\n开通会员可以增加次数哦~");
            noticePopupWindow.setComfin("开通会员");
            noticePopupWindow.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                @Override
                public void comfin() {
                    // Request code 1002 makes onActivityResult re-fetch the profile, so a new
                    // quota shows after the user returns.
                    startActivityForResult(new Intent(getActivity(), DredgeVipActivity.class), 1002);
                }
            });
            noticePopupWindow.showPopupWindow();
        }

    }

    /**
     * Row-action callback: shows the progress popup, then asks the presenter to pin or unpin;
     * operateTopSuccess or operateFailed dismisses it.
     */
    @Override
    public void topDeliver(int top, String id) {
        if (loadingPopup != null) {
            loadingPopup.setContent("正在置顶");
            loadingPopup.showPopupWindow();
        }
        presenter.topDeliver(top, id);

    }

    /**
     * The local quota decides which popup appears, so it is only as current as the last
     * updateUserInfo or operateSuccess. The request is sent only after the user confirms.
     */
    @Override
    public void push(final String id) {
        if (remainPushCount > 0) {
            NoticePopupWindow noticePopupWindow = new NoticePopupWindow(getActivity());
            noticePopupWindow.setContent("欧巴将为您联系企业HR，加快面试反馈进度。");
            noticePopupWindow.setComfin("确认");
            noticePopupWindow.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                @Override
                public void comfin() {
                    if (loadingPopup != null) {
                        loadingPopup.setContent("正在推进");
                        loadingPopup.showPopupWindow();
                    }
                    presenter.pushDeliver(id, userId);
                }
            });
            noticePopupWindow.showPopupWindow();
        } else {
            // With no quota left, members get an information-only popup and non-members get an
            // offer of membership.
            if (userType == 1) {
                SingleComfinNoticePop singleComfinNoticePop = new SingleComfinNoticePop(getActivity());
                singleComfinNoticePop.setContent("今天的推进次数用完了哦！");
                singleComfinNoticePop.setComfin("确认");
                singleComfinNoticePop.showPopupWindow();
            } else {
                NoticePopupWindow noticePopupWindow = new NoticePopupWindow(getActivity());
                noticePopupWindow.setContent("剩余推进次数不足\n开通会员可以增加次数哦~");
                noticePopupWindow.setComfin("开通会员");
                noticePopupWindow.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                    @Override
                    public void comfin() {
                        startActivityForResult(new Intent(getActivity(), DredgeVipActivity.class), 1002);
                    }
                });
                noticePopupWindow.showPopupWindow();
            }
        }
    }

    /**
     * Shows progress and forwards the deletion; operateSuccess reloads the list and operateFailed
     * only shows the message.
     */
    @Override
    public void deleteDeliver(String id) {
        if (loadingPopup != null) {
            loadingPopup.setContent("正在删除");
            loadingPopup.showPopupWindow();
        }
        presenter.deleteDeliver(id);
    }

    /**
     * Opens the record detail page with the record id in its address and with the raw id, action
     * and entry as extras; code 1001 lets onActivityResult reload both profile and list.
     */
    @Override
    public void deliverDetail(String id, String action, String applyEntry) {

        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.setAction("https://203.0.113.10:9090/skip.html?index=drop&id=");
        intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=drop&id=" + id);
        intent.putExtra("deliver_id", id);
        intent.putExtra("deliver_action", action);
        intent.putExtra("deliver_apply_entry", applyEntry);
        startActivityForResult(intent, 1001);
    }
    /**
     * Fetches the profile by the cached id and, when the response code matches, saves it into
     * preferences and refreshes the header.
     */
    private void getUserInfo() {
        SharedPreferencesHelper.getInstance(getActivity());
        // Reads the id into a local that shadows the userId field; the field is not changed here.
        String userId = SharedPreferencesHelper.get("id");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectUserById", new HttpUtil.OnHttpListener() {

            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // Parse errors, and a missing code that would throw on equals, are caught and
                // ignored, so the header keeps its old values.
                try {
                    UserInfoEntry infoEntry = gson.fromJson(data, UserInfoEntry.class);
                    if (infoEntry.getCode().equals("RBT_000000")) {
                        UserInfoEntry.DataBean bean = infoEntry.getData();
                        SharedPreferencesHelper.getInstance(getActivity()).saveUserData(bean);
                        updateUserInfo();
                    }
                } catch (Exception e) {

                }

            }

            // Network failure is ignored; the header keeps its cached values until the next
            // successful fetch.
            @Override
            public void onFailed(int msgId) {

            }
        });


    }

}
