/*
 * Lets a user set a new password for a registered phone through RegistLoginPresenter, filling in
 * only the RegistLoginContract.View callbacks this flow uses and leaving the rest empty. Sending a
 * code first checks registration with isUserByPhone, then userAlreadyExist requests the code,
 * while handler counts the send button down one second per message. Completing first verifies the
 * code, and only verifyAuthCodeSuccess goes on to resetPassword, whose success returns the phone
 * and new password to the caller as the activity result. The COUNTDOWNTIME counter is shared by
 * the click handler, the tick handler and userNotExist.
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
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.StringUtils;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.RegistLoginContract;
import com.no9.tzoba.mvp.model.entity.WeChatLoginEntry;
import com.no9.tzoba.mvp.presenter.RegistLoginPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

public class ResetPasswordActivity extends TzobaBaseActivity implements RegistLoginContract.View {
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    /**
     * True while the password field masks its text; each tap on the eye icon flips it together
     * with the icon and the transformation method.
     */
    private boolean isHideFirst = true;
    /**
     * Shown while a send or reset request runs and dismissed by the matching callbacks; every use
     * checks it for null.
     */
    private LoadingPopup loadingPopup;

    @BindView(R.id.act_reset_et_auth_code)
    EditText actResetEtAuthCode;
    @BindView(R.id.act_reset_send_authcode)
    Button actRegistSendAuthcode;
    private RegistLoginPresenter registLoginPresenter;
    @BindView(R.id.act_login_pd)
    EditText actLoginPd;
    @BindView(R.id.activity_login_pd_eye)
    ImageView activityLoginPdEye;


    /**
     * Seconds left on the send-button countdown; starts at 60, drops by one on each tick in
     * handler and is put back to 60 when a countdown ends.
     */
    private int COUNTDOWNTIME = 60;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 防止内存泄漏
         */
        handler.removeCallbacksAndMessages(null);
        // After this nothing may post to handler; both the send-code click and the tick itself
        // dereference it.
        handler = null;

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter and popup are created here, so onClick and the callbacks rely on initData
        // having run first.
        registLoginPresenter = new RegistLoginPresenter(this);
        loadingPopup = new LoadingPopup(this);


    }

    @Override
    public void saveUserData(String token) {

    }

    @Override
    public void selectBusinessStatus(boolean work) {

    }

    @OnClick({R.id.act_reset_password_back, R.id.act_reset_password_comlete,
        R.id.act_reset_send_authcode, R.id.activity_login_pd_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_reset_password_back:
                finish();
                break;
            case R.id.act_reset_password_comlete:
                verifyAuthCode();
                break;
            case R.id.act_reset_send_authcode:
                // Phone check: empty text is rejected, then anything under 11 characters, e.g.
                // "1380013" with 7; 11 or more characters pass, and the characters themselves are
                // not checked.
                String phone = etLoginPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toast(this, "请输入手机号");
                    return;
                }
                if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
                    ToastUtils.toast(this, "请输入完整手机号");
                    return;
                }
                actResetEtAuthCode.requestFocus();
                // The button stays unclickable and grey until the tick handler reaches zero, so a
                // second send can't start while the countdown runs.
                actRegistSendAuthcode.setClickable(false);
                // setBackground(Drawable) exists only from Jelly Bean on, so older devices keep
                // their background and only get the new text colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    actRegistSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_auth_code_gray));
                }
                actRegistSendAuthcode.setTextColor(getResources().getColor(R.color.colorWhite));
                actRegistSendAuthcode.setText(COUNTDOWNTIME + "s");
                // Starts the countdown: the first tick, one second later, turns "60s" into "59s".
                handler.sendEmptyMessageDelayed(1, 1000);
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在发送");
                    loadingPopup.showPopupWindow();
                }
                // Only the registration check is sent here. The code itself is requested in
                // userAlreadyExist once the phone proves registered.
                registLoginPresenter.isUserByPhone(phone);
                break;
            case R.id.activity_login_pd_eye:
                // isHideFirst true means the text is masked, so this branch reveals it and swaps
                // in the open-eye icon.
                if (isHideFirst) {
                    activityLoginPdEye.setImageResource(R.drawable.icon_login_pd_open);
                    actLoginPd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;
                } else {
                    activityLoginPdEye.setImageResource(R.drawable.icon_login_pd_close);
                    actLoginPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                // Puts the cursor at the end of the text after the transformation swap, e.g.
                // position 8 for an 8-character password.
                int pdLength = actLoginPd.getText().toString().length();
                actLoginPd.setSelection(pdLength);
                break;
        }
    }


    /**
     * 校验验证码
     */
    public void verifyAuthCode() {
        // Runs the same phone checks as sending a code, then requires a non-empty password
        // accepted by StringUtils.isLetterDigit and a non-empty code before asking the presenter
        // to verify; the password itself is sent later, by resetPassword after
        // verifyAuthCodeSuccess.
        String phone = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(this, "请输入手机号");
            return;
        }
        if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
            ToastUtils.toast(this, "请输入完整手机号");
            return;
        }
        String pd = actLoginPd.getText().toString();
        if (TextUtils.isEmpty(pd)) {
            ToastUtils.toast(this, "请输入你的密码");
            return;
        }
        if (!StringUtils.isLetterDigit(pd)) {
            ToastUtils.toast(this, "密码应由6-16位数字和字母组成");
            return;
        }
        String authCode = actResetEtAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.toast(this, "请输入验证码");
            return;
        }
        registLoginPresenter.verifyAuthCode(phone, authCode);
    }

    /**
     * 修改密码
     */
    public void resetPassword() {
        // Reached from verifyAuthCodeSuccess once the code is accepted; it reads the fields again,
        // repeats the phone checks and requires at least 6 password characters before showing the
        // popup and sending the reset.
        String phone = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast(this, "请输入手机号");
            return;
        }
        if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
            ToastUtils.toast(this, "请输入完整手机号");
            return;
        }
        String password = actLoginPd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.toast(this, "请输入你的密码");
            return;
        }
        // Length test: "abc12" with 5 characters is rejected, "abc123" with 6 passes.
        if (!TextUtils.isEmpty(password) && password.length() < 6) {
            ToastUtils.toast(this, "密码不能少于6位");
            return;
        }
        if (loadingPopup != null) {
            loadingPopup.setContent("正在重置");
            loadingPopup.showPopupWindow();
        }
        registLoginPresenter.resetPassword(phone, password);


    }

    @Override
    public void loginSuccess(String token) {

    }

    @Override
    public void loginError(String error) {

    }

    @Override
    public void loadViewStart() {

    }

    @Override
    public void loadViewStop() {

    }

    @Override
    public void registAccountSuccess(String phone) {
    }

    @Override
    public void registAccountToResetPd() {

    }

    @Override
    public void registAccountError(String error) {

    }

    @Override
    public void loginByAuthCodeSuccess(String token) {

    }

    @Override
    public void loginByAuthCodeError(String error) {

    }

    @Override
    public void resetPasswordSuccess(String msg) {
        // The popup shown in resetPassword is closed before the result is returned.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, msg);
        // The caller gets the phone under "phoneNo" and the new password under "user_password"
        // with RESULT_OK, both read from the fields at this moment.
        Intent intent = new Intent();
        String phone = etLoginPhone.getText().toString();
        String pd = actLoginPd.getText().toString();
        intent.putExtra("phoneNo", phone);
        intent.putExtra("user_password", pd);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void resetPasswordFailed(String error) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this, error);
    }

    @Override
    public void verifyAuthCodeSuccess() {
        // A verified code leads straight into the reset request; verifyAuthCodeError only shows a
        // toast.
        resetPassword();
    }

    @Override
    public void verifyAuthCodeError() {

        ToastUtils.toast(this, "验证码错误");
    }

    @Override
    public void userAlreadyExist() {
        // The phone is read again when this callback arrives, so the code goes to what the field
        // holds now, which may differ from the number checked; failing checks close the popup
        // opened in onClick.
        String phone = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
            ToastUtils.toast(this, "请输入手机号");
            return;
        }
        if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
            ToastUtils.toast(this, "请输入完整手机号");
            return;
        }
        // The popup stays up until requestAuthCodeSuccess dismisses it.
        registLoginPresenter.requestAuthCode(phone);
    }

    @Override
    public void userNotExist() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // Zero makes the next tick end the countdown: it decrements, finds the value not above
        // zero, re-enables the button and sets the counter back to 60.
        COUNTDOWNTIME = 0;
        ToastUtils.toast(this, "该手机号未注册");
    }

    @Override
    public void requestAuthCodeError() {

    }

    @Override
    public void requestAuthCodeSuccess(String phone, String msgNo) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        // The toast shows the msgNo text passed to this callback.
        ToastUtils.toast(this, msgNo);
    }

    @Override
    public void wxLogin(WeChatLoginEntry.DataBean dataBean) {

    }

    @Override
    public void requestError() {

    }

    /**
     * Created in a field initializer with the no-argument constructor, so it runs on the looper of
     * the thread that builds the activity, the main thread, which lets handleMessage change views.
     */
    Handler handler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(android.os.Message msg) {
            // Only what 1 counts as a tick; each one shows the new count and posts the next tick a
            // second later while the count stays above zero.
            if (msg.what == 1) {
                COUNTDOWNTIME--;
                actRegistSendAuthcode.setText(COUNTDOWNTIME + "s");
                if (COUNTDOWNTIME > 0) {
                    android.os.Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    // End of countdown: the button is clickable again with its normal background
                    // and colour and shows the resend label, and the counter is reset so the next
                    // send starts from "60s".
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

}
