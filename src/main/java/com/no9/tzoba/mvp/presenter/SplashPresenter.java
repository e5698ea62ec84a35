/*
 * Declares a presenter bound to the splash contract's model and view types, with no behaviour of
 * its own.
 */
package com.no9.tzoba.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.mvp.contract.SplashContract;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {


}
