/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat sign-in, share and pay are not rebuilt. In place of the WeChat app, a request opens the app's own wxapi entry screen with the answer WeChat would give: sign-in agreed with a fresh code, share sent, pay always unpaid (cancelled). */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
