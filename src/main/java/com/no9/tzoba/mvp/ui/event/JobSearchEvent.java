/*
 * Event carrying one hotJob string, given to the constructor and replaceable through setHotJob.
 */
package com.no9.tzoba.mvp.ui.event;

public class JobSearchEvent {
    private String hotJob;

    public String getHotJob() {
        return hotJob;
    }

    public void setHotJob(String hotJob) {
        this.hotJob = hotJob;
    }

    public JobSearchEvent(String hotJob){
        this.hotJob = hotJob;
    }
}
