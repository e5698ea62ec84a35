/*
 * Event carrying one boolean push flag, set by the constructor and readable through isPush.
 */
package com.no9.tzoba.mvp.ui.event;

public class DelivierEvent {

    private boolean isPush;

    public DelivierEvent(boolean isPush){
        this.isPush = isPush;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }
}
