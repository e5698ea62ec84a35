/*
 * Event carrying one boolean, isUpdateResume, fixed at construction and changeable by its setter;
 * nothing else is stored.
 */
package com.no9.tzoba.mvp.ui.event;

public class DeliverEvent {

    private boolean isUpdateResume;

    public DeliverEvent(boolean isUpdateResume){
        this.isUpdateResume = isUpdateResume;
    }

    public boolean isUpdateResume() {
        return isUpdateResume;
    }

    public void setUpdateResume(boolean updateResume) {
        isUpdateResume = updateResume;
    }
}
