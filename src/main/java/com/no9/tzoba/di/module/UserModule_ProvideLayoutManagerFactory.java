/*
 * Lets Dagger obtain the user list's RecyclerView layout manager: get pulls the user view from the
 * held provider, hands it to UserModule.provideLayoutManager, and throws a NullPointerException if
 * that returns null.
 */
package com.no9.tzoba.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.no9.tzoba.mvp.contract.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 通过 Dagger 注入一个 RecyclerView {@link RecyclerView#setLayoutManager(RecyclerView.LayoutManager)}  的 LayoutManager
 */
public final class UserModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    /**
     * Looked up on every get, so each call asks UserModule for a layout manager again; this
     * factory caches nothing.
     */
    private final Provider<UserContract.View> viewProvider;

    public UserModule_ProvideLayoutManagerFactory(Provider<UserContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return provideInstance(viewProvider);
    }

    public static RecyclerView.LayoutManager provideInstance(Provider<UserContract.View> viewProvider) {
        return proxyProvideLayoutManager(viewProvider.get());
    }

    public static UserModule_ProvideLayoutManagerFactory create(Provider<UserContract.View> viewProvider) {
        return new UserModule_ProvideLayoutManagerFactory(viewProvider);
    }

    /**
     * Callable without a provider when the view is already at hand; the null check keeps the
     * binding non-nullable.
     */
    public static RecyclerView.LayoutManager proxyProvideLayoutManager(UserContract.View view) {
        return Preconditions.checkNotNull(
                UserModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
