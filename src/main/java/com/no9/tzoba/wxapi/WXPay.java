/*
 * Starts a WeChat Pay payment and routes its result back to the caller. init builds the one shared
 * instance and registers the app id with the SDK. doPay turns the server's JSON into a PayReq,
 * keeps the callback and sends the request. WXPayEntryActivity later passes WeChat's error code to
 * onResp, which maps it to success, cancel or error and then clears the callback. getInstance
 * returns null until init has run.
 */
package com.no9.tzoba.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/** WeChat Pay of an order the server prepared; WeChat answers in WXPayEntryActivity. */
public class WXPay {
    /** The order's pay parameters could not be read. */
    public static final int ERROR_PAY_PARAM = 1;
    private static WXPay instance;
    private final IWXAPI api;
    private WXPayResultCallBack callback;

    private WXPay(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        // Later calls are ignored, even with a different app id.
        if (instance == null) {
            instance = new WXPay(context, appId);
        }
    }

    public static WXPay getInstance() {
        return instance;
    }

    IWXAPI getWXApi() {
        return api;
    }

    /** Pays with the server's parameters (appid, partnerid, prepayid, noncestr, timestamp, package, sign). */
    public void doPay(String payParams, WXPayResultCallBack callback) {
        this.callback = callback;
        PayReq req = new PayReq();
        try {
            JSONObject param = new JSONObject(payParams);
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.packageValue = param.getString("package");
            req.sign = param.getString("sign");
        } catch (JSONException e) {
            // Unparsable JSON or a missing key reports error 1, and no request is sent.
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        api.sendReq(req);
    }

    void onResp(int errCode) {
        if (callback == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onError(errCode);
        }
        // Cleared so that a later result cannot reach this payment's callback.
        callback = null;
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int errorCode);

        void onCancel();
    }
}
