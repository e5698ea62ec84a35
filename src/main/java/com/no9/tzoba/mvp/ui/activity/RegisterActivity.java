/*
 * Registration screen that checks phone, password, email and verification code input and runs a
 * 60-second resend countdown on the send-code button. It hands network work to
 * RegistLoginPresenter, whose results come back through the RegistLoginContract.View callbacks
 * below. Sending a code is a chain: onClick checks the phone and starts the countdown, and the
 * presenter reports the business status to selectBusinessStatus. That method either requests the
 * code at once or first checks whether the phone is registered, ending in userAlreadyExist or
 * userNotExist. COUNTDOWNTIME is shared by the click handler, the Handler ticks and the failure
 * callbacks, which set it to 1 so the next tick resets the button.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.StringUtils;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.RegistLoginContract;
import com.no9.tzoba.mvp.model.entity.WeChatLoginEntry;
import com.no9.tzoba.mvp.presenter.RegistLoginPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

public class RegisterActivity extends TzobaBaseActivity implements RegistLoginContract.View, View.OnFocusChangeListener {
    @BindView(R.id.act_reset_password_back)
    ImageView actResetPasswordBack;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.act_login_pd)
    EditText actLoginPd;
    @BindView(R.id.act_login_et_email)
    EditText actLoginEtEmail;
    @BindView(R.id.act_reset_et_auth_code)
    EditText actRegistEtAuthCode;
    @BindView(R.id.act_regist_cb)
    CheckBox cbAgree;
    @BindView(R.id.act_user_protocol)
    TextView actUserProtocol;
    @BindView(R.id.act_regist_comlete)
    Button actRegistComlete;
    @BindView(R.id.activity_regiest_email)
    ImageView activityRegiestEmail;
    @BindView(R.id.activity_login_pd_eye)
    ImageView activityLoginPdEye;
    @BindView(R.id.act_regist_send_authcode)
    Button actRegistSendAuthcode;


    /**
     * Created in initData and shared by the send-code and registration flows, so the result
     * callbacks dismiss it.
     */
    private LoadingPopup loadingPopup;
    /**
     * True while the password is masked; flipped by the eye icon.
     */
    private boolean isHideFirst = true;
    /**
     * Seconds left on the send-code button. 60 is the start value, restored when a countdown ends,
     * and failure callbacks set it to 1 to end a countdown early.
     */
    private int COUNTDOWNTIME = 60;
    /**
     * Set by selectBusinessStatus and stays false if no code was requested first. Its value is
     * passed to registAccount on the presenter and to MainActivity after success.
     */
    private boolean isWaitActivite = false;

    private RegistLoginPresenter registPresenter;

    /**
     * One handler serves all five clickable views and tells them apart by id; the binding class
     * wraps it in a debouncing listener.
     */
    @OnClick({R.id.act_regist_comlete, R.id.act_reset_password_back, R.id.act_user_protocol, R.id.activity_login_pd_eye, R.id.act_regist_send_authcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_regist_send_authcode:
                String phone = etLoginPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toast(RegisterActivity.this, "请输入手机号");
                } else {
                    // Only a minimum length of 11 is checked, so a longer number passes on.
                    if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
                        ToastUtils.toast(RegisterActivity.this, "请输入完整手机号");
                    } else {
                        // The button is locked and the countdown started before any request goes
                        // out, so it stays locked while the status check is pending. Failure
                        // callbacks unlock it sooner by shortening COUNTDOWNTIME.
                        actRegistSendAuthcode.setClickable(false);
                        // View.setBackground exists only from API 16, hence the version guard.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            actRegistSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_auth_code_gray));
                        }
                        actRegistSendAuthcode.setTextColor(getResources().getColor(R.color.colorWhite));
                        actRegistSendAuthcode.setText(COUNTDOWNTIME + "s");
                        // First countdown tick: message 1 after one second, handled by the handler
                        // field below.
                        handler.sendEmptyMessageDelayed(1, 1000);
                        actRegistEtAuthCode.requestFocus();
                        loadingPopup.setContent(getResources().getString(R.string.sending));
                        loadingPopup.showPopupWindow();
                        // Starts the chain that reaches selectBusinessStatus; the popup shown
                        // above is dismissed by the result callbacks.
                        registPresenter.selectBusinessStatus(phone);
                    }
                }
                break;
            case R.id.act_user_protocol:
                Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                intent.setAction("user_protocol");
                intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=user");
                startActivity(intent);
                break;
            case R.id.activity_login_pd_eye:
                //密码可见不可见的问题
                if (isHideFirst) {
                    activityLoginPdEye.setImageResource(R.drawable.icon_login_pd_open);
                    //密码显示
                    actLoginPd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;
                } else {
                    activityLoginPdEye.setImageResource(R.drawable.icon_login_pd_close);
                    actLoginPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                // Changing the transformation method can move the caret, so it is put back at the
                // end of the text; for an 8-character password the selection is set to 8.
                int index = actLoginPd.getText().toString().length();
                actLoginPd.setSelection(index);
                break;
            case R.id.act_reset_password_back:
                finish();
                break;
            case R.id.act_regist_comlete:
                registAccount();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first failure. The phone
     * must be present and at least 11 characters, and the password present, at least 6 characters
     * and accepted by StringUtils.isLetterDigit. The email must be present and accepted by
     * StringUtils.checkEmail, the code must be present, and the agreement box must be ticked. Only
     * when all pass is the request sent.
     */
    public void registAccount() {
        String phone = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(RegisterActivity.this, "请输入手机号");
        } else {
            if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
                ToastUtils.toast(RegisterActivity.this, "请输入完整手机号");
                return;
            }
            // 校验密码
            String password = actLoginPd.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.toast(RegisterActivity.this, "请输入你的密码");
            } else if (!TextUtils.isEmpty(password) && password.length() < 6) {
                ToastUtils.toast(RegisterActivity.this, "密码不能少于6位");
            } else if (!StringUtils.isLetterDigit(password)) {
                ToastUtils.toast(RegisterActivity.this, "密码应由6-16位数字和字母组成");
            } else {
                // 校验邮箱
                String email = actLoginEtEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.toast(RegisterActivity.this, "请输入邮箱账号");
                } else if (!StringUtils.checkEmail(email)) {
                    ToastUtils.toast(RegisterActivity.this, "请输入正确邮箱");
                } else {
                    String authCode = actRegistEtAuthCode.getText().toString();
                    if (TextUtils.isEmpty(authCode)) {
                        ToastUtils.toast(RegisterActivity.this, "请输入验证码");
                    } else if (!cbAgree.isChecked()) {
                        ToastUtils.toast(this, "请同意用户协议");
                    } else {
                        if (loadingPopup != null) {
                            loadingPopup.setContent("正在注册");
                            loadingPopup.showPopupWindow();
                        }
                        // The result arrives at registAccountSuccess or registAccountError, both
                        // of which hide the popup.
                        registPresenter.registAccount(isWaitActivite, phone, password, email, authCode);
                    }

                }
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        etLoginPhone.setOnFocusChangeListener(this);
        // The presenter and popup are created here, so onClick and the callbacks depend on
        // initData having run first.
        registPresenter = new RegistLoginPresenter(this);
        loadingPopup = new LoadingPopup(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_register;
    }

    @Override
    public void loadViewStart() {

    }

    @Override
    public void loadViewStop() {

    }

    @Override
    public void requestError() {
        // General network failure: hides the popup but leaves any running countdown untouched.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, "请检查网络连接");
    }

    @Override
    public void requestAuthCodeSuccess(String resultCode, String resultMsg) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // Only this exact result code counts as success. Any other value sets COUNTDOWNTIME to 1,
        // so the next tick, within a second, takes it to 0 and re-enables the button instead of
        // waiting out the full minute.
        if (!"RBT_000000".equals(resultCode)) {
            COUNTDOWNTIME = 1;
            ToastUtils.toast(RegisterActivity.this, "验证码发送失败");
        } else {
            ToastUtils.toast(RegisterActivity.this, "验证码发送成功");
        }
    }

    @Override
    public void requestAuthCodeError() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // Ends the countdown early in the same way as a failed result code.
        COUNTDOWNTIME = 1;
        ToastUtils.toast(RegisterActivity.this, "发送验证码失败");
    }

    @Override
    public void verifyAuthCodeSuccess() {

    }

    @Override
    public void verifyAuthCodeError() {

    }

    @Override
    public void registAccountSuccess(String token) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(RegisterActivity.this, "注册成功");
        // The new_account extra carries isWaitActivite to MainActivity, and finish removes this
        // screen from the back stack.
        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
        intent.setAction("new_account");
        intent.putExtra("new_account", isWaitActivite);
        startActivity(intent);
        finish();
    }

    @Override
    public void registAccountToResetPd() {

    }

    @Override
    public void registAccountError(String error) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(RegisterActivity.this, error);
    }

    @Override
    public void loginSuccess(String content) {

    }

    @Override
    public void loginError(String error) {

    }

    @Override
    public void loginByAuthCodeSuccess(String content) {

    }

    @Override
    public void loginByAuthCodeError(String error) {

    }

    @Override
    public void wxLogin(WeChatLoginEntry.DataBean data) {

    }

    @Override
    public void resetPasswordSuccess(String content) {

    }

    @Override
    public void resetPasswordFailed(String error) {

    }

    @Override
    public void saveUserData(String dataMsg) {
        // The helper stores the returned user data and yields the token. The token is then added
        // as a common header, so later OkGo requests send it.
        String token = SharedPreferencesHelper.getInstance(RegisterActivity.this).saveUserDataByReturnToken(dataMsg);

        /**
         * 这里添加token的请求头
         */
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
    }

    @Override
    public void userAlreadyExist() {
        // No code will be sent for an existing number, so the countdown is cut to end on the next
        // tick.
        COUNTDOWNTIME = 1;
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(RegisterActivity.this, "该手机号已经注册");
    }

    @Override
    public void userNotExist() {
        // Reads the phone field's current text again and repeats the same checks before asking the
        // presenter for a code.
        String phone = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(RegisterActivity.this, "请输入手机号");
        } else {
            if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
                ToastUtils.toast(RegisterActivity.this, "请输入完整手机号");
                return;
            }
            registPresenter.requestAuthCode(phone);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void selectBusinessStatus(boolean isWaitActivite) {
        this.isWaitActivite = isWaitActivite;
        String phone = etLoginPhone.getText().toString();
        if (isWaitActivite) {
            registPresenter.requestAuthCode(phone);
        } else {
            registPresenter.isUserByPhone(phone);
        }
    }

    /**
     * Drives the countdown. Each message 1 subtracts one, shows the new value and reschedules
     * itself while the value is above 0. Starting from 60, the button shows 59s after the first
     * second. The 60th tick reaches 0, re-enables the button with its original background, color
     * and resend label, and restores 60 for the next run.
     */
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                COUNTDOWNTIME--;
                actRegistSendAuthcode.setText(COUNTDOWNTIME + "s");
                if (COUNTDOWNTIME > 0) {
                    android.os.Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    actRegistSendAuthcode.setClickable(true);
                    actRegistSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_authcode_bg));
                    actRegistSendAuthcode.setTextColor(getResources().getColor(R.color.sendAuthcode));
                    actRegistSendAuthcode.setText("重新发送");
                    COUNTDOWNTIME = 60;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the handler is dropped, so no tick touches the views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_login_phone:
                if (!hasFocus) {
                    // 此处为失去焦点时的处理内容
                    String phone = etLoginPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                    } else if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
                    }
                }
                break;
            default:
                break;
        }
    }
}
