/*
 * Event object carrying one boolean expand flag, set at construction and changeable through
 * setExpand.
 */
package com.no9.tzoba.mvp.ui.event;

public class ChangeColorEvent {
    private boolean isExpand;

    public ChangeColorEvent(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
