/*
 * Shows an order amount passed in by intent and, when the pay view is tapped, asks the server for
 * a unified order, hands the returned data to WXPay and reports the outcome. initData stores the
 * "order_total" extra in orderTOtal, and pay() uses it both as the transMoney value and to choose
 * orderType. One LoadingPopup is created lazily and reused, and each exit path of the request and
 * payment callbacks dismisses it. A successful payment posts UserTypeEvent(1), sets result -1 and
 * finishes. The back view finishes with RESULT_CANCELED.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.ui.customview.LoadingPopup;
import com.no9.tzoba.mvp.ui.event.UserTypeEvent;
import com.no9.tzoba.wxapi.WXPay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderActivity extends TzobaBaseActivity{

    @BindView(R.id.act_order_back)
    ImageView actOrderBack;
    @BindView(R.id.act_pay_order_num)
    TextView actPayOrderNum;
    @BindView(R.id.act_order_pay)
    TextView actOrderPay;

    /**
     * Amount read from the "order_total" extra; it is 0 when the extra is absent, and pay() sends
     * it and derives orderType from it.
     */
    private int orderTOtal;
    private LoadingPopup loadingPopup;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_pay_order;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderTOtal = intent.getIntExtra("order_total", 0);
        // Appending "" turns the int into text; TextView.setText(int) would treat the number as a
        // string resource id instead.
        actPayOrderNum.setText(orderTOtal + "");
    }

    @OnClick({R.id.act_order_back, R.id.act_order_pay})
    public void onClick(View view) {
        switch (view.getId()){
                case R.id.act_order_back:
                    // The caller receives RESULT_CANCELED here, which tells it apart from the -1
                    // set after a successful payment.
                    setResult(RESULT_CANCELED);
                    finish();
                break;
                    case R.id.act_order_pay:
                        pay();
                break;
        }
    }

    public void pay() {
        // The popup is created on the first tap only and reused when pay is tapped again after an
        // error or cancel.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(this);
        }
        loadingPopup.setContent("加载中");
        loadingPopup.showPopupWindow();
        SharedPreferencesHelper.getInstance(this);
        String userId = (String) SharedPreferencesHelper.get("id");
        HttpUtil util = new HttpUtil();
        util.add("personUserId",userId);
        util.add("paymentMethod",0);
        // orderType is 0 only when the amount is exactly 30; for example 30 gives 0, while 60 or a
        // missing extra (0) gives 1.
        util.add("orderType",orderTOtal==30?0:1);
        util.add("transMoney", orderTOtal);
        String url = "https://203.0.113.10:9090/memberOrder/unifiedOrder";
        // onSuccess receives the raw response body; onFailed covers a request that produced no
        // usable response.
        util.setOnPostHttpDataAsyncListnener(url, new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only the code "RBT_000000" starts payment. A missing "code" or "data" key
                    // makes getString throw, which lands in the JSONException branch.
                    if ("RBT_000000".equals(json.getString("code"))){
                        WXPay.init(PayOrderActivity.this, "YOUR_WECHAT_APP_ID");//要在支付前调用
                        // The "data" string is passed to doPay unchanged; each of the three
                        // payment callbacks dismisses the popup before showing its toast.
                        WXPay.getInstance().doPay(json.getString("data"), new WXPay.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                if (loadingPopup != null) {
                                    loadingPopup.dismiss();
                                }
                                // The event is posted before finish(), so subscribers still
                                // receive it after this screen closes.
                                EventBusManager.getInstance().post(new UserTypeEvent(1));
                                ToastUtils.toast(PayOrderActivity.this, "支付成功");
                                // -1 has the same value as Activity.RESULT_OK.
                                setResult(-1);
                                finish();
                            }

                            @Override
                            public void onError(int error_code) {
                                if (loadingPopup != null) {
                                    loadingPopup.dismiss();
                                }
                                ToastUtils.toast(PayOrderActivity.this, "支付失败");
                            }

                            @Override
                            public void onCancel() {
                                if (loadingPopup != null) {
                                    loadingPopup.dismiss();
                                }
                                ToastUtils.toast(PayOrderActivity.this, "支付取消");
                            }
                        });

                    }else{
                        // A non-success server code gets the same failure toast as a failed
                        // payment.
                        if (loadingPopup != null) {
                            loadingPopup.dismiss();
                        }
                        ToastUtils.toast(PayOrderActivity.this, "支付失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadingPopup != null) {
                        loadingPopup.dismiss();
                    }
                    ToastUtils.toast(PayOrderActivity.this, "支付失败");
                }
            }

            @Override
            public void onFailed(int error) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                ToastUtils.toast(PayOrderActivity.this, "请检查网络连接");
            }
        });
    }
}
