/*
 * A login screen. Phone and password are checked locally and then sent through
 * RegistLoginPresenter. WeChat login starts through WxApi, and its user info comes back as a
 * WxLoginEvent that is then sent to the presenter. A loading popup shows while a request runs and
 * is dismissed by the success and error callbacks. A successful login puts the returned token into
 * OkGo's common "token" header, stores the user data through SharedPreferencesHelper and opens
 * MainActivity. Other buttons lead to code login, password reset, registration, or straight to the
 * main screen without logging in.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.StringUtils;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.app.utils.WxApi;
import com.no9.tzoba.mvp.contract.LoginContract;
import com.no9.tzoba.mvp.contract.RegistLoginContract;
import com.no9.tzoba.mvp.model.entity.WeChatLoginEntry;
import com.no9.tzoba.mvp.presenter.LoginPresenter;
import com.no9.tzoba.mvp.presenter.RegistLoginPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.event.MainEvent;
import com.no9.tzoba.mvp.ui.event.WxLoginEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The generic LoginPresenter is injected through the base class, while the login calls go through
 * registLoginPresenter, which is created in initData.
 */
public class LoginActivity extends TzobaBaseActivity<LoginPresenter> implements LoginContract.View, RegistLoginContract.View, View.OnFocusChangeListener {
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.act_login_pd)
    EditText actLoginPd;
    @BindView(R.id.act_login_normal)
    ImageView actLoginNormal;
    @BindView(R.id.activity_login_pd_eye)
    ImageView activityLoginPdEye;
    @BindView(R.id.act_login_tv_forget_pd)
    TextView actLoginTvForgetPd;
    /**
     * True while the password is masked. Each click on the eye icon flips it, together with the
     * icon and the transformation method.
     */
    private boolean isHideFirst = true;
    public static final int RESETPASSWORD = 1000;//重设密码flag
    @BindView(R.id.activity_login_btn_login)
    Button activityLoginBtnLogin;

    @BindView(R.id.activity_login_btn_nologin)
    Button activityLoginBtnNologin;
    @BindView(R.id.act_login_tv_authcode_login)
    TextView actLoginTvAuthcodeLogin;
    @BindView(R.id.activity_login_regist_btn)
    TextView activityLoginRegistBtn;
    @BindView(R.id.act_login_wx)
    ImageView actLoginWx;
    private LoadingPopup loadingPopup;//加载页面

    @Inject
    RxPermissions mRxPermissions;//跟权限相关的类
    private RegistLoginPresenter registLoginPresenter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only the password field gets this listener, and onFocusChange swaps the rabbit image
        // when it gains or loses focus.
        actLoginPd.setOnFocusChangeListener(this);
        registLoginPresenter = new RegistLoginPresenter(this);
        loadingPopup = new LoadingPopup(this);
    }


    @OnClick({R.id.act_login_tv_authcode_login, R.id.act_login_tv_forget_pd, R.id.act_login_wx, R.id.activity_login_btn_login, R.id.activity_login_btn_nologin, R.id.activity_login_pd_eye, R.id.activity_login_regist_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_tv_authcode_login:
                startActivity(new Intent(this, AuthCodeLoginActivity.class));
                break;
            case R.id.act_login_tv_forget_pd:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                // Started for a result so that onActivityResult can fill in the phone number and
                // new password when the reset succeeds.
                startActivityForResult(intent, RESETPASSWORD);
                break;
            case R.id.act_login_wx:
                WxApi.wxLogin(this);
                break;
            case R.id.activity_login_btn_login:
                login();
                break;
            // Skips login: opens the main screen and finishes this one.
            case R.id.activity_login_btn_nologin:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.activity_login_pd_eye:
                if (isHideFirst) {
                    activityLoginPdEye.setImageResource(R.drawable.icon_login_pd_open);
                    actLoginPd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;
                } else {
                    activityLoginPdEye.setImageResource(R.drawable.icon_login_pd_close);
                    actLoginPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                //光标置于输入框内容末尾
                int length = actLoginPd.getText().toString().length();
                actLoginPd.setSelection(length);
                break;
            case R.id.activity_login_regist_btn:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }


    @Override
    public RxPermissions getRxPermissions() {
        return mRxPermissions;
    }


    @Override
    public void requestAuthCodeSuccess(String resultCode, String content) {
        //请求授权码成功
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Subscribe
    public void getWXUserInfo(WxLoginEvent wxLoginEvent) {
        // The popup is shown before the request, and the wxLogin callback dismisses it.
        if (loadingPopup != null) {
            loadingPopup.setContent("正在登录");
            loadingPopup.showPopupWindow();
        }
        registLoginPresenter.wxLogin(wxLoginEvent.getWxUserInfo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESETPASSWORD && resultCode == Activity.RESULT_OK) {
            // On success, ResetPasswordActivity returns the phone number and password under
            // "phoneNo" and "user_password". They are written into the form, and the cursor is
            // placed after the password.
            String phoneNo = data.getStringExtra("phoneNo");
            String pd = data.getStringExtra("user_password");
            etLoginPhone.setText(phoneNo);
            actLoginPd.setText(pd);
            actLoginPd.requestFocus();
            actLoginPd.setSelection(pd.length());
        }
    }

    //账号登录
    public void login() {
        String phone = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(this, "请输入手机号");
            return;
        }
        // Only a length under 11 is rejected here. For example, "1381234" (7 characters) shows the
        // toast, while longer input passes this check.
        if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
            ToastUtils.toast(this, "请输入完整手机号");
            return;
        }
        String password = actLoginPd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.toast(this, "请输入你的密码");
            return;
        }
        // The password must pass StringUtils.isLetterDigit and be at least six characters long.
        // For example, "abc12" is rejected for length. No upper length limit is checked here.
        if (!StringUtils.isLetterDigit(password) || (password.length() < 6)) {
            ToastUtils.toast(this, "密码应由6-16位数字和字母组成");
            return;
        }
        if (loadingPopup != null) {
            loadingPopup.setContent("正在登录");
            loadingPopup.showPopupWindow();
        }
        registLoginPresenter.loginByPhonePd(phone, password);
    }


    @Subscribe
    public void finish(MainEvent mainEvent) {
        if (mainEvent.isFinish()) {
            finish();
        }
    }

    @Override
    public void selectBusinessStatus(boolean success) {

    }

    @Override
    public void loginSuccess(String result) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, "登录成功");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginByAuthCodeSuccess(String result) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back key press, MainActivity is started first and then super handles the key as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, MainActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void saveUserData(String result) {
        //登录成功保存用户信息
        String token = SharedPreferencesHelper.getInstance(this).saveUserDataByReturnToken(result);
        // Adding the token as a common header makes later OkGo requests send it.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", token);
        OkGo.getInstance().addCommonHeaders(httpHeaders);
    }

    @Override
    public void requestError() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void loginByAuthCodeError(String error) {

    }

    @Override
    public void loginError(String error) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, error);
    }

    @Override
    public void verifyAuthCodeSuccess() {

    }

    @Override
    public void verifyAuthCodeError() {

    }

    @Override
    public void wxLogin(WeChatLoginEntry.DataBean dataBean) {
        //微信登录后：未绑定则跳转绑定页，否则保存用户信息并跳到主页
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        if (dataBean == null)
            return;
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token header is set before choosing a branch, so the bind page's requests also send
        // it. The user data is only saved in the branch that goes to the main screen.
        httpHeaders.put("token", dataBean.getToken());
        OkGo.getInstance().addCommonHeaders(httpHeaders);
        if (dataBean.getWeChatWebStatus() == 0) {
            Intent intent = new Intent(this, WXBindActivity.class);
            intent.putExtra("user_info", dataBean);
            startActivity(intent);
        } else {
            SharedPreferencesHelper.getInstance(this).saveUserDataByWxLogin(dataBean);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void userAlreadyExist() {

    }

    @Override
    public void registAccountError(String error) {

    }

    @Override
    public void registAccountSuccess(String result) {

    }

    @Override
    public void userNotExist() {

    }

    @Override
    public void requestAuthCodeError() {
    }

    @Override
    public void resetPasswordSuccess(String result) {

    }

    @Override
    public void resetPasswordFailed(String error) {

    }

    @Override
    public void loadViewStart() {

    }

    @Override
    public void loadViewStop() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The check uses the view's id, so this listener ignores any other field it might be
        // attached to.
        if (v.getId() == R.id.act_login_pd) {
            if (hasFocus) {
                actLoginNormal.setImageResource(R.drawable.icon_rabbit_over_eye);
            } else {
                actLoginNormal.setImageResource(R.drawable.icon_login_rabbit);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void registAccountToResetPd() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
