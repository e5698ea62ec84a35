/*
 * Lets the user whose id is stored on the device replace their email address through a chain of
 * asynchronous POST requests. The current address and user id are read from shared preferences in
 * initData. The send button asks the server to mail a code to that current address and starts a
 * 60-second countdown driven by the Handler. The complete button first checks the typed code and
 * new address locally. Then verifyEmailCode, emailIsExist and updateUserEmail run in sequence,
 * each started only from the previous one's success callback, while the shared loadingPopup stays
 * shown until the step that ends the chain dismisses it.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.StringUtils;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyEmailActivity extends TzobaBaseActivity {



    @BindView(R.id.act_modify_email)
    TextView actModifyEmail;
    @BindView(R.id.act_modify_email_send_authcode)
    Button actModifyEmailSendAuthcode;
    @BindView(R.id.et_modify_email)
    EditText etModifyEmail;
    @BindView(R.id.act_modify_complete)
    TextView actModifyComplete;
    @BindView(R.id.act_modify_email_et_auth_code)
    EditText actModifyEmailEtAuthCode;

    /**
     * Seconds left on the resend countdown. The Handler counts it down from 60 and resets it to 60
     * when it reaches zero; setting it to 1 makes the next tick finish the countdown at once.
     */
    private int COUNTDOWNTIME = 60;

    /**
     * Current address from preferences, used by sendEmailCode and verifyEmailCode; the new address
     * is read from etModifyEmail instead.
     */
    private String email;
    private String userId;

    /**
     * Shared progress popup, created in initData and used by both request paths; each path
     * dismisses it where it ends.
     */
    private LoadingPopup loadingPopup;



    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_modify_email;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both values are read from shared preferences by key: email is shown as the current
        // address and userId goes with the update request.
        email = SharedPreferencesHelper.getInstance(this).get("user_email");
        userId = SharedPreferencesHelper.getInstance(this).get("id");
        actModifyEmail.setText("您的邮箱："+email);
        loadingPopup = new LoadingPopup(this);
    }

    @OnClick({R.id.act_setting_back,R.id.act_modify_email_send_authcode,R.id.act_modify_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_setting_back:
                finish();
                break;
            // The button is disabled and the countdown starts at once, before sendEmailCode's
            // response arrives; a failed send shortens the countdown rather than cancelling it.
            case R.id.act_modify_email_send_authcode:
                loadingPopup.setContent("正在发送");
                loadingPopup.showPopupWindow();
                sendEmailCode();
                actModifyEmailSendAuthcode.setClickable(false);
                // setBackground needs API 16, so older devices keep the original background while
                // the text and its colour still change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    actModifyEmailSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_auth_code_gray));
                }
                actModifyEmailSendAuthcode.setTextColor(getResources().getColor(R.color.colorWhite));
                actModifyEmailSendAuthcode.setText(COUNTDOWNTIME + "s");
                // The first tick is posted after one second with what=1, the only message the
                // Handler reacts to; the button shows 60s now and 59s once this message runs.
                handler.sendEmptyMessageDelayed(1, 1000);
                actModifyEmailSendAuthcode.requestFocus();
                break;
            case R.id.act_modify_complete:
                // Checks run in order: code present, new address present, address format; the
                // first failure shows a toast and returns before any request or popup.
                String authCode =  actModifyEmailEtAuthCode.getText().toString();
                if(TextUtils.isEmpty(authCode)){
                    ToastUtils.toast(this,"请输入邮箱验证码");
                    return;
                }
                // This local shadows the email field. Only the field, the current address, reaches
                // verifyEmailCode, and emailIsExist re-reads the new address from the input.
                String email = etModifyEmail.getText().toString();
                if(android.text.TextUtils.isEmpty(email)){
                    ToastUtils.toast(this,"请输入新邮箱");
                    return;
                }
                if(!StringUtils.checkEmail(email)){
                    ToastUtils.toast(this,"请输入正确邮箱");
                    return;
                }
                loadingPopup.setContent("正在修改");
                if(loadingPopup!=null){
                    loadingPopup.showPopupWindow();
                }
                verifyEmailCode(authCode);
                break;
            default:
                break;
        }
    }

    /**
     * First step of the change chain: asks the server to validate the code against the current
     * stored address. On the matching response code it moves on to emailIsExist with the popup
     * still shown; any other code, a parse error or a network failure dismisses the popup and
     * shows a toast.
     */
    public void verifyEmailCode(String emailcode){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("email",email);
        httpUtil.add("emailCode",emailcode);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/validateEmailCode", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("RBT_000000".equals(code)){
                        emailIsExist();
                    }else {
                        if(loadingPopup!=null){
                            loadingPopup.dismiss();
                        }
                        ToastUtils.toast(ModifyEmailActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(loadingPopup!=null){
                        loadingPopup.dismiss();
                    }
                    ToastUtils.toast(ModifyEmailActivity.this,"数据解析异常");
                }
            }

            @Override
            public void onFailed(int code) {
                if(loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                ToastUtils.toast(ModifyEmailActivity.this,"请检查网络连接");
            }
        });
    }

    /**
     * Requests a code for the current stored address, and the popup is dismissed on every
     * response. A non-matching code or a network failure sets COUNTDOWNTIME to 1, so the next
     * Handler tick, at most a second later, drops it to 0 and re-enables the button. A parse error
     * only prints the stack trace and lets the countdown run on.
     */
    public void sendEmailCode(){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("email",email);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/emailSend", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                if(loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("RBT_000000".equals(code)){
                        ToastUtils.toast(ModifyEmailActivity.this,"发送验证码成功");
                    }else {
                        COUNTDOWNTIME = 1;
                        ToastUtils.toast(ModifyEmailActivity.this,"发送邮箱验证码失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code) {
                if(loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                COUNTDOWNTIME = 1;
                ToastUtils.toast(ModifyEmailActivity.this,"发送邮箱验证码失败");
            }
        });
    }

    /**
     * Second step: checks the new address typed in etModifyEmail. Only the one response code
     * compared below stops the chain, showing the server's message; any other code goes on to
     * updateUserEmail with the same address.
     */
    public void emailIsExist(){
        String email = etModifyEmail.getText().toString();
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("email",email);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/selectEmailIsExist", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("RBT_002048".equals(code)){
                        if(loadingPopup!=null){
                            loadingPopup.dismiss();
                        }
                        ToastUtils.toast(ModifyEmailActivity.this,jsonObject.getString("message"));
                    }else {
                        updateUserEmail(email);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(loadingPopup!=null){
                        loadingPopup.dismiss();
                    }
                    ToastUtils.toast(ModifyEmailActivity.this,"数据解析异常");
                }
            }

            @Override
            public void onFailed(int code) {
                if(loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                ToastUtils.toast(ModifyEmailActivity.this,"请检查网络连接");
            }
        });
    }

    /**
     * Last step: posts userId with the new address. On the matching code it hands the address back
     * to the caller as the user_email extra with RESULT_OK and closes; otherwise the server
     * message is shown and the screen stays open. The popup is dismissed before parsing, so a
     * parse error leaves neither popup nor toast.
     */
    public void updateUserEmail(final String email){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.add("email",email);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/updatePersonUserById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                if(loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("RBT_000000".equals(code)){
                        ToastUtils.toast(ModifyEmailActivity.this,"更改邮箱成功");
                        Intent intent = new Intent();
                        intent.putExtra("user_email",email);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }else {
                        ToastUtils.toast(ModifyEmailActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code) {
                if(loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                ToastUtils.toast(ModifyEmailActivity.this,"请检查网络连接");
            }
        });
    }

    /**
     * Created with the activity on the main thread, so its messages run there and can touch views.
     * Each what=1 message decrements COUNTDOWNTIME, shows it, and posts the next one a second
     * later while the count is above zero. At zero it re-enables and restyles the button, labels
     * it for resending and resets the count to 60: going from 60 to 0 takes 60 ticks.
     */
    Handler handler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                COUNTDOWNTIME--;
                actModifyEmailSendAuthcode.setText(COUNTDOWNTIME + "s");
                if (COUNTDOWNTIME > 0) {
                    android.os.Message msgs = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msgs, 1000);
                } else {    //倒计时结束
                    actModifyEmailSendAuthcode.setClickable(true);
                    actModifyEmailSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_authcode_bg));
                    actModifyEmailSendAuthcode.setTextColor(getResources().getColor(R.color.sendAuthcode));
                    actModifyEmailSendAuthcode.setText("重新发送");
                    COUNTDOWNTIME = 60;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the Handler does not update views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
