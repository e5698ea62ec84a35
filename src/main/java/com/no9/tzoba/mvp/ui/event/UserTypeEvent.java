/*
 * Event carrying one int user type, set at construction and replaceable through setUserType; no
 * range is enforced.
 */
package com.no9.tzoba.mvp.ui.event;

public class UserTypeEvent {
    private int userType;

    public UserTypeEvent(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
