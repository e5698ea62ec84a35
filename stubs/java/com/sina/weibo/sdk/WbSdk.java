/* Stand-in for the Weibo SDK (com.sina.weibo.sdk): Weibo share is not rebuilt. In place of the Weibo app, WbShareTransActivity answers each share as sent. */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
    }
}
