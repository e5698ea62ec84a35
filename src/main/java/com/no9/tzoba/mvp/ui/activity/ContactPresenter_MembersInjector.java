/*
 * Sets ContactPresenter's field-injected RxErrorHandler. injectMembers gets a handler from the
 * provider on each call and writes it into the package-visible field. The static
 * injectMErrorHandler lets a caller pass a handler directly. The presenter's constructor never
 * calls this, so the field stays null until something injects it.
 */
package com.no9.tzoba.mvp.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContactPresenter_MembersInjector implements MembersInjector<ContactPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContactPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ContactPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ContactPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ContactPresenter instance) {
    // provider.get() runs on each injection, so it depends on the provider whether two presenters
    // share one handler.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ContactPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
