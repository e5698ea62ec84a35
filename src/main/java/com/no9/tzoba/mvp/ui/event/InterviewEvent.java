/*
 * Event carrying one int interview status; the class puts no range on it, so any int value passes
 * through.
 */
package com.no9.tzoba.mvp.ui.event;

public class InterviewEvent {
    private int interviewStatus;

    public InterviewEvent(int interviewStatus) {
        this.interviewStatus = interviewStatus;
    }

    public int getInterviewStatus() {
        return interviewStatus;
    }

    public void setInterviewStatus(int interviewStatus) {
        this.interviewStatus = interviewStatus;
    }
}
