/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat sign-in, share and pay are not rebuilt. In place of the WeChat app, a request opens the app's own wxapi entry screen with the answer WeChat would give: sign-in agreed with a fresh code, share sent, pay always unpaid (cancelled). */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
