/*
 * MVP contract for login: the Model's loginAccount returns an Observable emitting a user list for
 * the given account and password, and the View's getActivity is what LoginModule wraps in
 * RxPermissions.
 */
package com.no9.tzoba.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.no9.tzoba.mvp.model.entity.User;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

public interface LoginContract {
    interface View extends IView{
        RxPermissions getRxPermissions();
        Activity getActivity();
    }
    interface Model extends IModel{
        Observable<List<User>> loginAccount(String account, String password);
    }
}
