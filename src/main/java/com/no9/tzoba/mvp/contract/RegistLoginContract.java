/*
 * View callbacks shared by the registration, login and password reset flows: auth code request and
 * verification, account registration, password login, auth code login, WeChat login and password
 * reset each report their outcome here. Further callbacks report whether the user exists, the
 * business status flag, generic request errors, saving user data, and showing or hiding a loading
 * view.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.WeChatLoginEntry;

public interface RegistLoginContract {

    interface View {
        /**
         * Unlike RegistContract, a successful request here also returns the answer's code along
         * with the message.
         */
        void requestAuthCodeSuccess(String resultCode, String msg);

        void requestAuthCodeError();

        void verifyAuthCodeSuccess();

        void verifyAuthCodeError();

        void registAccountError(String msg);

        void registAccountSuccess(String msg);

        void registAccountToResetPd();

        void loginSuccess(String msg);

        void loginError(String msg);

        void userAlreadyExist();

        void userNotExist();

        void selectBusinessStatus(boolean isBusiness);

        void loginByAuthCodeSuccess(String msg);

        void loginByAuthCodeError(String msg);

        void requestError();

        void saveUserData(String msg);

        void loadViewStart();

        void loadViewStop();

        void wxLogin(WeChatLoginEntry.DataBean data);

        void resetPasswordSuccess(String msg);

        void resetPasswordFailed(String msg);
    }
}
