/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat sign-in, share and pay are not rebuilt. In place of the WeChat app, a request opens the app's own wxapi entry screen with the answer WeChat would give: sign-in agreed with a fresh code, share sent, pay always unpaid (cancelled). */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {
    public static final int TYPE = 2;

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
