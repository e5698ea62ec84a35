/*
 * Shows a server page in a Tencent X5 WebView and adapts the toolbar, bottom action button and
 * share icon to a mode key carried in the launching intent's action string. initData picks the
 * mode, configures the WebView, registers a JavaScript interface object bound to this activity,
 * and loads the page. The JavaMethodListener callbacks implemented here open native editing
 * screens or further WebActivity instances. Button taps go through WebPresenter, whose
 * WebContact.View callbacks update the action button's text, clickability and colour. EventBus
 * subscribers receive a Weibo share handler and interview-status updates, and onActivityResult
 * reloads the page after profile editing.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.JavaScriptMethod;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.WebContact;
import com.no9.tzoba.mvp.model.entity.DeliverDetailEntry;
import com.no9.tzoba.mvp.presenter.WebPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingDialog;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.customview.NoticePopupWindow;
import com.no9.tzoba.mvp.ui.customview.SharePopup;
import com.no9.tzoba.mvp.ui.customview.SingleComfinNoticePop;
import com.no9.tzoba.mvp.ui.event.InterviewEvent;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the JavaScript bridge listener, the presenter's view and the Weibo share callback, so
 * every result path ends in one of this activity's methods.
 */
public class WebActivity extends TzobaBaseActivity implements JavaScriptMethod.JavaMethodListener,
        WebContact.View, WbShareCallback {


    @BindView(R.id.act_web_back)
    ImageView actWebBack;
    @BindView(R.id.act_web_title)
    TextView tvTitle;
    @BindView(R.id.act_web_action)
    TextView tvAction;
    @BindView(R.id.act_web_view)
    WebView actWebView;
    @BindView(R.id.act_web_error)
    RelativeLayout relError;
    @BindView(R.id.act_share)
    ImageView ivShare;
    @BindView(R.id.act_web_apply_entry)
    TextView tvApplyEntry;

    /**
     * Created in initData with this activity as its view; all server calls from this screen go
     * through it.
     */
    private WebPresenter presenter;

    /**
     * Mode key compared by exact string equality in initData, onClick, onPageFinished and
     * deliverResumeSuccess, so every launcher must set one of the exact values tested there for
     * the screen to behave as that mode.
     */
    private String action;//用于跳转判断
    /**
     * Stays null until shareWb receives a handler, and onActivityResult only forwards results
     * while it is set.
     */
    private WbShareHandler shareHandler;

    /**
     * Title and description are the share text that SharePopup shows; the position modes set them
     * in initData, and shareResume overwrites them.
     */
    private String description;
    private String title;
    /**
     * Holds the web_url extra, which is both loaded into the page and used as the share link in
     * list-position mode.
     */
    private String shareUrl;
    /**
     * Only set in delivery-detail mode, where it is used for the detail query, the push request
     * and the leave-office request.
     */
    private String deliverId;
    /**
     * Returned to the caller after a successful delivery so it can update the list row that was
     * tapped.
     */
    private int positionIndex;// 职位列表中被点击的位置
    private String positionId;//投递使用
    private String deliverAction;
    /**
     * Filled by queryDeliverDetailSuccess and null before that answer arrives; passed on as both
     * the message id and the deliver id.
     */
    private String deliveryFlowId;
    private String companyName;
    private String postName;
    /**
     * Copied from the post's single release amount and forwarded to the apply-entry screen.
     */
    private int rabbitNum;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_web;
    }

    private LoadingDialog loadingDialogWithBg;
    private LoadingPopup loadingPopup;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Shown before anything else loads and dismissed in onPageFinished or on a main-frame load
        // error.
        loadingDialogWithBg = new LoadingDialog();
        loadingDialogWithBg.show(getSupportFragmentManager(), "login");
        presenter = new WebPresenter(this);
        Intent intent = getIntent();
        action = intent.getAction();
        // Hidden by default; onPageFinished decides its final visibility once the page has loaded.
        tvAction.setVisibility(View.GONE);

        if ("https://203.0.113.10:9090/skip.html?index=position&id=".equals(action)) {
            // 招聘首页投递、招聘详情页
            tvTitle.setText("职位详情");
            tvAction.setText("立即投递");
            description = "求职轻松有效，还能赚取奖励金~";
            // The title concatenates the company_name and post_name extras, and a missing extra
            // appears as the text "null".
            positionId = intent.getStringExtra("position_id");
            positionIndex = intent.getIntExtra("position_index", 0);
            title = "【兔子欧巴】良心推荐！" + intent.getStringExtra("company_name") + "正在招聘" + intent.getStringExtra("post_name") + "，赶紧去试试吧！";
            description = "求职轻松有效，还能赚取奖励金~";

        } else if ("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s".equals(action)) {
            // 个人简历
            tvTitle.setText("个人简历");
            // A stored userType of 0 gets the normal preview colour, and any other value gets the
            // VIP colour.
            SharedPreferencesHelper.getInstance(this);
            int type = (int) SharedPreferencesHelper.get("userType", 0);
            if (type == 0) {
                // 普通用户
                tvAction.setBackgroundColor(getResources().getColor(R.color.preview_normal));
            } else {
                // vip用户
                tvAction.setBackgroundColor(getResources().getColor(R.color.preview_vip));
            }
            tvAction.setText("预览简历");
            // The button text is set but the button stays hidden here; onPageFinished shows it
            // again for this mode.
            tvAction.setVisibility(View.GONE);
        } else if ("https://203.0.113.10:9090/skip.html?index=drop&id=".equals(action)) {
            // 投递进度
            tvTitle.setText("投递详情");
            ivShare.setVisibility(View.GONE);
            deliverId = intent.getStringExtra("deliver_id");
            // 进页面直接调用查询数据
            tvApplyEntry.setVisibility(View.GONE);
            // Delivery-detail mode queries data at once; queryDeliverDetailSuccess then sets the
            // button label and the apply-entry visibility from the result.
            presenter.queryDeliverDetailInfo(deliverId);
        } else if ("https://203.0.113.10:9090/skip.html?index=company&id=".equals(action)) {
            // 点击公司
            tvTitle.setText("公司简介");
            // Company pages keep the action button hidden because onPageFinished does not list
            // this mode.
            ivShare.setVisibility(View.GONE);

        } else if ("user_protocol".equals(action)) {
            // 用户协议
            tvTitle.setText("用户协议");
            // Protocol, apartment and banner pages get no share icon and no action button.
            ivShare.setVisibility(View.GONE);
            tvAction.setVisibility(View.GONE);
        } else if ("position_web".equals(action)) {
            // 网页内跳转职位
            tvTitle.setText("职位详情");
            // Same setup as list-position mode, but position_index is not read, so
            // deliverResumeSuccess returns no result for this mode.
            tvAction.setText("立即投递");
            description = "求职轻松有效，还能赚取奖励金~";
            positionId = intent.getStringExtra("position_id");
            title = "【兔子欧巴】良心推荐！" + intent.getStringExtra("company_name") + "正在招聘" + intent.getStringExtra("post_name") + "，赶紧去试试吧！";
            description = "求职轻松有效，还能赚取奖励金~";

        } else if ("web_oba".equals(action)) {
            // 欧巴公寓
            tvTitle.setText("欧巴公寓");
            ivShare.setVisibility(View.GONE);
            tvAction.setVisibility(View.GONE);
        } else if ("banner_url".equals(action)) {
            tvTitle.setText("欧巴资讯");
            ivShare.setVisibility(View.GONE);
            tvAction.setVisibility(View.GONE);
        } else if ("preview_resume".equals(action)) {
            // Only the title changes; the share icon stays visible, and onClick's share branch
            // handles this mode.
            tvTitle.setText("个人简历");
        }

        // Kept in a field because onPageFinished needs it later to re-enable image loading.
        settings = actWebView.getSettings();
        settings.setDomStorageEnabled(true); // 打开本地存储提供JS调用
        settings.setJavaScriptEnabled(true);//允许加载javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹窗
        settings.setAppCacheEnabled(true); // 开启 Application Caches 功能
        settings.setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Cache limit of 1024 * 1024 * 9 = 9,437,184 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 9);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Network images stay blocked until onPageFinished unblocks them, so page text renders
        // first.
        settings.setBlockNetworkImage(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        actWebView.setWebViewClient(new TzobaWebClient());
        actWebView.setWebChromeClient(new TzobaChromeClient());
        // 让JS获取Java方法
        JavaScriptMethod javaScriptMethod = new JavaScriptMethod(this, this);
        // The page's JavaScript reaches the bridge object under the name tzobaJSInterface.
        actWebView.addJavascriptInterface(javaScriptMethod, "tzobaJSInterface");
        shareUrl = intent.getStringExtra("web_url");
        // 隐藏滚动条
        if (actWebView.getX5WebViewExtension() != null) {
            actWebView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
            actWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
        // The web_url extra is passed through HttpUtil.serverUrl before loading, while shareUrl
        // keeps the unconverted value.
        actWebView.loadUrl(HttpUtil.serverUrl(shareUrl));
        Log.e("TAG", "initData: " + shareUrl);
        // Created after loading has started, which is why every callback null-checks it before
        // use.
        loadingPopup = new LoadingPopup(this);
    }


    /**
     * Request codes 1000 to 1003 from these editing screens all lead to a page reload in
     * onActivityResult.
     */
    @Override
    public void bacis() {
        // 完善基本信息
        startActivityForResult(new Intent(this, CompleteUserInfoActivity.class), 1000);
    }

    @Override
    public void enducation() {
        // 完善教育经历
        startActivityForResult(new Intent(this, CompleteEducationActivity.class), 1001);
    }

    /**
     * Opens the job editor in edit mode for the given work entry id; the add variant below sends
     * no id.
     */
    @Override
    public void work(String workId) {
        // 完善工作经历
        Intent intent = new Intent(this, CompleteJobActivity.class);
        intent.setAction("work_editor");
        intent.putExtra("workId", workId);
        startActivityForResult(intent, 1002);
    }

    @Override
    public void add() {
        // 添加工作经历
        Intent intent = new Intent(this, CompleteJobActivity.class);
        intent.setAction("work_add");
        startActivityForResult(intent, 1003);
    }

    @Override
    public void goCompany(String companyId) {
        // Opens a new WebActivity in company mode, with the company id appended to the company
        // page address.
        Intent intent = new Intent(this, WebActivity.class);
        intent.setAction("https://203.0.113.10:9090/skip.html?index=company&id=");
        intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=company&id=" + companyId);
        startActivity(intent);
    }

    @Override
    public void goMap(String lang, String lat) {

        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("lang", lang);
        intent.putExtra("lat", lat);
        startActivity(intent);
    }

    @Override
    public void goPosition(String positionId) {
        // Uses the position_web mode rather than the list mode, so the new screen does not report
        // a delivery result back.
        Intent intent = new Intent(this, WebActivity.class);
        intent.setAction("position_web");
        intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=position&id=" + positionId);
        intent.putExtra("position_id", positionId);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases 1000 to 1003 fall through to one shared branch; codes 1004 and 1005 reach no case
        // and cause no reload.
        switch (requestCode) {
            case 1000:
                // 刷新
            case 1001:
                // 刷新
            case 1002:
                // 刷新
            case 1003:
                //刷新
                if (resultCode == RESULT_OK) {

                    // The loading popup is dismissed again by onPageFinished when the reload
                    // completes.
                    if (loadingPopup != null) {
                        loadingPopup.setContent("正在刷新");
                        loadingPopup.showPopupWindow();
                    }
                    actWebView.reload();

                }
                break;
        }

        // Every result is also passed to the Weibo handler when one exists, which is what triggers
        // the onWbShare callbacks.
        if (shareHandler != null)
            shareHandler.doResultIntent(data, this);
    }

    @Override
    public void deliverResumeSuccess(String message) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // Marks the position as delivered: grey, unclickable "已投递".
        tvAction.setText("已投递");
        tvAction.setClickable(false);
        tvAction.setBackgroundColor(getResources().getColor(R.color.gray));
        ToastUtils.toast(this, message);
        // 职位列表跳转过来的，需要设置投递状态
        if ("https://203.0.113.10:9090/skip.html?index=position&id=".equals(action)) {
            // Only list-position mode returns result code 100 with position_index and closes the
            // screen; the position_web mode stays open.
            Intent intent = new Intent();
            intent.putExtra("position_index", positionIndex);
            setResult(100, intent);
            finish();
        }
    }

    @Override
    public void deliverResumeFailed(String errorCode, String message) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // 11011投递过这个职位
        if ("RBT_011011".equals(errorCode)) {
            // RBT_011011 is treated as already delivered and gets the same grey, disabled button
            // as a success.
            tvAction.setText("已投递");
            tvAction.setClickable(false);
            tvAction.setBackgroundColor(getResources().getColor(R.color.gray));
            ToastUtils.toast(this, message);
        }
        // 11012-11016
        else if ("RBT_011012".equals(errorCode) ||
                "RBT_011013".equals(errorCode) ||
                "RBT_011014".equals(errorCode) ||
                "RBT_011015".equals(errorCode) ||
                "RBT_011016".equals(errorCode)) {
            // 跳入个人简历页面进行完善
            SharedPreferencesHelper.getInstance(this);
            // RBT_011012 to RBT_011016 prompt the user to complete the resume; the prepared intent
            // only starts if the popup is confirmed.
            int type = (int) SharedPreferencesHelper.get("userType", 0);
            SharedPreferencesHelper.getInstance(this);
            String userId = SharedPreferencesHelper.get("id");
            Intent intent = new Intent(this, WebActivity.class);
            intent.setAction("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s");
            // Fills the id, isVip and selected placeholders; for example stored id "u1" with
            // userType 1 gives id=u1, isVip=1, selected=0, and the resume mode opens with the
            // unformatted template as its action.
            intent.putExtra("web_url", String.format("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s", userId, type, "0"));
            noticePopup("未完善简历,现在就去完善简历", intent);
        }
        // 防止漏，统一提示
        else {
            ToastUtils.toast(this, message);
        }
    }

    @Override
    public void pushSuccess(String message) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // After a successful push the button cannot be tapped again on this screen.
        tvAction.setText("已推进");
        tvAction.setClickable(false);
        tvAction.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    @Override
    public void pushRemainCount() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        SharedPreferencesHelper.getInstance(this);
        int  userType = (int) SharedPreferencesHelper.get("userType", 0);
        // A userType of 1 only gets a notice that the daily push quota is used up; any other type
        // is offered the membership screen.
        if (userType == 1) {
            SingleComfinNoticePop singleComfinNoticePop = new SingleComfinNoticePop(this);
            singleComfinNoticePop.setContent("会员每日5次推进次数已用完");
            singleComfinNoticePop.showPopupWindow();
        } else {
            NoticePopupWindow pop = new NoticePopupWindow(this);
            pop.setContent("剩余推进次数不足\n开通会员可以增加次数哦~");
            pop.setComfin("开通会员");
            pop.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                @Override
                public void comfin() {
                    startActivity(new Intent(WebActivity.this, DredgeVipActivity.class));
                }
            });
            pop.showPopupWindow();
        }
    }

    @Override
    public void operateFailed(String message) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, message);
    }

    @Override
    public void queryDeliverDetailSuccess(DeliverDetailEntry.DataBean bean) {
        // These cached values feed the apply-entry button and the interview-invitation screen
        // opened from onClick.
        deliveryFlowId = bean.getDeliveryFlow().getId();
        companyName = bean.getCompanyUser().getCompanyFullName();
        postName = bean.getPost().getPostName();
        rabbitNum = (int) bean.getPost().getReleaseSingleMoney();
        int status = bean.getDeliveryFlow().getBusinessStatus();
        String pushStatus = "";
        // isPush 0 means not yet pushed and gives "申请推进"; any other value gives "已推进".
        if (bean.getIsPush() == 0) {
            pushStatus = "申请推进";
        } else {
            pushStatus = "已推进";
        }

        // 未单独列出的状态显示推进状态
        String actionText = pushStatus;
        String applyAction = "";
        // Maps the business status to the button label and apply-entry state. For example, 61
        // gives "抉择邀约" with apply entry shown; 42 gives "不合适" without it; and an unlisted status
        // such as 50 keeps the push label with no apply entry.
        switch (status) {
            case 21:
                applyAction = "申请入职";
                break;
            case 61:
                actionText = "抉择邀约";
                applyAction = "申请入职";
                break;
            case 62:
                applyAction = "申请入职";
                break;
            case 82:
                actionText = "提交离职";
                break;
            case 42:
                actionText = "不合适";
                break;
            case 43:
                actionText = pushStatus;
                break;
            case 63:
                actionText = "已拒绝";
                break;
            case 41:
                applyAction = "申请入职";
                break;
            case 1:
                actionText = pushStatus;
                break;
            case 83:
                actionText = "入职失败";
                break;
            case 100:
                actionText = "已过期";
                break;
            case 84:
                actionText = "已离职";
                break;
        }
        tvAction.setText(actionText);
        // Clickability comes from the label text: for example status 42 yields "不合适", which is in
        // this list, so the button turns grey and inert, while "申请推进" stays clickable in purple.
        if ("已推进".equals(actionText) || "不合适".equals(actionText) || "已拒绝".equals(actionText) || "入职失败".equals(actionText) || "已离职".equals(actionText) || "已过期".equals(actionText)) {
            tvAction.setClickable(false);
            tvAction.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            tvAction.setClickable(true);
            tvAction.setBackgroundColor(Color.parseColor("#2C0073"));
        }
        // The apply-entry button only appears for statuses 21, 41, 61 and 62, the ones that set
        // applyAction.
        tvApplyEntry.setVisibility(TextUtils.isEmpty(applyAction) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void applyLeaveOfficeSuccess() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, "提交离职成功");
        // After a successful leave request the button becomes the terminal grey "已离职".
        tvAction.setText("已离职");
        tvAction.setClickable(false);
        tvAction.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    @Override
    public void applyLeaveOfficeFailed(String message) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, message);
    }

    @Override
    public void shareResume(String name, String position, String workExperience, String expectSalary) {

        // Overwrites the title and description fields, so a later position share on this screen
        // would use the resume text.
        description = "经验：" + workExperience + "，期望薪资：" + expectSalary;
        title = "【兔子欧巴】" + name + "正在求职" + position + "，欢迎推荐与转发~";
        SharedPreferencesHelper.getInstance(this);
        String userId = SharedPreferencesHelper.get("id");
        SharedPreferencesHelper.getInstance(this);
        int type = (int) SharedPreferencesHelper.get("userType", 0);
        // This local shareUrl shadows the field, and the share link uses selected=1 with the
        // stored id and user type.
        String shareUrl = String.format("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s", userId, type + "", "1");
        SharePopup sharePopup = new SharePopup(this, title, description, shareUrl, this);
        sharePopup.showPopupWindow();
    }

    @Override
    public void shareFailed() {
        // Called when the presenter's resume query does not allow sharing; only a single-confirm
        // notice is shown.
        SingleComfinNoticePop pop = new SingleComfinNoticePop(this);
        pop.setContent("未完善简历无法分享");
        pop.showPopupWindow();
    }

    @OnClick({R.id.act_web_back, R.id.act_web_action, R.id.act_share, R.id.act_web_apply_entry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_web_back:
                finish();
                break;
            case R.id.act_web_action:
                // 投递  个人简历预览
                if ("https://203.0.113.10:9090/skip.html?index=position&id=".equals(action) || "position_web".equals(action)) {
                    // Both position modes deliver here; an empty stored id is treated as not
                    // logged in.
                    SharedPreferencesHelper.getInstance(this);
                    String userId = SharedPreferencesHelper.get("id");

                    if (TextUtils.isEmpty(userId)) {
                        NoticePopupWindow pop = new NoticePopupWindow(this);
                        pop.setContent("你还未登录，暂时不能投递简历");
                        pop.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                            @Override
                            public void comfin() {
                                // Confirming opens the login screen and closes this one, so the
                                // user returns to the caller rather than to this page.
                                startActivity(new Intent(WebActivity.this, LoginActivity.class));
                                finish();
                            }
                        });
                        pop.showPopupWindow();
                    } else {
                        if (loadingPopup != null) {
                            loadingPopup.setContent("正在投递");
                            loadingPopup.showPopupWindow();
                        }
                        // The outcome arrives in deliverResumeSuccess or deliverResumeFailed,
                        // which dismiss the loading popup.
                        presenter.deliverResume(userId, positionId);
                    }
                } else if ("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s".equals(action)) {
                    // 预览简历

                    SharedPreferencesHelper.getInstance(this);
                    // In resume mode the button opens a preview in a new WebActivity with
                    // selected=1 instead of calling the server.
                    String userId = SharedPreferencesHelper.get("id");
                    SharedPreferencesHelper.getInstance(this);
                    int type = (int) SharedPreferencesHelper.get("userType", 0);
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("web_url", String.format("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s", userId, type, "1"));
                    intent.setAction("preview_resume");
                    startActivity(intent);
                } else if ("https://203.0.113.10:9090/skip.html?index=drop&id=".equals(action)) {
                    SharedPreferencesHelper.getInstance(this);
                    String userId = SharedPreferencesHelper.get("id");
                    String buttonText = tvAction.getText().toString();
                    if ("申请推进".equals(buttonText)) {
                        NoticePopupWindow pop = new NoticePopupWindow(this);
                        pop.setContent("欧巴将为您联系企业HR，加快面试反馈进度。");
                        pop.setComfin("确认");
                        pop.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                            @Override
                            public void comfin() {
                                if (loadingPopup != null) {
                                    loadingPopup.setContent("正在推进");
                                    loadingPopup.showPopupWindow();
                                }
                                // userId is read when the button is tapped, not when the popup is
                                // confirmed.
                                presenter.pushDeliver(deliverId, userId);
                            }
                        });
                        pop.showPopupWindow();
                    } else if ("抉择邀约".equals(buttonText)) {
                        // The invitation screen is started with request code 1005; the button is
                        // updated by updateInterviewStatus when an InterviewEvent arrives, not by
                        // onActivityResult.
                        Intent intent = new Intent(this, MessageDetailActivity.class);
                        intent.setAction("interview_detail");
                        intent.putExtra("message_id", deliveryFlowId);
                        startActivityForResult(intent, 1005);
                    } else if ("提交离职".equals(buttonText)) {
                        // Other labels, including disabled states, match no branch, so a tap does
                        // nothing.
                        if (loadingPopup != null) {
                            loadingPopup.setContent("正在提交");
                            loadingPopup.showPopupWindow();
                        }
                        presenter.applyLeaveOffice(deliverId);
                    }
                }
                break;
            case R.id.act_share:

                // 职位首页投递分享、职位详情
                if ("https://203.0.113.10:9090/skip.html?index=position&id=".equals(action)) {
                    // Only list-position mode shares the page directly; the position_web mode has
                    // no share branch.
                    SharePopup sharePopup = new SharePopup(this, title, description, shareUrl, this);
                    sharePopup.showPopupWindow();
                }
                // 个人简历与预览简历的分享，分享地址一样
                else if ("https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s".equals(action) || "preview_resume".equals(action)) {
                    // Resume and preview share both ask the presenter for resume data, and the
                    // reply arrives in shareResume or shareFailed.
                    SharedPreferencesHelper.getInstance(this);
                    String userId = SharedPreferencesHelper.get("id");
                    presenter.queryInfoResume(userId);
                }
                break;
            case R.id.act_web_apply_entry:
                // 申请入职
                Intent intent = new Intent(this, ApplyEntryActivity.class);
                // Values come from the last delivery-detail query and are null or zero if it has
                // not returned yet.
                intent.putExtra("company_name", companyName);
                intent.putExtra("post_name", postName);
                intent.putExtra("deliver_id", deliveryFlowId);
                intent.putExtra("rabbit_num", rabbitNum);
                intent.setAction("deliver_apply_entry");
                startActivityForResult(intent, 1004);
                break;
        }
    }

    /**
     * EventBus delivers the Weibo share handler, which onActivityResult needs for share results.
     */
    @Subscribe
    public void shareWb(WbShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }


    @Override
    public void onWbShareSuccess() {
        ToastUtils.toast(this, "分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.toast(this, "分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.toast(this, "分享失败");
    }

    public class TzobaChromeClient extends WebChromeClient {

        /**
         * Progress updates are ignored; loading feedback relies on the dialogs instead.
         */
        private TzobaChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    private WebSettings settings;

    public class TzobaWebClient extends WebViewClient {

        public TzobaWebClient mMyWebClient;

        private TzobaWebClient() {
        }

        /**
         * Returns a lazily created client stored in this instance's field, creating it under a
         * lock on the class.
         */
        public TzobaWebClient getInstance() {
            if (mMyWebClient == null) {
                synchronized (TzobaWebClient.class) {
                    if (mMyWebClient == null)
                        mMyWebClient = new TzobaWebClient();
                }
            }
            return mMyWebClient;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Unblocks the images that were blocked in initData, and turns on automatic image
            // loading if it is off.
            settings.setBlockNetworkImage(false);
            if (!settings.getLoadsImagesAutomatically()) {
                settings.setLoadsImagesAutomatically(true);
            }
            super.onPageFinished(view, url);
            // This runs after every finished load, including reloads, and shows the action button
            // only in these four modes.
            if ("https://203.0.113.10:9090/skip.html?index=position&id=".equals(action) ||       //招聘首页投递/职位详情
                    "https://203.0.113.10:9090/skip.html?index=resume&id=%s&isVip=%s&selected=%s".equals(action) || // 个人简历页面
                    "https://203.0.113.10:9090/skip.html?index=drop&id=".equals(action) ||       // 投递详情
                    "position_web".equals(action)) {
                tvAction.setVisibility(View.VISIBLE);
            } else {
                tvAction.setVisibility(View.GONE);
            }
            if (loadingDialogWithBg != null)
                loadingDialogWithBg.dismiss();
            if (loadingPopup != null)
                loadingPopup.dismiss();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Errors on subresources are ignored; only a failed main-frame load dismisses the
            // loaders and shows the error layout.
            if (!webResourceRequest.isForMainFrame())
                return;
            if (loadingDialogWithBg != null)
                loadingDialogWithBg.dismiss();
            if (loadingPopup != null)
                loadingPopup.dismiss();
            relError.setVisibility(View.VISIBLE);
        }
    }

    public void noticePopup(String text, final Intent intent) {
        // The given intent is started only if the user confirms; dismissing the popup drops it.
        NoticePopupWindow noticePopupWindow = new NoticePopupWindow(this);
        noticePopupWindow.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
            @Override
            public void comfin() {
                startActivity(intent);
            }
        });
        noticePopupWindow.setContent(text);
        noticePopupWindow.showPopupWindow();
    }


    // 更新面试邀约状态
    @Subscribe
    public void updateInterviewStatus(InterviewEvent event) {
        // Disables the button either way; interview status 1 shows accepted, and any other value
        // shows declined.
        tvAction.setClickable(false);
        tvAction.setBackgroundColor(getResources().getColor(R.color.gray));
        if (event.getInterviewStatus() == 1) {
            tvAction.setText("已接受邀约");
        } else {
            tvAction.setText("已拒绝邀约");
        }
    }
}
