/*
 * Injects a presenter into TzobaBaseActivity for Dagger. Each injectMembers call takes one
 * presenter from the provider and hands it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.no9.tzoba.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TzobaBaseActivity_MembersInjector<P extends IPresenter>
        implements MembersInjector<TzobaBaseActivity<P>> {
    /**
     * Typed as IPresenter rather than P, so the provided value is passed on without matching the
     * activity's type parameter.
     */
    private final Provider<IPresenter> mPresenterProvider;

    public TzobaBaseActivity_MembersInjector(Provider<IPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<TzobaBaseActivity<P>> create(Provider<IPresenter> mPresenterProvider) {

        return new TzobaBaseActivity_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(TzobaBaseActivity<P> instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
