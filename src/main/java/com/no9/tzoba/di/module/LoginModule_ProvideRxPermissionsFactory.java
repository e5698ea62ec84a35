/*
 * Wraps LoginModule.provideRxPermissions as a Dagger Factory: get reads the login view from the
 * held provider, passes it to the module's static method, and rejects a null result with a
 * NullPointerException. The static helpers let callers build a factory from a provider, or call
 * the module method directly with a view they already have.
 */
package com.no9.tzoba.di.module;

import com.no9.tzoba.mvp.contract.LoginContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
    /**
     * Read on every get; this factory keeps no RxPermissions of its own.
     */
    private final Provider<LoginContract.View> viewProvider;

    public LoginModule_ProvideRxPermissionsFactory(Provider<LoginContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public RxPermissions get() {
        return provideInstance(viewProvider);
    }

    public static RxPermissions provideInstance(Provider<LoginContract.View> viewProvider) {
        return proxyProvideRxPermissions(viewProvider.get());
    }

    public static LoginModule_ProvideRxPermissionsFactory create(Provider<LoginContract.View> viewProvider) {
        return new LoginModule_ProvideRxPermissionsFactory(viewProvider);
    }

    public static RxPermissions proxyProvideRxPermissions(LoginContract.View view) {
        return Preconditions.checkNotNull(
                LoginModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
