/* Stand-in for the Weibo SDK (com.sina.weibo.sdk): Weibo share is not rebuilt. In place of the Weibo app, WbShareTransActivity answers each share as sent. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Sends a share to WbShareTransActivity for a result, and reads that result back. */
public class WbShareHandler {
    public static final int REQUEST_CODE = 765;
    static final String ERR_CODE = "_weibo_resp_errcode";
    private final Activity activity;
    private int progressColor;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        activity.startActivityForResult(new Intent(activity, WbShareTransActivity.class), REQUEST_CODE);
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || !data.hasExtra(ERR_CODE)) {
            return;
        }
        switch (data.getIntExtra(ERR_CODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
