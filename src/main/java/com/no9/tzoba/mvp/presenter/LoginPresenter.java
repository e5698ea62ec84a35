/*
 * Handles login: the view and an RxErrorHandler are supplied by Dagger. loginAccount first asks
 * for external-storage permission through PermissionUtil, and only once it is granted does it post
 * the phone number and password, with the presenter itself as the HTTP listener. If permission is
 * refused, a message is shown on the root view and nothing is sent. onDestroy drops the error
 * handler reference after the base class cleanup.
 */
package com.no9.tzoba.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.LoginContract;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> implements HttpUtil.OnHttpListener {
    /**
     * Filled by field injection after the constructor runs, so it cannot be used inside the
     * constructor; set to null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public LoginPresenter(LoginContract.View rootView) {
        super(rootView);
    }

    public void loginAccount(String phoneString, String password){
        // The request is built inside onRequestPermissionSuccess, so no credentials go out unless
        // permission is granted.
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                HttpUtil httpUtil = new HttpUtil();
                httpUtil.add("phoneNo",phoneString);
                httpUtil.add("passwd",password);
                // Passing LoginPresenter.this routes the response to this class's own onSuccess
                // and onFailed.
                httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/personUser/selectPasswdByPhone", LoginPresenter.this);
            }
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage("Request permissions failure");
            }
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                // This is the case where the user chose not to be asked again, so only the system
                // settings can grant the permission.
                mRootView.showMessage("Need to go to the settings");
            }
        }, mRootView.getRxPermissions(), mErrorHandler);
    }
    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailed(int statusCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
