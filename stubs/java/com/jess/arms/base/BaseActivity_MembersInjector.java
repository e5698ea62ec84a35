/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    @SuppressWarnings("unchecked")
    public static void injectMPresenter(BaseActivity instance, IPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
