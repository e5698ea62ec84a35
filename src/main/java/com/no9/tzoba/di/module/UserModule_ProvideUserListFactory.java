/*
 * Provides the List<User> from UserModule.provideUserList with a non-null check; the factory needs
 * no inputs, so create always hands out one shared instance.
 */
package com.no9.tzoba.di.module;

import com.no9.tzoba.mvp.model.entity.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserModule_ProvideUserListFactory implements Factory<List<User>> {
    /**
     * Stateless, so one instance serves every caller; get still calls UserModule each time.
     */
    private static final UserModule_ProvideUserListFactory INSTANCE = new UserModule_ProvideUserListFactory();

    @Override
    public List<User> get() {
        return provideInstance();
    }

    public static List<User> provideInstance() {
        return proxyProvideUserList();
    }

    public static UserModule_ProvideUserListFactory create() {
        return INSTANCE;
    }

    public static List<User> proxyProvideUserList() {
        return Preconditions.checkNotNull(
                UserModule.provideUserList(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
