/*
 * Logs a user in with a phone number and an SMS code, or starts WeChat login, then routes the
 * result to the main screen. Clicks go through onClick, and requests are made by a
 * RegistLoginPresenter that reports back through the RegistLoginContract.View callbacks below;
 * most of those callbacks close the shared loading popup. Sending a code first asks the presenter
 * whether the phone is registered: userAlreadyExist then requests the code, and userNotExist cuts
 * the countdown short. A Handler-driven 60-second countdown on the send button runs alongside.
 * saveUserData and wxLogin put the returned token into OkGo's common headers so later requests
 * carry it.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.app.utils.WxApi;
import com.no9.tzoba.mvp.contract.RegistLoginContract;
import com.no9.tzoba.mvp.model.entity.WeChatLoginEntry;
import com.no9.tzoba.mvp.presenter.RegistLoginPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.event.WxLoginEvent;

import org.greenrobot.eventbus.Subscribe;

public class AuthCodeLoginActivity extends TzobaBaseActivity implements RegistLoginContract.View{
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.act_login_pd)
    EditText actLoginPd;
    @BindView(R.id.act_send_auth_code)
    Button actRegistSendAuthcode;
    /**
     * Seconds left on the send button. The click handler, the Handler ticks and userNotExist all
     * share it, and it is reset to 60 when a countdown finishes.
     */
    private int COUNTDOWNTIME=60;
    /**
     * Created by a field initializer on the activity's thread, so its messages run on the UI
     * thread and may touch views. Message what 1 is one tick. Starting at 60, the first tick shows
     * "59s" and schedules the next one; the tick that reaches 0 restores the button's clickable
     * state, style and label and resets the counter.
     */
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                COUNTDOWNTIME--;
                actRegistSendAuthcode.setText(COUNTDOWNTIME + "s");
                if (COUNTDOWNTIME > 0) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    actRegistSendAuthcode.setClickable(true);
                    actRegistSendAuthcode.setBackground(getResources().getDrawable( R.drawable.shape_send_authcode_bg));
                    actRegistSendAuthcode.setTextColor(getResources().getColor(R.color.sendAuthcode));
                    actRegistSendAuthcode.setText("重新发送");
                    COUNTDOWNTIME = 60;
                }
            }
            super.handleMessage(msg);
        }
    };
    private RegistLoginPresenter registLoginPresenter;
    private LoadingPopup loadingPopup;

    @OnClick({R.id.activity_login_btn_login, R.id.act_login_wx, R.id.act_send_auth_code, R.id.act_reset_password_back, R.id.act_login_tv_forget_pd, R.id.act_login_tv_authcode_login, R.id.act_authcode_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_reset_password_back:
                finish();
                break;
            case R.id.act_authcode_regist:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.act_login_tv_forget_pd:
                startActivity(new Intent(this,ResetPasswordActivity.class));
                break;
            case R.id.act_login_tv_authcode_login:
                finish();
                break;
            case R.id.act_login_wx:
                // Starts WeChat login through WxApi and closes this screen at once.
                WxApi.wxLogin(this);
                finish();
                break;
            case R.id.act_send_auth_code: {
                final String strPhone = etLoginPhone.getText().toString();
                // The phone must be at least 11 characters. Empty or shorter input stops here with
                // a toast.
                if(TextUtils.isEmpty(strPhone)||strPhone.length()<11){
                    ToastUtils.toast(this,"请输入手机号");
                    return;
                }
                if(!TextUtils.isEmpty(strPhone)&&strPhone.length()<11){
                    ToastUtils.toast(this,"请输入完整手机号");
                    return;
                }
                // Moves input focus to the code field so the user can type the code that is being
                // sent.
                actLoginPd.requestFocus();
                if(loadingPopup!=null){
                    loadingPopup.setContent("正在发送");
                    loadingPopup.showPopupWindow();
                }

                // This call only checks registration. The code itself is requested from
                // userAlreadyExist once the number is known to exist.
                registLoginPresenter.isUserByPhone(strPhone);
                // The button is disabled and greyed, and the countdown starts right away whatever
                // the server answers; only userNotExist shortens it.
                actRegistSendAuthcode.setClickable(false);
                // setBackground needs API 16, so older devices keep the old background and only
                // the text colour and label change.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    actRegistSendAuthcode.setBackground(getResources().getDrawable( R.drawable.shape_send_auth_code_gray));
                }
                actRegistSendAuthcode.setTextColor(getResources().getColor(R.color.colorWhite));
                actRegistSendAuthcode.setText(COUNTDOWNTIME+"s");
                // The first tick comes after one second; each later tick is scheduled by the
                // handler itself.
                handler.sendEmptyMessageDelayed(1,1000);
                break;
            }
            case R.id.activity_login_btn_login:
                authCodeLogin();
                break;
        }
    }
    /**
     * Applies the same phone rule as the send button, then requires a non-empty code before the
     * presenter logs in. The result is handled by the login callbacks below.
     */
    private void authCodeLogin() {
        String strPhone = etLoginPhone.getText().toString();
        if(TextUtils.isEmpty(strPhone)||strPhone.length()<11){
            ToastUtils.toast(this,"请输入手机号");
            return;
        }
        if(!TextUtils.isEmpty(strPhone)&&strPhone.length()<11){
            ToastUtils.toast(this,"请输入完整手机号");
            return;
        }
        String authCode = actLoginPd.getText().toString();
        if(TextUtils.isEmpty(authCode)){
            ToastUtils.toast(this,"请输入验证码");
            return;
        }
        if(loadingPopup!=null){
            loadingPopup.setContent("正在登录");
            loadingPopup.showPopupWindow();
        }
        registLoginPresenter.loginByAuthCode(strPhone,authCode);
    }
    /**
     * EventBus subscriber. It receives WeChat user info from a WxLoginEvent and passes it to the
     * presenter for a server login.
     */
    @Subscribe
    public void getWXUserInfo(WxLoginEvent wxLoginEvent){

        if(loadingPopup!=null){
            loadingPopup.setContent("正在登录");
            loadingPopup.showPopupWindow();
        }
        registLoginPresenter.wxLogin(wxLoginEvent.getWxUserInfo());
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter and popup are created here, so clicks and callbacks depend on initData
        // having run.
        registLoginPresenter = new RegistLoginPresenter(this);
        loadingPopup = new LoadingPopup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none fire after the views are gone.
        handler.removeCallbacksAndMessages(null);
        handler=null;
    }

    @Override
    public void loginSuccess(String result) {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this,"登录成功");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginByAuthCodeSuccess(String result) {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
        ToastUtils.toast(this,"登录成功");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void selectBusinessStatus(boolean isResponse) {

    }

    @Override
    public void loginByAuthCodeError(String result) {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
        // Shows the server's error text exactly as returned.
        ToastUtils.toast(this,result);
    }

    @Override
    public void loginError(String result) {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
    }

    @Override
    public void wxLogin(WeChatLoginEntry.DataBean dataBean) {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
        // The token from the WeChat login is added to OkGo's common headers, so every later OkGo
        // request sends it.
        HttpHeaders httpHeaders =new HttpHeaders();
        httpHeaders.put("token",dataBean.getToken());
        OkGo.getInstance().addCommonHeaders(httpHeaders);

        // Status 0 opens WXBindActivity with the login data and keeps this screen open. Any other
        // status saves the user data and goes straight to MainActivity.
        if(dataBean.getWeChatWebStatus()==0){
            Intent intent =new Intent(this,WXBindActivity.class);
            intent.putExtra("user_info",dataBean);
            startActivity(intent);
        }else{
            SharedPreferencesHelper.getInstance(this).saveUserDataByWxLogin(dataBean);
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }

    }

    @Override
    public void registAccountSuccess(String id) {

    }

    @Override
    public void registAccountToResetPd() {

    }

    @Override
    public void userAlreadyExist() {
        // The phone is read from the field again here, so editing it after tapping send changes
        // which number gets the code.
        String username = etLoginPhone.getText().toString();
        registLoginPresenter.requestAuthCode(username);

    }

    @Override
    public void userNotExist() {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
        // ends the running countdown on its next tick
        COUNTDOWNTIME=1;
        ToastUtils.toast(this,"该手机未注册");
    }

    @Override
    public void registAccountError(String result) {

    }

    @Override
    public void saveUserData(String userInfo) {
        // Stores the user info and takes the token it returns, then adds that token to OkGo's
        // common headers.
        String token = SharedPreferencesHelper.getInstance(this).saveUserDataByReturnToken(userInfo);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token",token);
        OkGo.getInstance().addCommonHeaders(httpHeaders);
    }

    @Override
    public void requestError() {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
    }

    @Override
    public void requestAuthCodeSuccess(String resultCode ,String msg) {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
        // Shows the message text returned by the code request.
        ToastUtils.toast(this,msg);
    }

    @Override
    public void requestAuthCodeError() {
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
    }

    @Override
    public void verifyAuthCodeSuccess() {

    }

    @Override
    public void verifyAuthCodeError() {

    }

    @Override
    public void resetPasswordSuccess(String id) {

    }

    @Override
    public void resetPasswordFailed(String result) {

    }

    @Override
    public void loadViewStart() {

    }

    @Override
    public void loadViewStop() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout used for this screen.
        return R.layout.activity_authcode_login;
    }
}
