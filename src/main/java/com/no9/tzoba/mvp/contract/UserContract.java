/*
 * MVP contract for the user list: the View supplies RxPermissions and its Activity and signals the
 * start and end of loading more, while the Model's getUsers emits a user list for a lastIdQueried
 * value and an update flag.
 */
package com.no9.tzoba.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.no9.tzoba.mvp.model.entity.User;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

public interface UserContract {
    interface View extends IView {
        RxPermissions getRxPermissions();
        Activity getActivity();

        void startLoadMore();

        void endLoadMore();
    }

    interface Model extends IModel {
        Observable<List<User>> getUsers(int lastIdQueried, boolean update);
    }
}
