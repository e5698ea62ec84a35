package com.no9.tzoba.mvp.ui.activity;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

/**
 * The base of the app's screens: MVPArms' start order (component, layout, view binding, data)
 * and event-bus registration. Each screen draws its own title bar.
 */
public abstract class TzobaBaseActivity<P extends IPresenter> extends BaseActivity<P> {
}
