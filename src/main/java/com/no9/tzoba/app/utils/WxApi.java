/*
 * Builds WeChat SDK requests, either a login authorization or a web-page share, and sends each
 * through an IWXAPI created and registered with APP_ID for that call. Nothing is returned here;
 * WeChat delivers the result to the app's entry activity.
 */
package com.no9.tzoba.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.no9.tzoba.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/** WeChat sign-in and share; WeChat answers in wxapi.WXEntryActivity. */
public class WxApi {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * A new API object is made and registered for every call, so no state is shared between calls.
     */
    private static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    public static void wxLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes the state back with the auth response, so the receiver can match it to
        // this login request.
        req.state = "tzoba_login";
        api(context).sendReq(req);
    }

    /** Shares a web page to a chat (scene 0) or to moments (scene 1). */
    public static void wxShare(Context context, String title, String description, String url, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // The launcher icon, encoded as PNG (which ignores the quality value), becomes the share
        // thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        message.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction id distinct, so a response can be matched to its
        // request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Every scene other than 1, such as 0 or 2, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api(context).sendReq(req);
    }
}
