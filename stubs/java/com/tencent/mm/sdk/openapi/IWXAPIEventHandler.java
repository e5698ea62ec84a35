/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat sign-in, share and pay are not rebuilt. In place of the WeChat app, a request opens the app's own wxapi entry screen with the answer WeChat would give: sign-in agreed with a fresh code, share sent, pay always unpaid (cancelled). */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
