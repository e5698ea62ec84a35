/*
 * Shows and edits the account's phone, email and WeChat binding. initData fills the labels from
 * shared preferences, then queryUserPhoneEmail asks the server for fresh values. That reply, and
 * results from the phone and email edit screens, all pass through updatePhone, which writes
 * non-empty values to the labels and back to preferences. The WeChat button starts a WeChat login
 * only while wxBindStatus is 0. A WxLoginEvent arriving at getWXUserInfo then calls bind, whose
 * success sets the status to 1 in the field, preferences and button.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.app.utils.WxApi;
import com.no9.tzoba.mvp.ui.event.WxLoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindActivity extends TzobaBaseActivity{

    @BindView(R.id.act_setting_back)
    ImageView actSettingBack;
    @BindView(R.id.act_account_phone)
    TextView actAccountPhone;
    @BindView(R.id.act_account_phone_rel)
    RelativeLayout actAccountPhoneRel;
    @BindView(R.id.act_account_email)
    TextView actAccountEmail;
    @BindView(R.id.act_account_email_rel)
    RelativeLayout actAccountEmailRel;
    @BindView(R.id.act_account_password_rel)
    RelativeLayout actAccountPasswordRel;
    @BindView(R.id.act_account_bind_wx)
    TextView actAccountBindWx;
    @BindView(R.id.act_message_title)
    TextView actMessageTitle;

    /**
     * These fields are read once in initData. userId is sent with every request, and wxBindStatus
     * is 0 while unbound and 1 after a successful bind.
     */
    private String email;
    private String userId;
    private int wxBindStatus;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_account_bind;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Cached values show at once; the server query started below may replace them when its
        // reply arrives.
        actAccountPhone.setText(SharedPreferencesHelper.getInstance(this).get("phoneNo"));
        email = SharedPreferencesHelper.getInstance(this).get("user_email");
        userId = SharedPreferencesHelper.getInstance(this).get("id");
        // A missing key falls back to 0, so an account with no stored status shows as unbound.
        wxBindStatus = (int) SharedPreferencesHelper.getInstance(this).get("user_wx_status",0);
        actAccountEmail.setText(email);
        queryUserPhoneEmail();
        // These three calls keep the text, color and selected state in step. When unbound, the
        // button shows the bind prompt in the login color and selected. When bound, it shows the
        // bound text in grey and unselected.
        actAccountBindWx.setText(wxBindStatus==0?"绑定":"已绑定");
        actAccountBindWx.setTextColor(wxBindStatus==0?
                getResources().getColor(R.color.login):Color.parseColor("#999999"));
        actAccountBindWx.setSelected(wxBindStatus==0);
    }


    public void queryUserPhoneEmail(){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/selectPhoneById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only the success code updates anything. Any other code, a parse error or a
                    // network failure leaves the cached values showing.
                    if("RBT_000000".equals(code)){
                        String data = jsonObject.getString("data");
                        JSONObject json = new JSONObject(data);
                        // getString throws if either key is absent, which skips updatePhone
                        // entirely rather than updating just one value.
                        String phone = json.getString("phoneNo");
                        String email = json.getString("email");
                        updatePhone(phone,email);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1000 and 1001 match the startActivityForResult calls in onClick. Each case passes
        // null for the other value, so updatePhone leaves that value as it was.
        switch (requestCode){
            case 1000:
                if(resultCode == RESULT_OK){
                    updatePhone(data.getStringExtra("phoneNo"),null);
                }
                break;
            case 1001:
                if(resultCode == RESULT_OK){
                    updatePhone(null,data.getStringExtra("user_email"));
                }
                break;
        }
    }

    /**
     * An empty or null argument is skipped so callers can update one value alone. For example,
     * updatePhone("123", null) changes only the phone label and the phoneNo preference.
     */
    public void updatePhone(@Nullable String phone,@Nullable String email){
        if(!TextUtils.isEmpty(phone)) {
            actAccountPhone.setText(phone);
            SharedPreferencesHelper.getInstance(this).putString("phoneNo", phone);
        }
        if(!TextUtils.isEmpty(email)) {
            actAccountEmail.setText(email);
            SharedPreferencesHelper.getInstance(this).putString("user_email", email);
        }
    }

    @OnClick({R.id.act_setting_back, R.id.act_account_phone_rel, R.id.act_account_email_rel,
            R.id.act_account_password_rel, R.id.act_account_bind_wx})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_setting_back:
                finish();
                break;
            case R.id.act_account_phone_rel:
                startActivityForResult(new Intent(AccountBindActivity.this, ModifyPhoneActivity.class),1000);
                break;
            case R.id.act_account_email_rel:
                startActivityForResult(new Intent(AccountBindActivity.this, ModifyEmailActivity.class),1001);
                break;
            case R.id.act_account_password_rel:
                // The password screen returns nothing this activity uses, so it is started without
                // a request code.
                startActivity(new Intent(AccountBindActivity.this, ModifyPasswordActivity.class));
                break;

            case R.id.act_account_bind_wx:
                // Once the account is bound, taps do nothing. The login result comes back later as
                // a WxLoginEvent rather than through this call.
                if(wxBindStatus==0)
                    WxApi.wxLogin(this);
                break;
        }
    }

    /**
     * Sends the unionid and openid from the WeChat login to bind, together with the current
     * userId, no phone number and loginType 1.
     */
    @Subscribe
    public void getWXUserInfo(WxLoginEvent event) {
            bind(userId,event.getWxUserInfo().getUnionid(),event.getWxUserInfo().getOpenid(),null,1);
    }


        public void bind(String userId,@Nullable String unionId
                ,@Nullable String openId
                ,@Nullable String phoneno,int loginType){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.add("weChatUnionId",unionId);
        httpUtil.add("weChatWebOpenId",openId);
        httpUtil.add("phoneNo",phoneno);
        httpUtil.add("loginType",loginType);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/blindUser", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if("RBT_000000".equals(code)){
                        // Saving the status means the next initData also shows the account as
                        // bound. The button is switched to its bound look in place, and later taps
                        // are ignored because wxBindStatus is no longer 0.
                        wxBindStatus = 1;
                        SharedPreferencesHelper.getInstance(AccountBindActivity.this).
                                putInt("user_wx_status",1);
                        actAccountBindWx.setText("已绑定");
                        actAccountBindWx.setTextColor(Color.parseColor("#999999"));
                        actAccountBindWx.setSelected(false);
                    }else{
                        // On any other code, the server's msg is shown unchanged.
                        ToastUtils.toast(AccountBindActivity.this,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status) {
                // A transport failure shows a fixed hint to check the network settings.
                ToastUtils.toast(AccountBindActivity.this,"请检查网络设置");
            }
        });
    }
}
