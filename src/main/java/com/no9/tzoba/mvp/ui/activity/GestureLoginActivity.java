/*
 * Verifies the user by drawing the saved gesture pattern or, through the forget button, by logging
 * in with the account password. It then routes the user according to the launching Intent's
 * action. The pattern listener compares the drawn cells with the bytes cached under
 * "GesturePassword" and passes the outcome to updateStatus. updateStatus sets the message, its
 * colour and the pattern display mode, and calls loginGestureSuccess on a match. The password path
 * posts the stored phone number and the typed password. On a success code it saves the returned
 * token, adds it as a common OkGo header, clears the cache and turns gesture use off.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.ACache;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.ui.customview.CircleImageView;
import com.no9.tzoba.mvp.ui.customview.InputPopup;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.customview.LockPatternUtil;
import com.no9.tzoba.mvp.ui.customview.LockPatternView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureLoginActivity extends TzobaBaseActivity implements View.OnClickListener, InputPopup.LoginListener {

    //忘记手势密码按钮
    Button forgetGestureBtn;
    //消息显示
    TextView messageTv;
    //手势密码控件
    LockPatternView lockPatternView;

    private static final String TAG = "LoginGestureActivity";
    private CircleImageView circleImageView;

    //用来显示输入密码的popup
    private InputPopup inputPopup;

    //输入延时
    private static final long DELAYTIME = 600L;

    /**
     * Read once in onCreate. It decides the default prompt text and where both the gesture path
     * and the password path lead on success.
     */
    public String action;
    private ACache aCache;

    //已保存的手势密码
    private byte[] gesturePassword;
    //登录时显示的加载框
    private LoadingPopup loadingPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_login);
        // The layout is set directly in onCreate, so the back button is found and wired here by
        // hand.
        findViewById(R.id.act_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lockPatternView = findViewById(R.id.lockPatternView);
        messageTv = findViewById(R.id.messageTv);
        forgetGestureBtn = findViewById(R.id.forgetGestureBtn);
        circleImageView = findViewById(R.id.act_gesture_circle_avatar);

        forgetGestureBtn.setOnClickListener(this);

        SharedPreferencesHelper.getInstance(this);
        String avatarUrl = SharedPreferencesHelper.get("user_avatar_url");
        // The avatar is loaded only when a URL is stored; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                    .load(avatarUrl)
                    .into(circleImageView);
        }

        action = getIntent().getAction();

        // init uses lockPatternView, so it must run after the findViewById calls above.
        init();
    }

    private void init() {
        aCache = ACache.get(this);
        gesturePassword = aCache.getAsBinary("GesturePassword");

        lockPatternView.setOnPatternListener(patternListener);
        // Starting in DEFAULT sets the first prompt, which differs when the action is
        // "reset_gesture".
        updateStatus(Status.DEFAULT);
    }

    /**
     * patternListener事件的回调
     */
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        /**
         * 开始画
         */
        @Override
        public void onPatternStart() {

            // Cancels the delayed clear posted after an error, so a new drawing is not wiped
            // partway through.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern is ignored and the display stays as it is.
            if (pattern != null) {
                if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);
                }
            }
        }

    };

    /**
     * 根据Status类更新状态
     *
     * @param status
     */
    private void updateStatus(Status status) {
        //重置手势密码时提示输入原手势密码
        if (status == Status.DEFAULT && "reset_gesture".equals(action)) {
            // Only the DEFAULT state uses this fixed prompt during a reset; ERROR and CORRECT
            // still use the enum's string resource.
            messageTv.setText("请输入原手势密码");
        } else {
            messageTv.setText(status.strId);
        }

        messageTv.setTextColor(getResources().getColor(status.colorId));

        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // A wrong pattern is shown in error mode and cleared after DELAYTIME (600 ms),
                // unless a new drawing starts first and cancels the clear.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                // The display is reset before leaving so the matched pattern is not left in view.
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                loginGestureSuccess();
                break;
        }
    }

    /**
     * 验证成功后的方法
     */
    private void loginGestureSuccess() {
        //根据进入方式决定验证成功后的去向
        if ("verify_gesture".equals(action)) {
            // For "verify_gesture" the caller receives RESULT_OK; GestureSettingActivity uses this
            // as its request 1000 result to turn gesture use off. Every branch ends with finish.
            setResult(RESULT_OK);
        } else if ("reset_gesture".equals(action)) {
            startActivity(new Intent(this, CreateGestureActivity.class));
        } else {
            startActivity(new Intent(this, MyWallerActivity.class));
        }
        finish();
    }

    /**
     * 手势密码的状态
     */
    private enum Status {
        //默认的状态
        DEFAULT(R.string.gesture_default, R.color.colorWhite),
        //密码输入错误
        ERROR(R.string.gesture_error, R.color.red_f4333c),
        //密码输入正确
        CORRECT(R.string.gesture_correct, R.color.colorWhite);


        /**
         * Holds resource ids rather than text, so updateStatus resolves them with setText(int) and
         * getResources(). Only ERROR uses a different colour.
         */
        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetGestureBtn:
                // The popup is built once and reused, and its login listener is registered only at
                // that point, so each submission reaches loginListener exactly once.
                if (inputPopup == null) {
                    inputPopup = new InputPopup(this);
                    inputPopup.setAutoShowInputMethod(inputPopup.getInputEdittext(), true);
                    inputPopup.setAdjustInputMethod(true);
                    inputPopup.setLoginListener(this);
                }
                inputPopup.showPopupWindow();
                break;

            default:
                break;
        }
    }

    @Override
    public void loginListener(String passwd) {
        // The loading popup is created lazily and reused across attempts.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
            loadingPopup.setContent("正在登录");
        }
        loadingPopup.showPopupWindow();

        SharedPreferencesHelper.getInstance(this);
        String phoneNo = SharedPreferencesHelper.get("phoneNo");

        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo", phoneNo);
        httpUtil.add("passwd", passwd);
        // The request runs asynchronously. Both callbacks dismiss the loading popup first, so it
        // never stays on screen after a response.
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectPasswdByPhone", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // Any other code keeps the user here: the password popup is shown again and
                    // the server's message is toasted.
                    if ("RBT_000000".equals(code)) {
                        //登陆成功，跳转相应页面，保存用户数据，保存token
                        String returnToken = jsonObject.getString("data");
                        // The token returned by the helper is added as a common header, so later
                        // OkGo requests carry it.
                        String token = SharedPreferencesHelper.getInstance(GestureLoginActivity.this).saveUserDataByReturnToken(returnToken);
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("token", token);
                        OkGo.getInstance().addCommonHeaders(headers);
                        //清除原有手势密码
                        ACache.get(GestureLoginActivity.this).clear();
                        //更新用户存储偏好为不使用手势密码
                        SharedPreferencesHelper.getInstance(GestureLoginActivity.this);
                        SharedPreferencesHelper.put("select_use_gesture", false);

                        //根据进入方式判断返回数据
                        if ("verify_gesture".equals(action)) {
                            setResult(RESULT_OK);
                        } else {
                            // Outside the verify flow, including during a reset, a successful
                            // password login always leads to gesture creation with the
                            // "first_inter_wallet" action.
                            Intent intent = new Intent(GestureLoginActivity.this, CreateGestureActivity.class);
                            intent.setAction("first_inter_wallet");
                            startActivity(intent);
                        }

                        finish();
                    } else {
                        if (inputPopup != null) {
                            inputPopup.showPopupWindow();
                        }
                        ToastUtils.toast(GestureLoginActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (inputPopup != null) {
                        inputPopup.showPopupWindow();
                    }
                    ToastUtils.toast(GestureLoginActivity.this, "登录失败");
                }
            }

            @Override
            public void onFailed(int code) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                if (inputPopup != null) {
                    inputPopup.showPopupWindow();
                }
                ToastUtils.toast(GestureLoginActivity.this, "请检查网络连接");
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout is set in onCreate instead, so this returns 0.
        return 0;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
