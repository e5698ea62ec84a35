package com.no9.tzoba.mvp.ui.event;

/** Posted when the main screen opens after a sign-in, so the sign-in screens close. */
public class MainEvent {
    private boolean isFinish;

    public MainEvent(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
