/*
 * Receives WeChat's payment answer. onCreate lets the shared WXPay api dispatch the intent to this
 * handler, and closes at once if WXPay isn't set up or the intent isn't handled. onResp forwards
 * the error code to WXPay and closes.
 */
package com.no9.tzoba.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/** Where WeChat reports a payment: hands the result to WXPay. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WXPay.getInstance() == null || !WXPay.getInstance().getWXApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXPay.getInstance().onResp(resp.errCode);
        finish();
    }
}
