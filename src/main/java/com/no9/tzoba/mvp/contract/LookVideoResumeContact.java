/*
 * View callbacks for viewing a video resume, uploading a file, and reporting failures.
 */
package com.no9.tzoba.mvp.contract;

public interface LookVideoResumeContact {
    interface View{
        void lookVideoResumeSuccess(String base64Data);
        void operateFailed(String msg);
        void uploadFileSuccess();
    }
}
