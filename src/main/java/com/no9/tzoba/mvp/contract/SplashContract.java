/*
 * MVP contract for the splash screen: the View exposes its Activity, and the Model adds nothing to
 * IModel.
 */
package com.no9.tzoba.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SplashContract {
    interface View extends IView {
        Activity getActivity();
    }

    interface Model extends IModel {
    }
}
