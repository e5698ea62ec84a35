/*
 * View callbacks reporting a video resume upload's success or a failure message.
 */
package com.no9.tzoba.mvp.contract;

public interface VideoResumeContact {
    interface View{
        void uploadFileSuccess();
        void operateFailed(String msg);
    }
}
