/*
 * Event type declaring a userData string, read back through getUserData.
 */
package com.no9.tzoba.mvp.ui.event;

public class LoginRegistEvent {
    private String userData;

    public LoginRegistEvent(String userData) {
    }

    public String getUserData() {
        return userData;
    }

    public void setToken(String userData) {
    }
}
