/* Stand-in for the Weibo SDK (com.sina.weibo.sdk): Weibo share is not rebuilt. In place of the Weibo app, WbShareTransActivity answers each share as sent. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
