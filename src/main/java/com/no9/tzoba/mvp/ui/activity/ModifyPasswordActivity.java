/*
 * Lets a user set a new password after proving control of the phone number stored in shared
 * preferences. The send button requests an SMS code and starts a 60-second countdown on itself,
 * driven by Handler messages that repost one another each second. The complete button checks the
 * form locally, then chains two POST requests: the code is verified first, and only a matching
 * result calls resetPassword with the new password. COUNTDOWNTIME is shared by the handler ticks
 * and the code-request callbacks, and one loadingPopup is shared by all three requests and
 * dismissed by their callbacks.
 */
package com.no9.tzoba.mvp.ui.activity;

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
import com.no9.tzoba.mvp.presenter.RegistLoginPresenter;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:修改密码
 *
 * @父类:TzobaBaseActivity
 * @包名:com.no9.tzoba.mvp.ui.activity
 */
public class ModifyPasswordActivity extends TzobaBaseActivity {
    /**
     * Each bound field is assigned by the ModifyPasswordActivity_ViewBinding constructor and set
     * back to null by its unbind, so views are not usable before binding or after unbinding.
     */
    @BindView(R.id.act_setting_back)
    ImageView actSettingBack;//返回按钮
    @BindView(R.id.act_phone_num)
    TextView actPhoneNum;//当前手机号
    @BindView(R.id.act_modify_password_et_auth_code)
    EditText actModifyPasswordEtAuthCode;//验证码
    @BindView(R.id.act_modify_password_send_authcode)
    Button actModifyPasswordSendAuthcode;//发送验证码
    @BindView(R.id.act_modify_password)
    EditText actModifyPassword;//密码
    @BindView(R.id.activity_modify_password_pd_again_eye)
    ImageView activityModifyPasswordPdAgainEye;//确认密码眼睛按钮
    @BindView(R.id.activity_modify_password_pd_eye)
    ImageView activityModifyPasswordPdEye;//眼睛按钮
    /**
     * The confirmation entry, compared to actModifyPassword before anything is sent.
     */
    @BindView(R.id.act_modify_password_again)
    EditText actModifyPasswordAgain;

    /**
     * Created in initData, shown before each request and dismissed by the request callbacks, so
     * onClick relies on initData having run first.
     */
    private LoadingPopup loadingPopup;//加载提示
    private RegistLoginPresenter registPresenter;

    /**
     * Read from the "phoneNo" preference in initData and sent with all three requests.
     */
    private String phoneNo;//手机号码
    /**
     * Read from the "id" preference and sent only by resetPassword.
     */
    private String userId;//用户ID
    /**
     * Seconds left on the send button; setting it to 1 from a failed send makes the next tick take
     * it to 0 and end the countdown.
     */
    private int COUNTDOWNTIME=60;  //60秒倒计时
    //使用handler在短信发出去后显示提示界面，每隔1s进行倒计时的显示
    Handler handler = new Handler(){

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; onClick posts the first such message and each tick posts
            // the next.
            if(msg.what == 1){
                // Trace: the click shows "60s", the tick after one second shows "59s", and the
                // sixtieth tick shows "0s" and then takes the else branch, so the button stays
                // locked for about sixty seconds.
                COUNTDOWNTIME --;
                actModifyPasswordSendAuthcode.setText(COUNTDOWNTIME + "s");
                if(COUNTDOWNTIME > 0){
                    //handler自带方法实现定时器
                    Message message = handler.obtainMessage(1);
                    // Reposts only while time remains, so the chain stops by itself at zero.
                    handler.sendMessageDelayed(message, 1000);
                }else{
                    // Undoes the locked look that onClick set when the code was sent.
                    actModifyPasswordSendAuthcode.setClickable(true);
                    actModifyPasswordSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_authcode_bg));
                    actModifyPasswordSendAuthcode.setTextColor(getResources().getColor(R.color.sendAuthcode));
                    actModifyPasswordSendAuthcode.setText("重新发送");
                    // Reset so the next send starts again from sixty.
                    COUNTDOWNTIME = 60;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 初始化View的布局文件
     *
     * @return 布局xml的id
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout that the binding class searches for the ids used below.
        return R.layout.act_modify_password;
    }

    /**
     * 初始化数据
     * 可以在此方法中对View进行setText或者getText操作
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getInstance(this) is called before each static get in this method.
        SharedPreferencesHelper.getInstance(this);
        phoneNo = SharedPreferencesHelper.get("phoneNo");
        actPhoneNum.setText("您的手机号码：" + phoneNo);
        SharedPreferencesHelper.getInstance(this);
        userId = SharedPreferencesHelper.get("id");

        loadingPopup=new LoadingPopup(this);
    }

    /**
     * Empty: this screen takes nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * The ids listed here must match the five views that the binding class attaches listeners to.
     */
    @OnClick({R.id.activity_modify_password_pd_eye, R.id.act_modify_complete,
            R.id.act_setting_back, R.id.act_modify_password_send_authcode, R.id.activity_modify_password_pd_again_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_setting_back:
                finish();
                break;
            case R.id.act_modify_password_send_authcode:
                // The popup is dismissed in requestAuthCode's callbacks.
                loadingPopup.setContent("正在发送");
                loadingPopup.showPopupWindow();
                // The request is asynchronous, so the countdown below starts without waiting for
                // its result.
                requestAuthCode(phoneNo);

                // Made unclickable so no second code can be requested during the countdown;
                // handleMessage restores it at zero.
                actModifyPasswordSendAuthcode.setClickable(false);
                // View.setBackground needs API 16, so older devices keep the old background while
                // the countdown runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    actModifyPasswordSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_auth_code_gray));
                }
                actModifyPasswordSendAuthcode.setTextColor(getResources().getColor(R.color.colorWhite));
                actModifyPasswordSendAuthcode.setText(COUNTDOWNTIME + "s");
                // The first tick arrives after one second.
                handler.sendEmptyMessageDelayed(1, 1000);
                actModifyPasswordSendAuthcode.requestFocus();
                break;
            case R.id.activity_modify_password_pd_eye:
                // isHideFirst true means the field is masked now, so this click reveals it and
                // flips the flag and icon.
                if (isHideFirst) {
                    activityModifyPasswordPdEye.setImageResource(R.drawable.icon_login_pd_open);
                    actModifyPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;

                } else {
                    activityModifyPasswordPdEye.setImageResource(R.drawable.icon_login_pd_close);
                    actModifyPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                // Moves the cursor back to the end of the text after the transformation method is
                // swapped.
                int pwdLen = actModifyPassword.getText().toString().length();
                actModifyPassword.setSelection(pwdLen);
                break;
            case R.id.activity_modify_password_pd_again_eye:
                // Same toggle as the first eye button, driven by its own flag for the confirmation
                // field.
                if (isHideAgainFirst) {
                    activityModifyPasswordPdAgainEye.setImageResource(R.drawable.icon_login_pd_open);
                    actModifyPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideAgainFirst = false;

                } else {
                    activityModifyPasswordPdAgainEye.setImageResource(R.drawable.icon_login_pd_close);
                    actModifyPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideAgainFirst = true;
                }
                int pwdAgainLen = actModifyPasswordAgain.getText().toString().length();
                actModifyPasswordAgain.setSelection(pwdAgainLen);
                break;
            // Checks run in order (code present, password present, letters and digits with at
            // least six characters, confirmation equal) and the first failure toasts and returns
            // without any request.
            case R.id.act_modify_complete:
                String verificationCode = actModifyPasswordEtAuthCode.getText().toString();
                if (TextUtils.isEmpty(verificationCode)){
                    ToastUtils.toast(ModifyPasswordActivity.this, "请输入验证码");
                    return;
                }

                String password = actModifyPassword.getText().toString();
                if (TextUtils.isEmpty(password)){
                    ToastUtils.toast(ModifyPasswordActivity.this, "请输入密码");
                    return;
                }

                // A five-character password is rejected here whatever isLetterDigit returns.
                if (StringUtils.isLetterDigit(password) && password.length() >= 6) {
                    //使用 StringUtils 中的方法校验密码由数字和字母组成，且不少于6位
                } else {
                    ToastUtils.toast(ModifyPasswordActivity.this, "密码应由6-16位数字和字母组成");
                    return;
                }

                String password2 = actModifyPasswordAgain.getText().toString();
                // String.equals is exact, so the two entries must match in case and length.
                if (password.equals(password2)){

                }else {
                    ToastUtils.toast(ModifyPasswordActivity.this, "两次输入的密码不一致");
                    return;
                }

                //数据校验完成，调用网络访问修改密码操作
                if (loadingPopup!=null){
                    // From here the popup stays up until resetPassword's callbacks, or a failure
                    // in validate, dismiss it.
                    loadingPopup.setContent("正在修改");
                    loadingPopup.showPopupWindow();
                }
                // Only the code is passed; resetPassword reads the password from the field again
                // when it runs.
                validate(verificationCode);
                break;
            default:
                break;
        }
    }

    /**
     * 验证验证码 - 插口
     */
    public void validate(String authCode) {
        // Posts phone and code; a "RBT_000000" code moves on to resetPassword, while any other
        // code, parse error or network failure dismisses the popup and toasts.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo", phoneNo);//手机号码
        httpUtil.add("code", authCode);//验证码
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/validateCode", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // The popup is left showing here because resetPassword's callbacks dismiss it.
                    if ("RBT_000000".equals(code)) {
                        resetPassword();//调用重置密码
                    } else {
                        //关闭等待输入对话框
                        if (loadingPopup!=null){
                            loadingPopup.dismiss();
                        }
                        // If "message" is absent, getString throws and the catch below shows the
                        // parse-error toast.
                        String msg = jsonObject.getString("message");
                        ToastUtils.toast(ModifyPasswordActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadingPopup!=null){
                        loadingPopup.dismiss();
                    }
                    ToastUtils.toast(ModifyPasswordActivity.this, "数据解析异常");
                }
            }

            @Override
            public void onFailed(int rc) {
                //关闭等待输入对话框
                if (loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                ToastUtils.toast(ModifyPasswordActivity.this, "请检查网络连接");
            }
        });
    }

    /**
     * 重置密码 - 插口
     */
    public void resetPassword() {
        // Sends whatever the field holds when verification returns, not a copy taken at submit
        // time.
        String password = actModifyPassword.getText().toString();
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", userId);//用户id
        httpUtil.add("phoneNo", phoneNo);//手机号码
        httpUtil.add("passwd", password);//密码
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/updateUserByPhoneNo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                //关闭等待输入对话框
                if (loadingPopup!=null){
                    // Dismissed before parsing so the popup closes on every outcome, including a
                    // parse error.
                    loadingPopup.dismiss();
                }
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // "message" is read before the code is checked, so a response lacking it goes
                    // to the catch even when the code is "RBT_000000".
                    String msg = jsonObject.getString("message");
                    if ("RBT_000000".equals(code)) {
                        ToastUtils.toast(ModifyPasswordActivity.this, "修改密码成功");
                        // On success the screen closes and onDestroy stops any running countdown.
                        finish();
                    }else {
                        ToastUtils.toast(ModifyPasswordActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.toast(ModifyPasswordActivity.this, "数据解析异常");
                }
            }

            @Override
            public void onFailed(int rc) {
                //关闭等待输入对话框
                if (loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                ToastUtils.toast(ModifyPasswordActivity.this, "请检查网络连接");
            }
        });
    }

    /**
     * 获取验证码 - 访问接口
     *
     * @param phone 请求人手机号码
     */
    public void requestAuthCode(String phone) {
        // Only the phone number is posted; the popup is dismissed first in both callbacks.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo", phone);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/get", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                //关闭等待输入对话框
                if (loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String msg = jsonObject.getString("message");
                    String code = jsonObject.getString("code");
                    // Any other code sets COUNTDOWNTIME to 1 so the next tick ends the countdown
                    // and unlocks the button at once.
                    if ("RBT_000000".equals(code)) {
                        ToastUtils.toast(ModifyPasswordActivity.this, "验证码发送成功");
                    } else {
                        //验证码发送失败时，立刻停止倒计时。
                        COUNTDOWNTIME = 1;
                        ToastUtils.toast(ModifyPasswordActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A parse error is only logged: no toast is shown and the countdown keeps
                    // running.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int rc) {
                //关闭等待输入对话框
                if (loadingPopup!=null){
                    loadingPopup.dismiss();
                }
                //验证码发送失败时，立刻停止倒计时。
                COUNTDOWNTIME = 1;
                // As with a non-success code, the countdown ends on the next tick.
                ToastUtils.toast(ModifyPasswordActivity.this, "请检查网络连接");
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Removing pending messages stops a queued tick from touching the send button after the
        // activity is gone.
        super.onDestroy();
        //销毁所有的回调以及消息
        handler.removeCallbacksAndMessages(null);
        //置空Handler，等待jvm垃圾回收
        handler = null;
    }

    /**
     * true means the next eye click reveals the text; each click inverts it.
     */
    private boolean isHideFirst = true;
    private boolean isHideAgainFirst=true;
}
