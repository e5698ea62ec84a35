/*
 * Collects a cardholder's name, ID number, card number, phone number and SMS code, then posts them
 * to the server to bind a bank card and hands the bank name and card number back to the caller.
 * The bank name is not typed by the user: it is filled in when the card-number field loses focus,
 * by matching the number's prefix against Bank.bankBin. Sending a code starts a countdown on the
 * send button, driven by handler messages with what == 1 that decrement the shared COUNTDOWNTIME
 * field. Both requests report through HttpUtil listeners that dismiss the one shared loadingPopup.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.Bank;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends TzobaBaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.act_message_title)
    TextView actMessageTitle;
    @BindView(R.id.act_add_bank_back)
    ImageView actAddBankBack;
    @BindView(R.id.act_add_bank_cardholder)
    EditText actAddBankCardholder;
    @BindView(R.id.act_add_bank_identity)
    EditText actAddBankIdentity;
    @BindView(R.id.act_add_bank_bank_card_num)
    EditText actAddBankBankCardNum;
    @BindView(R.id.act_add_bank_opening_bank)
    TextView actAddBankOpeningBank;
    @BindView(R.id.act_add_bank_phone_num)
    EditText actAddBankPhoneNum;
    @BindView(R.id.act_add_bank_auth_tv)
    TextView actAddBankAuthTv;
    @BindView(R.id.act_add_bank_send_authcode)
    Button actAddBankSendAuthcode;
    @BindView(R.id.act_add_bank_authcode)
    EditText actAddBankAuthcode;
    @BindView(R.id.act_addbank_complete)
    TextView actAddbankComplete;
    /**
     * Created once in initData and reused by both requests; only the code request sets its text
     * first, so the bind request shows whatever content was last set.
     */
    private LoadingPopup loadingPopup;
    /**
     * Seconds left before the send button works again. Each handler tick decrements it, it is
     * reset to 60 at zero, and a failed code request forces it to 1.
     */
    private int COUNTDOWNTIME = 60;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingPopup = new LoadingPopup(this);
        // Only the card-number field gets this listener, so the bank lookup in onFocusChange runs
        // for no other input.
        actAddBankBankCardNum.setOnFocusChangeListener(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_add_bank_card;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.act_add_bank_back, R.id.act_add_bank_send_authcode, R.id.act_addbank_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_add_bank_back://返回
                finish();
                break;
            case R.id.act_add_bank_send_authcode://发送验证码
                String phoneNo = actAddBankPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNo)) {
                    ToastUtils.toast(this, "请输入手机号码");
                    return;
                }
                // Only a minimum length is checked: an entry of 11 or more characters passes,
                // while a 10-character entry gets a toast and no request is sent.
                if (phoneNo.length() < 11) {
                    ToastUtils.toast(this, "请输入完整手机号");
                    return;
                }
                loadingPopup.setContent(getResources().getString(R.string.sending));
                loadingPopup.showPopupWindow();
                sendAuthCode(phoneNo);
                // Turning clicks off before the countdown starts stops a second tap from sending
                // another code and queuing a second chain of ticks that would count twice as fast.
                actAddBankSendAuthcode.setClickable(false);
                // setBackground exists only from API 16, so older devices keep the old background
                // and change just the text and colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    actAddBankSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_auth_code_gray));
                }
                actAddBankSendAuthcode.setTextColor(getResources().getColor(R.color.colorWhite));
                actAddBankSendAuthcode.setText(COUNTDOWNTIME + "s");
                // The first tick comes after one second and each tick schedules the next. Starting
                // from 60, the label reads 60s, 59s … 1s; on the tick that reaches 0 it switches
                // to the resend text, about 60 seconds in all.
                handler.sendEmptyMessageDelayed(1, 1000);
                actAddBankAuthcode.requestFocus();
                break;
            case R.id.act_addbank_complete://完成
                bindBankCard();
                break;
        }
    }

    //绑定银行卡
    public void bindBankCard() {
        // Inputs are checked top to bottom and the first empty or short one stops with a toast, so
        // the request goes out only when all six values are present.
        String fullName = actAddBankCardholder.getText().toString();
        if (TextUtils.isEmpty(fullName)) {
            ToastUtils.toast(this, "请输入持卡人姓名");
            return;
        }
        String idCardNo = actAddBankIdentity.getText().toString();
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtils.toast(this, "请输入身份证号");
            return;
        }
        String bankCardNum = actAddBankBankCardNum.getText().toString();
        if (TextUtils.isEmpty(bankCardNum)) {
            ToastUtils.toast(this, "请输入卡号");
            return;
        }
        if (bankCardNum.length() < 11) {
            ToastUtils.toast(this, "请输入完整卡号");
            return;
        }
        // An empty value here means the prefix lookup found no matching Bank.bankBin entry, or the
        // card number was 5 characters or fewer when focus left it.
        String openBank = actAddBankOpeningBank.getText().toString();
        if (TextUtils.isEmpty(openBank)) {
            ToastUtils.toast(this, "请输入正确的银行卡号");
            return;
        }
        String phoneNo = actAddBankPhoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtils.toast(this, "请输入手机号码");
            return;
        }
        if (phoneNo.length() < 11) {
            ToastUtils.toast(this, "请输入完整手机号码");
            return;
        }
        String authCode = actAddBankAuthcode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.toast(this, "请输入验证码");
            return;
        }
        if (loadingPopup != null) {
            loadingPopup.showPopupWindow();
        }
        // The helper is initialised with this context before its static get reads the stored user
        // id sent as personUserId.
        SharedPreferencesHelper.getInstance(this);
        String userId = SharedPreferencesHelper.get("id");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("personUserId", userId);//用户id
        httpUtil.add("fullName", fullName);
        httpUtil.add("idCardNo", idCardNo);
        httpUtil.add("bankName", openBank);//银行名
        httpUtil.add("cardNo", bankCardNum);//银行卡
        httpUtil.add("phoneNo", phoneNo);//手机号
        httpUtil.add("code", authCode);//验证码

        // Success is decided by the code field of the reply, not by which callback runs. Only the
        // success code closes the screen; any other code shows the server's message and leaves the
        // form filled in.
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/bankCard/insertBankCard", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if ("RBT_000000".equals(code)) {
                        ToastUtils.toast(AddBankCardActivity.this, "绑定银行卡成功");
                        // The caller receives the looked-up bank name and the full card number
                        // under bank_name and bank_no, together with RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("bank_name", openBank);
                        intent.putExtra("bank_no", bankCardNum);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.toast(AddBankCardActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                ToastUtils.toast(AddBankCardActivity.this, "请检查网络连接");
            }
        });
    }

    //发送验证码
    public void sendAuthCode(String phoneNo) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("phoneNo", phoneNo);
        // Here the popup is dismissed after parsing rather than before, but a parse failure still
        // reaches the dismiss call because the catch block does not return.
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/get", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if ("RBT_000000".equals(code)) {
                        ToastUtils.toast(AddBankCardActivity.this, "验证码发送成功");
                    } else {
                        String msg = jsonObject.getString("message");
                        ToastUtils.toast(AddBankCardActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                // Setting 1 rather than 60 lets the tick already queued decrement it to 0 and run
                // the reset branch, so after a failed send the button works again within about a
                // second.
                COUNTDOWNTIME = 1;
                ToastUtils.toast(AddBankCardActivity.this, "请检查网络连接");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every pending message stops the countdown from touching the button after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may update the button directly.
     */
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                COUNTDOWNTIME--;
                actAddBankSendAuthcode.setText(COUNTDOWNTIME + "s");
                if (COUNTDOWNTIME > 0) {
                    // Each tick schedules the next one a second later, and the chain stops on the
                    // tick that brings the count to zero.
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    actAddBankSendAuthcode.setClickable(true);
                    actAddBankSendAuthcode.setBackground(getResources().getDrawable(R.drawable.shape_send_authcode_bg));
                    actAddBankSendAuthcode.setTextColor(getResources().getColor(R.color.sendAuthcode));
                    actAddBankSendAuthcode.setText("重新发送");
                    // Resetting here makes the next send start from a full 60 seconds.
                    COUNTDOWNTIME = 60;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The lookup runs only when the card-number field loses focus; gaining focus changes
        // nothing.
        if (v.getId() == R.id.act_add_bank_bank_card_num) {
            if (!hasFocus) {
                String bankCardNum = actAddBankBankCardNum.getText().toString();
                // Five characters or fewer never count as a match, so the bank field is cleared:
                // for example "12345" clears it, while a 6-character entry is looked up.
                if (TextUtils.isEmpty(bankCardNum) || bankCardNum.length() <= 5) {
                    actAddBankOpeningBank.setText("");
                    return;
                }
                // The field is cleared first so a number with no matching prefix leaves it empty
                // instead of showing an earlier match. The first matching entry in array order
                // wins, and the name is read from Bank.bankName at the same index.
                actAddBankOpeningBank.setText("");
                for (int i = 0; i < Bank.bankBin.length; i++) {
                    if (bankCardNum.startsWith(Bank.bankBin[i])) {
                        actAddBankOpeningBank.setText(Bank.bankName[i]);
                        break;
                    }
                }
            }
        }
    }
}
