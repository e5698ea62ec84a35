/*
 * Dagger factory for LoginPresenter. Each get() pulls a view from one Provider and passes it to
 * the constructor, then pulls an RxErrorHandler from the other and sets it through the members
 * injector. Every call returns a new presenter.
 */
package com.no9.tzoba.mvp.presenter;

import com.no9.tzoba.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public LoginPresenter_Factory(
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(rootViewProvider, mErrorHandlerProvider);
  }

  public static LoginPresenter provideInstance(
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The order matters: the presenter must exist before its field can be injected, which is why
    // the constructor never sees mErrorHandler.
    LoginPresenter instance = new LoginPresenter(rootViewProvider.get());
    LoginPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new LoginPresenter_Factory(rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Builds through the constructor alone, so mErrorHandler stays null unless it is injected
   * separately.
   */
  public static LoginPresenter newLoginPresenter(LoginContract.View rootView) {
    return new LoginPresenter(rootView);
  }
}
