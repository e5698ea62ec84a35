/*
 * Lets a logged-in user replace the stored phone number. Tapping the send button requests a
 * verification code for the current number and starts a 60-second countdown on that button. The
 * complete action checks the entered code and new number locally, then runs three chained POST
 * requests: validate, then phoneIsRegister, then updateUserPhone, each started only from the
 * previous one's success callback. One loading popup is shown before the chain and dismissed by
 * whichever step ends it. On final success the new number goes back to the caller and the screen
 * closes.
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
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.presenter.RegistLoginPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneActivity extends TzobaBaseActivity {

    @BindView(R.id.act_modify_phone_num)
    TextView actModifyPhoneNum;
    @BindView(R.id.act_modify_phone_et_auth_code)
    EditText actModifyPhoneEtAuthCode;
    @BindView(R.id.act_modify_phone_send_authcode)
    Button actModifyPhoneSendAuthcode;
    @BindView(R.id.et_modify_phone_phone)
    EditText etModifyPhonePhone;
    @BindView(R.id.act_modify_complete)
    TextView actModifyComplete;
    /**
     * Current number, read from shared preferences in initData; the code is requested and
     * validated against this number, not against the new number typed by the user.
     */
    private String phoneNO;
    private RegistLoginPresenter registPresenter;
    /**
     * Stored preference value under "id", sent as the id parameter of the final update request.
     */
    private String userId;
    /**
     * Seconds left on the send button. The handler decrements it once per second and resets it to
     * 60 at zero. requestAuthCode sets it to 1 on failure, so the next tick goes 1 to 0, shows
     * "0s" and ends the countdown at once.
     */
    private int COUNTDOWNTIME = 60;
    private LoadingPopup loadingPopup;
    /**
     * Runs the countdown on the looper of the thread that constructs the activity; only message 1
     * is acted on.
     */
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Each tick decrements before showing the value, so the button reads 60s at the
                // click and 59s one second later.
                COUNTDOWNTIME--;
                actModifyPhoneSendAuthcode.setText(COUNTDOWNTIME + "s");
                if (COUNTDOWNTIME > 0) {
                    // Re-posts itself only while time remains, which keeps one tick per second
                    // until the count reaches zero.
                    Message handlerMsg = handler.obtainMessage(1);
                    handler.sendMessageDelayed(handlerMsg, 1000);
                } else {
                    // At zero the button becomes clickable again with its normal background,
                    // colour and resend label, and the count returns to 60 for the next send.
                    actModifyPhoneSendAuthcode.setClickable(true);
                    actModifyPhoneSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_authcode_bg));
                    actModifyPhoneSendAuthcode.setTextColor(getResources().getColor(R.color.sendAuthcode));
                    actModifyPhoneSendAuthcode.setText("重新发送");
                    COUNTDOWNTIME = 60;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout for this screen; every id used by the view binding must exist in it, because each
        // is looked up as a required view.
        return R.layout.act_modify_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both values are read once here, so the label and requests use what was stored when the
        // screen opened.
        SharedPreferencesHelper.getInstance(this);
        phoneNO = SharedPreferencesHelper.get("phoneNo");
        SharedPreferencesHelper.getInstance(this);
        userId = SharedPreferencesHelper.get("id");
        actModifyPhoneNum.setText("您的手机号码：" + phoneNO);
        // A single popup serves both the sending and the modifying progress messages.
        loadingPopup = new LoadingPopup(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Handles the send button, the complete action and the back view; the view binding routes all
     * three clicks here.
     */
    @OnClick({R.id.act_modify_complete, R.id.act_modify_phone_send_authcode, R.id.act_setting_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_modify_phone_send_authcode:
                loadingPopup.setContent("正在发送");
                loadingPopup.showPopupWindow();
                // The request is asynchronous, so the button is disabled and the countdown started
                // without waiting for the response; requestAuthCode shortens the count if sending
                // fails.
                requestAuthCode(phoneNO);
                actModifyPhoneSendAuthcode.setClickable(false);
                // setBackground needs API 16, so older devices keep the old background but still
                // get the white text and countdown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    actModifyPhoneSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_auth_code_gray));
                }
                actModifyPhoneSendAuthcode.setTextColor(getResources().getColor(R.color.colorWhite));
                actModifyPhoneSendAuthcode.setText(COUNTDOWNTIME + "s");
                // Schedules the first tick one second from now; the handler keeps the chain going
                // from there.
                handler.sendEmptyMessageDelayed(1, 1000);
                actModifyPhoneSendAuthcode.requestFocus();
                break;
            case R.id.act_modify_complete:
                // The checks run in order: code present, new number present, new number at least
                // 11 characters. The first failure shows a toast and stops. A 10-digit number
                // fails the third check; longer input passes, since only the minimum length is
                // tested.
                String code = actModifyPhoneEtAuthCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toast(ModifyPhoneActivity.this
                            , "请输入验证码");
                    return;
                }
                String newPhone = etModifyPhonePhone.getText().toString();
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.toast(ModifyPhoneActivity.this
                            , "请输入新手机号");
                    return;
                }
                if (newPhone.length() < 11) {
                    ToastUtils.toast(ModifyPhoneActivity.this
                            , "请输入正确的手机号");
                    return;
                }
                // The popup is shown once here and stays up through every request in the chain.
                if (loadingPopup != null) {
                    loadingPopup.setContent("正在修改");
                    loadingPopup.showPopupWindow();
                }
                // Starts the chain; the later steps read the new number from the text field again
                // when they run, instead of taking it as an argument.
                validate(code);
                break;
            case R.id.act_setting_back:
                finish();
                break;
        }
    }

    /**
     * First step: posts the current number with the entered code. Response code RBT_000000 moves
     * on to phoneIsRegister. Any other code dismisses the popup and shows the server's message; a
     * transport failure shows a network toast.
     */
    public void validate(String code) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo", phoneNO);
        httpUtil.add("code", code);
        String url = "https://203.0.113.1:9090/personUser/validateCode";
        httpUtil.setOnPostHttpDataAsyncListnener(url,
                new HttpUtil.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if ("RBT_000000".equals(obj.getString("code"))) {
                                phoneIsRegister();
                            } else {
                                if (loadingPopup != null) {
                                    loadingPopup.dismiss();
                                }
                                ToastUtils.toast(ModifyPhoneActivity.this
                                        , obj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int error) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        ToastUtils.toast(ModifyPhoneActivity.this
                                , "请检查网络连接");
                    }
                }
        );
    }

    /**
     * Second step: posts the new number. Code RBT_002002 ends the chain with the server's message;
     * any other code continues to updateUserPhone while the popup stays visible.
     */
    public void phoneIsRegister() {
        String newPhoneNo = etModifyPhonePhone.getText().toString();
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo", newPhoneNo);
        String url = "https://203.0.113.1:9090/personUser/selectPhoneIsExist";
        httpUtil.setOnPostHttpDataAsyncListnener(url,
                new HttpUtil.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if ("RBT_002002".equals(obj.getString("code"))) {
                                if (loadingPopup != null) {
                                    loadingPopup.dismiss();
                                }
                                ToastUtils.toast(ModifyPhoneActivity.this, obj.getString("message"));
                            } else {//手机号未被注册
                                updateUserPhone();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int error) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        ToastUtils.toast(ModifyPhoneActivity.this, "请检查网络连接");
                    }
                }
        );
    }

    /**
     * Final step: posts the stored user id with the new number. The popup is dismissed before
     * parsing, so every response closes it. On RBT_000000 the result is returned and the activity
     * finishes; otherwise the server's message is shown.
     */
    public void updateUserPhone() {
        // Declared final because the anonymous listener reads it when the response arrives.
        final String newPhoneNo = etModifyPhonePhone.getText().toString();
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", userId);
        httpUtil.add("phoneNo", newPhoneNo);
        String url = "https://203.0.113.1:9090/personUser/updatePersonUserById";
        httpUtil.setOnPostHttpDataAsyncListnener(url,
                new HttpUtil.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            String message = obj.getString("message");
                            if ("RBT_000000".equals(code)) {
                                ToastUtils.toast(ModifyPhoneActivity.this, "修改手机号成功");
                                Intent intent = new Intent();
                                // The caller receives the new number under the phoneNo extra, the
                                // same key used for the stored preference.
                                intent.putExtra("phoneNo", newPhoneNo);
                                ModifyPhoneActivity.this.setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.toast(ModifyPhoneActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int error) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        ToastUtils.toast(ModifyPhoneActivity.this, "请检查网络设置");
                    }
                }
        );
    }

    /**
     * Requests a code for the given number. On an error code or a transport failure, COUNTDOWNTIME
     * is set to 1, so the next handler tick re-enables the button instead of waiting out the full
     * minute.
     */
    public void requestAuthCode(String phone) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo", phone);
        String url = "https://203.0.113.1:9090/personUser/get";
        httpUtil.setOnPostHttpDataAsyncListnener(url,
                new HttpUtil.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        try {
                            JSONObject obj = new JSONObject(result);
                            if ("RBT_000000".equals(obj.getString("code"))) {
                                ToastUtils.toast(ModifyPhoneActivity.this, "验证码发送成功");
                            } else {
                                String message = obj.getString("message");
                                ToastUtils.toast(ModifyPhoneActivity.this
                                        , message);
                                COUNTDOWNTIME = 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int error) {
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        COUNTDOWNTIME = 1;
                        ToastUtils.toast(ModifyPhoneActivity.this, "请检查网络设置");
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so that no tick updates views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
