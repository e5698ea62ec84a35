/*
 * Builds the user list's RecyclerView adapter for Dagger: get fetches the user list from the held
 * provider and passes it to UserModule.provideUserAdapter, throwing a NullPointerException if that
 * returns null. The adapter therefore depends on the List<User> binding, which
 * UserModule_ProvideUserListFactory can supply.
 */
package com.no9.tzoba.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.no9.tzoba.mvp.model.entity.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * 通过 Dagger 注入一个 RecyclerView 的 Adapter
 */
public final class UserModule_ProvideUserAdapterFactory implements Factory<RecyclerView.Adapter> {
    /**
     * Queried on each get, so whether several adapters share one list depends on how this provider
     * is scoped.
     */
    private final Provider<List<User>> listProvider;

    public UserModule_ProvideUserAdapterFactory(Provider<List<User>> listProvider) {
        this.listProvider = listProvider;
    }

    @Override
    public RecyclerView.Adapter get() {
        return provideInstance(listProvider);
    }

    public static RecyclerView.Adapter provideInstance(Provider<List<User>> listProvider) {
        return proxyProvideUserAdapter(listProvider.get());
    }

    public static UserModule_ProvideUserAdapterFactory create(Provider<List<User>> listProvider) {
        return new UserModule_ProvideUserAdapterFactory(listProvider);
    }

    public static RecyclerView.Adapter proxyProvideUserAdapter(List<User> list) {
        return Preconditions.checkNotNull(
                UserModule.provideUserAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
    }
}
