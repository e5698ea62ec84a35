/*
 * View callbacks for WeChat binding: the auth code request, its verification and the bind itself
 * each report success or failure.
 */
package com.no9.tzoba.mvp.contract;

public interface WxBindContact {
    interface View {
        void requestAuthCodeSuccess(String msg);

        void requestError();

        void verifyAuthCodeSuccess();
        void verifyAuthCodeError();
        void bindSuccess(String msg);
        void bindFailed(String msg);
    }
}
