/*
 * View callbacks for resume upload success or failure and for showing and hiding a loading state.
 */
package com.no9.tzoba.mvp.contract;

public interface CompleteResumeContract {
    interface View{
        void uploadResumeSuccess();

        void uploadResumeFailed(String msg);
        void loadingStart();
        void loadingStop();
    }
}
