/*
 * View callbacks for registration: auth code request success or error, and account registration
 * success or error.
 */
package com.no9.tzoba.mvp.contract;

public interface RegistContract {

    interface View {
        void requestAuthCodeSuccess(String msg);

        void requestAuthCodeError();

        void registAccountError(String msg);

        void registAccountSuccess(String msg);
    }

}
