/*
 * Dagger members injector for LoginActivity. It holds one provider for the presenter and one for
 * RxPermissions. injectMembers takes one instance from each provider: the presenter is set through
 * the base activity's injector and the RxPermissions is written to the mRxPermissions field.
 */
package com.no9.tzoba.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<IPresenter> mPresenterProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public LoginActivity_MembersInjector(Provider<IPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<IPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider, mRxPermissionsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The presenter goes in first through the base class's injector, and the activity's own
    // injected field comes after it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
  }

  /**
   * Static, so that injectMembers and other generated code can set the field without an injector
   * instance. It needs the field to be visible in this package.
   */
  public static void injectMRxPermissions(LoginActivity instance, RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }
}
