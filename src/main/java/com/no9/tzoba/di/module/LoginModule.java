/*
 * Tells Dagger how to build the login screen's RxPermissions, one per activity scope, from the
 * Activity that the injected login view returns.
 */
package com.no9.tzoba.di.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.no9.tzoba.mvp.contract.LoginContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class LoginModule {

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(LoginContract.View view) {
        // The cast throws ClassCastException unless getActivity returns a FragmentActivity.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }
}
