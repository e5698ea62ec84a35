/*
 * Shows the settings screen: rows that open other screens, a share popup, a version check, cache
 * clearing and logout. initData hides the account-bind, gesture and logout rows when no token is
 * stored, and fills the cache-size label. onClick handles every bound row. The version row drives
 * VersionPresenter, which answers through requestSuccess or requestError. Logout goes either
 * straight to exitLogin or first through gesture verification, whose result comes back in
 * onActivityResult.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.lzy.okgo.OkGo;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.ACache;
import com.no9.tzoba.app.utils.DataCleanManager;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.VersionContact;
import com.no9.tzoba.mvp.model.entity.VersionEntry;
import com.no9.tzoba.mvp.presenter.VersionPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.customview.NoticePopupWindow;
import com.no9.tzoba.mvp.ui.customview.SharePopup;
import com.no9.tzoba.mvp.ui.fragment.UpdateFragment;

public class SettingActivity extends TzobaBaseActivity implements VersionContact.View {
    @BindView(R.id.act_setting_back)
    ImageView actSettingBack;
    @BindView(R.id.act_setting_account_bind)
    RelativeLayout actSettingAccountBind;
    @BindView(R.id.act_setting_gesture_password)
    RelativeLayout actSettingGesturePassword;
    @BindView(R.id.act_feedback)
    RelativeLayout actFeedback;
    @BindView(R.id.act_recommend_tofriend)
    RelativeLayout actRecommendTofriend;
    @BindView(R.id.act_about_us)
    RelativeLayout actAboutUs;
    @BindView(R.id.act_setting_user_protocol)
    RelativeLayout actSettingUserProtocol;
    @BindView(R.id.act_setting_check_version)
    RelativeLayout actSettingCheckVersion;
    @BindView(R.id.act_setting_exit_login)
    TextView actSettingExitLogin;
    @BindView(R.id.act_clear_cache)
    RelativeLayout actclearCache;
    @BindView(R.id.act_clear_cache_tv)
    TextView actclearCacheTv;
    /**
     * Created on the first version-check click and reused for later checks; stays null until then.
     */
    private VersionPresenter versionPresenter;
    /**
     * Created lazily with the version check and dismissed by both presenter callbacks, which
     * null-check it.
     */
    private LoadingPopup loadingPopup;
    /**
     * Passed to UpdateFragment as the apk name when an update is offered.
     */
    private static final String apkName = "tzoba";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_setting;
    }

    /**
     * Left empty: the version presenter is constructed directly in onClick rather than injected.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The helper is obtained with this context before its static get reads the stored token.
        // An empty or absent token hides the three rows that need a logged-in user.
        SharedPreferencesHelper.getInstance(this);
        if (TextUtils.isEmpty(SharedPreferencesHelper.get("token"))) {
            actSettingAccountBind.setVisibility(View.GONE);
            actSettingGesturePassword.setVisibility(View.GONE);
            actSettingExitLogin.setVisibility(View.GONE);
        }
        // If the size cannot be computed, the stack trace is printed and the label keeps its
        // layout text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            actclearCacheTv.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.act_setting_back, R.id.act_setting_account_bind, R.id.act_feedback, R.id.act_setting_gesture_password, R.id.act_setting_check_version, R.id.act_about_us, R.id.act_recommend_tofriend, R.id.act_setting_user_protocol, R.id.act_setting_exit_login, R.id.act_clear_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_setting_back:
                finish();
                break;
            case R.id.act_setting_account_bind:
                startActivity(new Intent(this, AccountBindActivity.class));
                break;
            case R.id.act_setting_gesture_password:
                startActivity(new Intent(this, GestureSettingActivity.class));
                break;
            case R.id.act_feedback:
                startActivity(new Intent(this, AdviceFeedBackActivity.class));
                break;
            case R.id.act_recommend_tofriend:
                // Opens a share popup with a fixed title, message and download link. Nothing is
                // kept, so each click builds a new popup.
                new SharePopup(this, "兔子欧巴手机客户端", "我在使用兔子欧巴手机客户端。轻松求职，简单高效，更有高额入职奖励金等你领取！", "https://203.0.113.10:9090/skip.html?index=download", this).showPopupWindow();
                break;
            case R.id.act_about_us:
                startActivity(new Intent(this, AboutTzobaActivity.class));
                break;
            case R.id.act_setting_user_protocol:
                // The web screen gets an action marking the user protocol, plus the page address
                // in the web_url extra.
                Intent intent = new Intent(this, WebActivity.class);
                intent.setAction("user_protocol");
                intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=user");
                startActivity(intent);
                break;
            case R.id.act_setting_check_version:
                // The popup is shown before the request starts so it covers the whole wait;
                // requestSuccess or requestError dismisses it.
                if (loadingPopup == null) {
                    loadingPopup = new LoadingPopup(this);
                    loadingPopup.setContent("正在加载");
                }
                loadingPopup.showPopupWindow();
                if (versionPresenter == null) {
                    versionPresenter = new VersionPresenter(this);
                }
                versionPresenter.checkVersion();
                break;
            case R.id.act_setting_exit_login:
                // 设置了手势密码且开启时，需先验证手势再退出登录
                if (!TextUtils.isEmpty(ACache.get(this).getAsString("GesturePassword"))) {
                    // The gesture-enabled flag defaults to true, so a stored gesture with no saved
                    // flag still forces verification before logout.
                    SharedPreferencesHelper.getInstance(this);
                    boolean selectUseGesture = (boolean) SharedPreferencesHelper.get("select_use_gesture", true);
                    if (selectUseGesture) {
                        Intent verifyIntent = new Intent(this, GestureLoginActivity.class);
                        verifyIntent.setAction("verify_gesture");
                        // Request code 1000 is matched in onActivityResult. Logout happens there
                        // only on RESULT_OK, so a cancelled verification keeps the user logged in.
                        startActivityForResult(verifyIntent, 1000);
                    } else {
                        exitLogin();
                    }
                } else {
                    exitLogin();
                }
                break;
            case R.id.act_clear_cache:
                NoticePopupWindow noticePopupWindow = new NoticePopupWindow(SettingActivity.this);
                noticePopupWindow.setContent("是否清空所有缓存？");
                noticePopupWindow.setOnComfinListener(new NoticePopupWindow.OnComfinListener() {
                    @Override
                    public void comfin() {
                        // Runs only after the user confirms. The size is recomputed afterwards so
                        // the label shows what remains; a failure leaves the old value.
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        try {
                            String totalCacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                            actclearCacheTv.setText(totalCacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                noticePopupWindow.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters. The local cache, which also holds any stored gesture password, and the token
     * header are cleared before the login screen opens, so requests made after this carry no
     * token. finish then removes settings from the back stack.
     */
    public void exitLogin() {
        ACache.get(this).clear();
        OkGo.getInstance().getCommonHeaders().remove("token");
        SharedPreferencesHelper.getInstance(this).removeUserData();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        if (requestCode == 1000) {
            if (RESULT_OK == resultCode) {
                exitLogin();
            }
        }
    }

    @Override
    public void requestError(String message) {
        // Dismisses the loading popup if one was created, then shows the server message as a
        // toast.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, message);
    }

    @Override
    public void requestSuccess(VersionEntry.DataBean entry) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // Offers an update only when the server's version code is above the literal 3. A code of 4
        // opens UpdateFragment, which is mandatory when isMandatoryUpdate is 1. A code of 3 or
        // less shows the up-to-date toast.
        if (entry.getVersionCode() > 3) {
            UpdateFragment.showFragment(this, entry.getIsMandatoryUpdate() == 1, entry.getVersionUrl(), apkName, entry.getContent(), "com.no9.tzoba");
        } else {
            ToastUtils.toast(this, "已是最新版本");
        }
    }
}
