/*
 * Callbacks telling the entry application view about a submission, the repetition case, file
 * upload and delete results, and failures.
 */
package com.no9.tzoba.mvp.contract;

public interface ApplyEntryContact {
    interface View{
        void applyEntrySuccess(String gotoTime);

        void applyEntryRepetition();

        void uploadFileSuccess(String fileId, String imagePath);

        void deleteFileSuccess(int position, String fileUrl);

        void operateFailed(String msg);
    }
}
