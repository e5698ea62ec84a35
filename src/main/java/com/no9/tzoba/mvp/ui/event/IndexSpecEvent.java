/*
 * Event carrying a single int spec value, set in the constructor and replaceable later.
 */
package com.no9.tzoba.mvp.ui.event;

public class IndexSpecEvent {

    private int spec;

    public IndexSpecEvent(int spec) {
        this.spec = spec;
    }

    public int getSpec() {
        return spec;
    }

    public void setSpec(int spec) {
        this.spec = spec;
    }
}
