/*
 * Links a phone number, password and email to an account that signed in through WeChat. Sending an
 * SMS code through WXBindPhonePresenter starts a 60-second countdown on the send button, driven by
 * a Handler. Submitting validates the fields and asks the presenter to verify the code. A verified
 * code triggers bind with the WeChat user id. A successful bind saves the user data, adds the
 * token as a common OkGo header and opens MainActivity. A LoadingPopup stays up during each
 * request until a presenter callback dismisses it.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.StringUtils;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.WxBindContact;
import com.no9.tzoba.mvp.model.entity.WeChatLoginEntry;
import com.no9.tzoba.mvp.presenter.WXBindPhonePresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

public class WXBindActivity extends TzobaBaseActivity implements WxBindContact.View {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.act_reset_send_authcode)
    Button actRegistSendAuthcode;
    @BindView(R.id.act_reset_et_auth_code)
    EditText actResetEtAuthCode;
    @BindView(R.id.act_login_pd)
    EditText actLoginPd;
    @BindView(R.id.activity_login_pd_eye)
    ImageView activityLoginPdEye;
    /**
     * True while the password is masked; each eye tap flips it together with the icon and
     * transformation method.
     */
    private boolean isHideFirst = true;
    @BindView(R.id.act_login_et_email)
    EditText actEmail;
    private LoadingPopup loadingPopup;
    private WXBindPhonePresenter wxBindPhonePresenter;
    /**
     * WeChat user passed in as "user_info"; its id goes to bind, and it is saved with its token
     * after binding.
     */
    private WeChatLoginEntry.DataBean dataBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so the button is not updated after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (WeChatLoginEntry.DataBean) getIntent().getSerializableExtra("user_info");
        wxBindPhonePresenter = new WXBindPhonePresenter(this);
        loadingPopup = new LoadingPopup(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_bind_phone;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.act_reset_password_back, R.id.act_reset_password_comlete, R.id.act_reset_send_authcode, R.id.activity_login_pd_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_reset_password_back:
                finish();
                break;

            case R.id.activity_login_pd_eye:
                if (isHideFirst) {
                    activityLoginPdEye.setImageResource(R.drawable.icon_login_pd_open);//显示明文
                    actLoginPd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;
                } else {
                    activityLoginPdEye.setImageResource(R.drawable.icon_login_pd_close);//显示暗文
                    actLoginPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                int length = actLoginPd.getText().toString().length();
                //让光标定位在文本的末尾
                actLoginPd.setSelection(length);
                break;

            case R.id.act_reset_password_comlete:
                verifyAuthCode();

                break;

            case R.id.act_reset_send_authcode:
                String phone = etLoginPhone.getText().toString();

                // Empty input or a number shorter than 11 characters stops here with a prompt,
                // before any request.
                if (TextUtils.isEmpty(phone)||phone.length()<11) {
                    ToastUtils.toast(this, "请输入手机号");
                    return;
                }
                if(!TextUtils.isEmpty(phone)&&phone.length()<11){
                    ToastUtils.toast(this, "请输入完整手机号");
                    return;
                }

                actResetEtAuthCode.requestFocus();
                // The button is disabled and greyed before the request is sent, and stays that way
                // for the whole countdown whatever the request's outcome.
                actRegistSendAuthcode.setClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    actRegistSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_auth_code_gray));
                }
                actRegistSendAuthcode.setTextColor(getResources().getColor(R.color.colorWhite));
                // Example: the button first reads "60s"; one second later handleMessage shows
                // "59s".
                actRegistSendAuthcode.setText(COUNTDOWNTIME + "s");
                // A what=1 message starts the countdown loop in handler.
                handler.sendEmptyMessageDelayed(1, 1000);
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在发送");
                    loadingPopup.showPopupWindow();
                }
                wxBindPhonePresenter.requestAuthCode(phone);

                break;

        }

    }

    /**
     * Seconds left on the send button; handler decrements it and resets it to 60 at zero, so the
     * next send starts a full countdown.
     */
    private int COUNTDOWNTIME = 60;


    /**
     * Built when the activity is created, so its messages run on the main thread and may update
     * views. Each what=1 message takes one second off, shows the new value and posts the next tick
     * a second later. When the count reaches 0, the button is enabled again and reads "重新发送".
     */
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                COUNTDOWNTIME--;
                actRegistSendAuthcode.setText(COUNTDOWNTIME + "s");
                if (COUNTDOWNTIME > 0) {
                    Message msg1 = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg1, 1000);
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

    /**
     * Checks the phone, password, code and email in that order and stops at the first failure with
     * a toast. Only when all of them pass does it show the popup and ask the presenter to verify
     * the phone and code. Password and email are not sent here; verifyAuthCodeSuccess reads them
     * again from the fields.
     */
    public void verifyAuthCode() {
        String phone = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)||phone.length()<11) {
            ToastUtils.toast(this, "请输入手机号");
            return;
        }
        if(!TextUtils.isEmpty(phone)&&phone.length()<11){
            ToastUtils.toast(this, "请输入完整手机号");
            return;
        }
        String password = actLoginPd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.toast(this, "请输入你的密码");
            return;
        }
        // StringUtils.isLetterDigit decides what passes; the toast states the 6–16
        // letters-and-digits rule to the user.
        if (!StringUtils.isLetterDigit(password)) {
            ToastUtils.toast(this, "密码应由6-16位数字和字母组成");
            return;
        }

        String authcode = actResetEtAuthCode.getText().toString();
        if (TextUtils.isEmpty(authcode)) {
            ToastUtils.toast(this, "请输入验证码");
            return;
        }
       String  email=actEmail.getText().toString();
        if (TextUtils.isEmpty( email)){
            ToastUtils.toast(this, "请输入邮箱");
            return;
        }
        if(!StringUtils.checkEmail(email)){
            ToastUtils.toast(this, "请输入正确邮箱");
            return;
        }
        if (loadingPopup != null) {
            loadingPopup.setContent("正在绑定");
            loadingPopup.showPopupWindow();
        }

        wxBindPhonePresenter.verifyAuthCode(phone, authcode);
    }

    @Override
    public void verifyAuthCodeSuccess() {
        String phone = etLoginPhone.getText().toString();
        String password = actLoginPd.getText().toString();
        String  email=actEmail.getText().toString();
        wxBindPhonePresenter.bind(dataBean.getId(),null,null,phone,0,password,email);
    }

    @Override
    public void verifyAuthCodeError() {
        if (loadingPopup != null)
            loadingPopup.dismiss();
        ToastUtils.toast(this, "验证码错误");
    }

    /**
     * A generic request failure only dismisses the popup, without a toast.
     */
    @Override
    public void requestError() {
        if (loadingPopup != null)
            loadingPopup.dismiss();
    }

    @Override
    public void requestAuthCodeSuccess(final String msg) {
        if (loadingPopup!=null)
            loadingPopup.dismiss();
        ToastUtils.toast(this, msg);
    }

    /**
     * Saves the WeChat user data, phone and email in preferences. It then registers the token as a
     * common header, so later OkGo requests carry it. Finally it opens MainActivity with the
     * "new_account" action and closes this screen.
     */
    @Override
    public void bindSuccess(String msg) {
        if (loadingPopup != null)
            loadingPopup.dismiss();
        String phone = etLoginPhone.getText().toString();
        String  email=actEmail.getText().toString();
        SharedPreferencesHelper.getInstance(this).saveUserDataByWxLogin(dataBean);
        SharedPreferencesHelper.getInstance(this).putString("phoneNo", phone);
        SharedPreferencesHelper.getInstance(this).putString("user_email", email);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", dataBean.getToken());
        OkGo.getInstance().addCommonHeaders(httpHeaders);
        ToastUtils.toast(this, msg);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("new_account");
        startActivity(intent);
        finish();

    }

    @Override
    public void bindFailed(String msg) {

        if (loadingPopup != null)
            loadingPopup.dismiss();
        ToastUtils.toast(this, msg);
    }
}
