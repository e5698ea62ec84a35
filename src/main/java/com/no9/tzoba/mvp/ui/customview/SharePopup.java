/*
 * Shows a bottom-anchored share sheet with three targets that all send the same title, description
 * and link. The two WeChat buttons call WxApi.wxShare with a scene number. The Weibo button first
 * installs the Weibo SDK and builds a WbShareHandler, then posts that handler on the app event
 * bus, and then shares a webpage message built from the stored fields. Tapping any of the three
 * dismisses the sheet afterwards.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.app.Constant;
import com.no9.tzoba.app.utils.WxApi;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private String title;
    private String description;
    private String shareUrl;
    /**
     * The Activity is used for the Weibo SDK install and the share handler, while context supplies
     * resources.
     */
    private Activity activity;
    /**
     * Created only on a Weibo tap, by registerShareHandler. sendMultiMessage relies on it being
     * set first.
     */
    private WbShareHandler shareHandler;

    public SharePopup(Context context, String title, String description, String shareUrl, Activity activity) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        this.title = title;
        this.description = description;
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_share);
        view.findViewById(R.id.pop_share_wx_fiend).setOnClickListener(this);
        view.findViewById(R.id.pop_share_wx_moment).setOnClickListener(this);
        view.findViewById(R.id.pop_share_wb).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Log.e("TAG", "onClick: " + shareUrl);
        switch (v.getId()) {
            case R.id.pop_share_wx_fiend:
                // WeChat chat scene
                WxApi.wxShare(context, title, description, shareUrl, 0);
                break;
            case R.id.pop_share_wx_moment:
                // WeChat moments scene
                WxApi.wxShare(context, title, description, shareUrl, 1);
                break;
            case R.id.pop_share_wb:
                // Order matters here: the handler must exist before it is posted and before
                // sendMultiMessage uses it.
                registerShareHandler();
                EventBusManager.getInstance().post(shareHandler);
                sendMultiMessage();
                break;
        }
        dismiss();
    }

    /**
     * Each call installs the SDK again and replaces shareHandler with a newly registered handler,
     * whose progress colour is set to the login colour.
     */
    public void registerShareHandler() {
        AuthInfo authInfo = new AuthInfo(this.context, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", Constant.SCOPE);
        WbSdk.install(activity, authInfo);
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        shareHandler.setProgressColor(context.getResources().getColor(R.color.login));
    }

    private void sendMultiMessage() {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.mediaObject = getWebpageObj();
        shareHandler.shareMessage(weiboMultiMessage, false);
    }

    /**
     * Builds the link card: a fresh GUID identifies it, the launcher icon is decoded as its
     * thumbnail, and actionUrl points to shareUrl.
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = "兔子欧巴";
        return mediaObject;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = description;
        textObject.title = title;
        textObject.actionUrl = shareUrl;
        return textObject;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Animates from offset 1 to 0 over 500 ms; the dismiss animation below runs the reverse.
        return getTranslateVerticalAnimation(1f, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 500);
    }
}
