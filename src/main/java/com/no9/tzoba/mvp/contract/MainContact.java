/*
 * Single callback that gives the main view the fetched user info data.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.UserInfoEntry;

public interface MainContact {
    interface View{
        void getUserInfoSuccess(UserInfoEntry.DataBean data);
    }
}
