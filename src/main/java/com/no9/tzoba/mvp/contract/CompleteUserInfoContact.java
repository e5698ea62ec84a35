/*
 * View callbacks for the user info screen: querying info, updating info, uploading a photo and
 * deleting a photo each have a success and a failure callback.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.PersonResumeBasicEntry;

public interface CompleteUserInfoContact {
    interface View{
        void queryUserInfoSuccess(PersonResumeBasicEntry.DataBean dataBean, boolean update);
        void queryUserInfoFailed(String msg, boolean update);
        void updateUserInfoSuccess(String msg);
        void updateUserInfoFailed(String msg);
        void updatePhotoSuccess(String base64);
        void updatePhotoFailed(String msg);
        void deletePhotoSuccess(String msg);
        void deletePhotoFailed(String msg);
    }
}
