/*
 * Supplies RxPermissions for the user screen: get takes the user view from the held provider and
 * passes it to UserModule.provideRxPermissions, whose result must not be null. create and the
 * static helpers expose the same path for callers that hold either a provider or a view.
 */
package com.no9.tzoba.di.module;

import com.no9.tzoba.mvp.contract.UserContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
    /**
     * Read on each get; the factory stores no RxPermissions itself.
     */
    private final Provider<UserContract.View> viewProvider;

    public UserModule_ProvideRxPermissionsFactory(Provider<UserContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public RxPermissions get() {
        return provideInstance(viewProvider);
    }

    public static RxPermissions provideInstance(Provider<UserContract.View> viewProvider) {
        return proxyProvideRxPermissions(viewProvider.get());
    }

    public static UserModule_ProvideRxPermissionsFactory create(Provider<UserContract.View> viewProvider) {
        return new UserModule_ProvideRxPermissionsFactory(viewProvider);
    }

    public static RxPermissions proxyProvideRxPermissions(UserContract.View view) {
        return Preconditions.checkNotNull(
                UserModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
