/*
 * Event carrying a single boolean loginRefresh flag, fixed by the constructor and changeable
 * afterwards through setLoginRefresh.
 */
package com.no9.tzoba.mvp.ui.event;

public class LoginRefreshEvent {
    private boolean loginRefresh;

    public LoginRefreshEvent(boolean loginRefresh) {
        this.loginRefresh = loginRefresh;
    }

    public boolean isLoginRefresh() {
        return loginRefresh;
    }

    public void setLoginRefresh(boolean loginRefresh) {
        this.loginRefresh = loginRefresh;
    }
}
