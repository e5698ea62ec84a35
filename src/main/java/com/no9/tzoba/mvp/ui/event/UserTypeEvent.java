package com.no9.tzoba.mvp.ui.event;

/**
 * Holds a user type code as a plain int, with no range check.
 */
public class UserTypeEvent {
    private int userTYpe;

    public UserTypeEvent(int userTYpe) {
        this.userTYpe = userTYpe;
    }

    public int getUserTYpe() {
        return userTYpe;
    }

    public void setUserTYpe(int userTYpe) {
        this.userTYpe = userTYpe;
    }
}
