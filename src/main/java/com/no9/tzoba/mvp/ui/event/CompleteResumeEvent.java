/*
 * Event carrying a step number and a raw HashMap of form values, both stored as passed.
 */
package com.no9.tzoba.mvp.ui.event;

import java.util.HashMap;

public class CompleteResumeEvent {

    private int current;
    /**
     * Kept as the same map reference the caller passed, so later edits to that map show here too.
     */
    private HashMap hashMap;

    public CompleteResumeEvent(int current, HashMap hashMap) {
        this.current = current;
        this.hashMap = hashMap;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public HashMap getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap hashMap) {
        this.hashMap = hashMap;
    }
}
